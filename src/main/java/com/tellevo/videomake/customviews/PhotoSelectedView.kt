/*
 * Shows a horizontal strip of picked media items with a title, a finish button and an optional
 * guide icon, and reports taps back through three nullable callbacks. The constructor inflates and
 * binds the layout, attaches the adapter and a custom layout manager, and leaves the finish button
 * disabled. A caller sets the list with setPhotoList and the required count with updateTitle.
 * After each change it calls refreshSelection, so the button compares the current count with that
 * stored count. Finish and guide taps pass through listeners that block repeat taps for 500 ms.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectedPhotoBinding
import app.media.gallery.SelectionAdapter
import media.MediaItem
import tellevo.xqys.videomake.R

class PhotoSelectedView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    lateinit var binding: SelectedPhotoBinding
    /**
     * Required count stored by updateTitle. It stays 0 until then, so any count enables the finish
     * button.
     */
    private var selectedCount = 0
    private val adapter: SelectionAdapter by lazy { SelectionAdapter() }

    var itemDeleteListener: ((MediaItem, Int) -> Unit)? = null
    var onFinishSelectedListener: (() -> Unit)? = null
    var guideClickListener: (() -> Unit)? = null


    init {
        View.inflate(context, R.layout.photo_selected_view, this)

        binding = SelectedPhotoBinding.bind(this)
        binding.photoSelectedList.adapter = adapter
        // This manager runs the default scroll from super and then starts SmoothScroller, so
        // scrollToPosition gets start alignment and a slower speed.
        binding.photoSelectedList.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int
            ) {
                super.smoothScrollToPosition(recyclerView, state, position)
                val smoothScroller = SmoothScroller(recyclerView?.context)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        bindItemDeleteListener()

        // Stays disabled until updateFinishButton reports enough items.
        binding.finishSelected.isEnabled = false
        binding.finishSelected.setOnClickListener(FinishClickListener(binding.finishSelected, 500L, this))
        binding.avatarGuide.setOnClickListener(GuideClickListener(binding.avatarGuide, 500L, this))
    }

    fun setPhotoList(selectedList: MutableList<MediaItem>) {
        adapter.setItems(selectedList)
    }

    /**
     * Redraws every row via notifyDataSetChanged rather than a targeted change, then rechecks the
     * finish button.
     */
    fun refreshSelection(selectedCount: Int) {
        adapter.notifyDataSetChanged()
        updateFinishButton(selectedCount)
    }

    fun updateTitle(selectedCount: Int, isSelectAvatar: Boolean) {
        this.selectedCount = selectedCount
        // Avatar mode shows a fixed title and the guide icon. Otherwise the title formats the
        // count, and the guide turns INVISIBLE while keeping its layout space.
        if(isSelectAvatar){
            binding.selectTitle.text = resources.getString(R.string.select_8_photos)
            binding.avatarGuide.visibility = View.VISIBLE
        }else{
            binding.avatarGuide.visibility = View.INVISIBLE
            val text = resources.getString(R.string.selete_media_title)
            binding.selectTitle.text = String.format(text, selectedCount)
        }
    }

    fun scrollToPosition(posit : Int){
        binding.photoSelectedList.smoothScrollToPosition(posit)
    }

    private class GuideClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val photoSelectedView: PhotoSelectedView
    ) : View.OnClickListener {

        override fun onClick(p0: View?) {
            // A non-clickable view ignores taps, so repeats within delayMillis are dropped until
            // the posted runnable restores clickability.
            view.isClickable = false
            photoSelectedView.guideClickListener?.invoke()
            view.postDelayed(GuideClickResetRunnable(view), delayMillis)
        }

        private class GuideClickResetRunnable(private val view: View) : Runnable {

            override fun run() {
                view.isClickable = true
            }
        }
    }

    private class FinishClickListener(private val view: View, private val delayMillis: Long, private val photoSelectedView: PhotoSelectedView) : View.OnClickListener {
        override fun onClick(p0: View?) {
            view.isClickable = false
            photoSelectedView.onFinishSelectedListener?.invoke()
            view.postDelayed(FinishClickResetRunnable(view), delayMillis)
        }

        private class FinishClickResetRunnable(private val view: View) : Runnable{
            override fun run() {
                view.isClickable = true
            }
        }
    }


    private fun bindItemDeleteListener() {
        // The callback reads itemDeleteListener at tap time, so the listener may be set after
        // construction.
        adapter.itemClickCallback = { bean, position ->
            itemDeleteListener?.invoke(bean, position)
        }
    }

    fun updateFinishButton(selectedCount: Int) {
        // For example, after updateTitle(8, ...) a count of 5 disables the button, and 8 or more
        // enables it.
        binding.finishSelected.isEnabled = selectedCount >= this.selectedCount
    }

    private class SmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        // Aligns the target item with the start of the list.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // For example, an item at viewStart 300 with boxStart 0 gives dt -300, whatever
            // snapPreference is.
            return boxStart - viewStart
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at 480 dpi this is 0.3125, so a 1000-pixel scroll takes
            // about 313 ms.
            return 150f / displayMetrics.densityDpi
        }
    }

}
