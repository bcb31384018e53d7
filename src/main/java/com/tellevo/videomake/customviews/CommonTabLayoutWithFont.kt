package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.CommonTabLayout

/** The editor's tab bar (materials / music): FlycoTabLayout's CommonTabLayout. */
class CommonTabLayoutWithFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonTabLayout(context, attrs)
