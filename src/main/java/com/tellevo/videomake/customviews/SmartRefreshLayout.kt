package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import app.refresh.wrapper.RefreshComponentWrapper
import com.scwang.smart.refresh.layout.api.RefreshFooter

/** The library's refresh layout with the app's loading header on a pull down and a plain footer on a pull up. */
class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    init {
        setRefreshHeader(CustomRefreshHeader(context))
        setRefreshFooter(PlainFooter(context))
    }

    /** An empty footer; it takes the "no more data" state, having nothing to show for it. */
    private class PlainFooter(context: Context) : RefreshComponentWrapper(context, null, 0), RefreshFooter {
        override fun setNoMoreData(noMoreData: Boolean): Boolean = true
    }
}
