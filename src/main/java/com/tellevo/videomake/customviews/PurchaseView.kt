/*
 * Inflates a price option card whose selected look and recommendation tag are driven by two
 * properties. Setting beSelected marks the root, title, price and small unit views selected
 * together. Setting suggested shows or hides the tag.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PayPriceBinding
import tellevo.xqys.videomake.R

class PurchaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle){

    var beSelected: Boolean = false
        set(value) {
            updateSelection(value)
            field = value
        }

    var suggested: Boolean = false
        set(value) {
            field = value
            binding.suggestionTag.visibility = if (field) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

    lateinit var binding: PayPriceBinding

    init {
        View.inflate(context, R.layout.view_purchase, this)
        clipChildren = false
        binding = PayPriceBinding.bind(this)
        // The tag starts hidden, so it appears only after suggested is set to true; INVISIBLE
        // keeps its space reserved.
        binding.suggestionTag.visibility = View.INVISIBLE
    }

    /**
     * A direct call changes the look without updating beSelected.
     */
    fun updateSelection(beSelected: Boolean) {
        if (beSelected) {
            binding.root.isSelected = true
            binding.payTitle.isSelected = true
            binding.totalPrice.isSelected = true
            binding.priceSmallUnit.isSelected = true
        } else {
            binding.root.isSelected = false
            binding.payTitle.isSelected = false
            binding.totalPrice.isSelected = false
            binding.priceSmallUnit.isSelected = false
        }
    }
}
