/*
 * Inflates a price item card whose only behaviour is toggling the root view's selected state
 * through beSelected. sysmbol, priceText and unit are plain stored fields with defaults.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PayItemBinding
import tellevo.xqys.videomake.R

class PurchaseViewStyle4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var sysmbol = ""
    var priceText = 4.99f
    var unit = ""

    var beSelected: Boolean = false
        set(value) {
            updateSelection(value)
            field = value
        }

    lateinit var binding: PayItemBinding

    init {
        View.inflate(context, R.layout.view_purchased_style4, this)
        clipChildren = false
        binding = PayItemBinding.bind(this)
    }

    fun updateSelection(beSelected: Boolean) {
        if (beSelected) {
            binding.root.isSelected = true
        } else {
            binding.root.isSelected = false
        }
    }
}
