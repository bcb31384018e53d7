/*
 * Builds, once on first use, a map from each currency to an available locale whose country uses
 * it, ordered by currency code. A symbol can then be drawn as that locale shows it.
 */
package app.media

import java.util.Currency
import java.util.Locale
import java.util.SortedMap
import java.util.TreeMap

object CurrencyLocales {
    var localeByCurrency: SortedMap<Currency, Locale> =
        TreeMap { aCurrency, bCurrency -> aCurrency?.currencyCode?.compareTo(bCurrency?.currencyCode?:"")?:0 }

    init {
        val locales = Locale.getAvailableLocales()
        for (locale in locales) {
            try {
                val currency = Currency.getInstance(locale)
                // A later locale with the same currency replaces an earlier one, and locales that
                // throw are skipped.
                localeByCurrency[currency] = locale
            } catch (ignore: Exception) {
            }
        }
    }

    fun getCurrencySymbol(currencyCode: String): String {
        val currency = Currency.getInstance(currencyCode)
        return currency.getSymbol(localeByCurrency[currency])
    }

}
