/*
 * Holds the two fixed VIP prices, monthly at index 0 and yearly at index 1.
 */
package app.billing

import app.pricing.FuelPrice

object VipSkus {
    /**
     * The getters read by position, so reordering this list changes what they return. getThirdSku
     * gives null while the list has two entries.
     */
    val skus: ArrayList<FuelPrice> = arrayListOf(
        FuelPrice(1, 30.0f, "¥ 30.00", 0, "CNY", false, "月会员", "月", 31),
        FuelPrice(2, 198.0f, "¥ 198.00", 0, "CNY", false, "一年会员", "年", 365),
    )

    // 默认项为年会员
    val defaultSku: FuelPrice = skus[1]

    /** 年订阅 */
    fun getYearlySku(): FuelPrice = skus[1]

    /** 月订阅 */
    fun getMonthlySku(): FuelPrice = skus[0]

    /** 第三档 SKU */
    fun getThirdSku(): FuelPrice? = skus.getOrNull(2)
}
