/*
 * Inflates a price option card that setPriceInfo fills with text and that beSelected highlights.
 * Selection sets the selected flag on the container and four text views at once, so their
 * state-based styling changes together. hasDiscount only records whether a tag was given.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PriceContentBinding
import tellevo.xqys.videomake.R

class PurchaseViewOverSea @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle){

    var beSelected: Boolean = false
        set(value) {
            updateSelection(value)
            field = value
        }

    var hasDiscount = false
    lateinit var binding: PriceContentBinding

    init {
        View.inflate(context, R.layout.view_purchase_oversea, this)
        clipChildren = false
        binding = PriceContentBinding.bind(this)
    }

    /**
     * Arguments map to views by position rather than by name: monthlyPrice goes to originalPrice,
     * perDayText to totalPriceSymbol and perWeek to priceUnit.
     */
    fun setPriceInfo(title: String, monthlyPrice: String, perDayText: String, price: String, perWeek: String, tag :String?){
        binding.payTitle.text = title
        binding.originalPrice.text = monthlyPrice
        binding.totalPriceSymbol.text = perDayText
        binding.totalPrice.text = price
        binding.priceUnit.text = perWeek

        // Only whether tag is present matters here; this method does not show its text.
        if(tag != null){
            hasDiscount = true
        }else{
            hasDiscount = false
        }
    }

    /**
     * The setter calls this before storing the field, so a direct call leaves beSelected
     * unchanged.
     */
    fun updateSelection(beSelected: Boolean) {
        if (beSelected) {
            binding.container.isSelected = true
            binding.payTitle.isSelected = true
            binding.totalPrice.isSelected = true
            binding.totalPriceSymbol.isSelected = true
            binding.priceUnit.isSelected = true
        } else {
            binding.container.isSelected = false
            binding.payTitle.isSelected = false
            binding.totalPrice.isSelected = false
            binding.totalPriceSymbol.isSelected = false
            binding.priceUnit.isSelected = false
        }
    }
}

/** The call form in which PurchaseActivity sets beSelected. */
fun PurchaseViewOverSea.setBeSelected(value: Boolean) { beSelected = value }
