/*
 * The pager's adapter is the only source: titles come from getPageTitle and the row length from
 * its count. setUpWithViewPager must be called before anything shows. A tap sets the pager's
 * current item, and the page-change listener then rebinds every tab and scrolls the row to the
 * selected one.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import tellevo.xqys.videomake.R

/** A horizontal row of the pager's page titles: a tap shows that page, the current one is bold. */
class CustomRecyclerTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Null until setUpWithViewPager, and getItemCount then returns 0.
     */
    private var pager: ViewPager? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setUpWithViewPager(viewPager: ViewPager) {
        pager = viewPager
        adapter = TabAdapter()
        // Without this listener, the bold tab would not follow a swipe of the pager.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Rebinds every tab so that both the old and the new current tab restyle.
                adapter?.notifyDataSetChanged()
                smoothScrollToPosition(position)
            }
        })
    }

    private inner class TabAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val text = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(32, 16, 32, 16)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            return object : ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            // Only the pager's current page is styled bold and in the accent colour.
            val selected = pager?.currentItem == position
            text.text = pager?.adapter?.getPageTitle(position)
            text.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            text.setTextColor(ContextCompat.getColor(text.context, if (selected) R.color.accent else R.color.text_secondary))
            // Reads the holder's position at tap time, so a recycled holder selects the page it
            // now shows.
            text.setOnClickListener { pager?.currentItem = holder.bindingAdapterPosition }
        }

        /**
         * Follows the pager adapter's count; a new count only shows up after the next
         * notifyDataSetChanged.
         */
        override fun getItemCount() = pager?.adapter?.count ?: 0
    }
}
