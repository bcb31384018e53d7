/*
 * A price option view that inflates view_purchase_avatar into itself and binds it. Setting
 * beSelected pushes the selection state to the container and sets the line colour.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.VipPriceBinding
import tellevo.xqys.videomake.R

class AvatarPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: VipPriceBinding

    init {
        inflate(context, R.layout.view_purchase_avatar, this)
        // This lets child views draw outside the layout's bounds.
        clipChildren = false
        binding = VipPriceBinding.bind(this)
    }

    var beSelected = false
        set(value) {
            updateSelectedState(value)
            field = value
        }

    fun updateSelectedState(beSelected: Boolean) {
        binding.clContainer.isSelected = beSelected
        if (this.beSelected) {
            binding.line.setBackgroundColor(resources.getColor(R.color.order_making))
        } else {
            binding.line.setBackgroundColor(resources.getColor(R.color.white))
        }
    }
}
