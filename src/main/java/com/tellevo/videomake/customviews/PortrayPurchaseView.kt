/*
 * Inflates a price-plan card and shows its chosen state by toggling only cslContainer's selected
 * flag, so the layout's selected-state drawables switch.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PricePlanBinding
import tellevo.xqys.videomake.R

class PortrayPurchaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle){

    var beSelected: Boolean = false
    set(value) {
        updateSelection(value)
        field = value
    }

    lateinit var binding: PricePlanBinding

    init {
        View.inflate(context, R.layout.view_purchase_portray, this)
        clipChildren = false
        binding = PricePlanBinding.bind(this)
    }

    fun updateSelection(beSelected: Boolean){
        binding.cslContainer.isSelected = beSelected
    }
}
