package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SettingItemBinding
import tellevo.xqys.videomake.R

/**
 * One row of the settings lists: a title (the row's android:text), an optional text on the right,
 * an arrow and a divider under the row.
 */
class SettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: SettingItemBinding =
        SettingItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.setting_item, this, false).also { addView(it) })

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        binding.title.text = a.getText(0)
        a.recycle()
    }

    fun setRightText(text: String) {
        binding.rightText.text = text
    }

    fun setNeedDivider(needDivider: Boolean) {
        binding.divider.visibility = if (needDivider) View.VISIBLE else View.GONE
    }
}
