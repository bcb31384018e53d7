package app.pricing

import app.media.CurrencyLocales

/**
 * One VIP plan: the order type code sent to the server, the price, the price as shown, the
 * currency, the plan name (label), the unit the price covers (region, e.g. 月/年) and the days of
 * VIP it buys.
 */
data class FuelPrice(
    val code: Int,
    val price: Float?,
    val priceText: String,
    val trialDays: Int,
    val currencyCode: String,
    val isTrial: Boolean,
    val label: String?,
    val region: String?,
    val days: Int,
) {
    val currencySymbol: String
        get() = CurrencyLocales.getCurrencySymbol(currencyCode)

    /** The price spread over the plan's days, e.g. "¥0.54/天" for unit "天". */
    fun formatPricePerUnit(unit: String): String =
        "$currencySymbol${String.format("%.2f", (price ?: 0f) / days)}/$unit"
}
