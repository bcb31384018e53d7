/*
 * Feeds a RecyclerView grid of media thumbnails, with an optional camera cell at position 0 that
 * shifts every media position by one. The owner supplies items through updateItems, and the
 * current picks through selectedItems and mode. Each media cell shows a duration label for videos,
 * a selection badge and mask in the multi-select modes, and a preview button. Taps are reported
 * through the three callbacks, and repeated taps are dropped for 500 ms.
 */
package app.media.gallery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPhotoBinding
import app.dialogs.DialogUtils
import com.bumptech.glide.Glide
import media.MediaItem
import mediaselect.SelectMode
import mediatype.MediaTypeUtils
import tellevo.xqys.videomake.R
import timeformat.TimeUtils
import java.util.ArrayList

open class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called when a media cell is tapped; its Boolean result is not used here.
     */
    var itemClickCallback: ((MediaItem) -> Boolean)? = null
    var cameraClickCallback: (() -> Unit)? = null
    var previewClickCallback: ((MediaItem) -> Boolean)? = null
    var hideCamera: Boolean = false
    private var items: MutableList<MediaItem> = ArrayList()
    /**
     * Read at bind time to count how many entries share a cell's id, so it must be updated before
     * cells are rebound for their badges to change.
     */
    var selectedItems: List<MediaItem> = ArrayList()
    var mode: SelectMode = SelectMode.SINGLE_PIC

    /** Id of the media whose cell ignores taps for 500 ms; kept here because a rebind swaps holders. */
    private var guardedId: Long? = null

    /**
     * Matches by id, not by equality, so the same media picked twice counts as 2.
     */
    private fun countSelectedCopies(media: MediaItem): Int {
        return selectedItems.count { it.id == media.id }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<MediaItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Adds one slot for the camera cell unless it is hidden, so five items give a count of 6
        // with the camera shown.
        return if (hideCamera) items.size else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 is the camera cell and 1 is a media cell; onCreateViewHolder relies on this
        // split.
        return if (position == 0 && !hideCamera) 0 else 1
    }

    fun notifyMediaChanged(media: MediaItem) {
        val pos = items.indexOf(items.firstOrNull { it.id == media.id })
        // The item index becomes an adapter position by adding one for the camera cell, so item 2
        // is refreshed at position 3.
        notifyItemChanged(if (hideCamera) pos else pos + 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (hideCamera) {
            (holder as MediaViewHolder).bind(items[position])
        } else {
            // With the camera shown, position 0 is the camera and position 4 binds items[3].
            if (position == 0) {
                (holder as CameraViewHolder).bindCameraClick()
            } else {
                (holder as MediaViewHolder).bind(items[position - 1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_camera, parent, false)
            CameraViewHolder(view)
        } else {
            val binding =
                ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MediaViewHolder(binding)
        }
    }

    inner class MediaViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: MediaItem) {
            val adapter = this@MediaAdapter
            DialogUtils.runIfActivityAlive(itemView.context) {
                Glide.with(itemView.context)
                    .load(item.uri)
                    .override(200, 200)
                    .into(binding.ivPhoto)
            }

            if (MediaTypeUtils.isVideo(item.path)) {
                binding.tvVideoDuration.visibility = View.VISIBLE
                // Durations under one second are raised to 1000 on the item itself, so a 400 ms
                // clip is labeled as 1000 ms and keeps that value afterwards.
                if (item.duration < 1000) {
                    item.duration = 1000
                }
                binding.tvVideoDuration.text = TimeUtils.format(item.duration)
            } else {
                binding.tvVideoDuration.visibility = View.INVISIBLE
            }

            // The badge and mask appear only in these three multi-select modes; every other mode
            // hides both.
            if (mode == SelectMode.MULTI_MEDIA || mode == SelectMode.MULTI_PIC || mode == SelectMode.MULTI_PIC_FOR_AVATAR) {
                val count = adapter.countSelectedCopies(item)
                binding.ivSelectedState.visibility =
                    if (count > 0) View.VISIBLE else View.GONE
                // Media picked more than once shows its count, such as "x3", while a single pick
                // shows the string resource text instead.
                if (count > 1) {
                    binding.ivSelectedState.text = "x$count"
                } else {
                    binding.ivSelectedState.text =
                        itemView.context.getString(R.string.alreay_choose)
                }
                // The mask follows the badge, so it shows exactly when count is above zero.
                binding.viewMask.visibility =
                    if (binding.ivSelectedState.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                binding.ivSelectedState.visibility = View.GONE
                binding.viewMask.visibility = View.GONE
            }

            if (mode == SelectMode.MATTING_PIC) {
                binding.ivPreview.visibility = View.INVISIBLE
            } else {
                binding.ivPreview.visibility = View.VISIBLE
            }

            // Clicks are disabled for 500 ms to ignore repeated taps
            itemView.setOnClickListener {
                // The guard is kept in the adapter, so a second tap on the same media within 500
                // ms is dropped even after the rebind below moves it to another holder.
                if (adapter.guardedId == item.id) return@setOnClickListener
                adapter.guardedId = item.id
                itemView.isClickable = false
                itemClickCallback?.invoke(item)
                // Rebinds this cell so its badge and mask reflect any selection change the
                // callback made.
                adapter.notifyItemChanged(layoutPosition)
                itemView.postDelayed({
                    // Clears the guard only if it still names this media. A tap on another media
                    // in the meantime moves the guard there, and that tap's own timer clears it.
                    if (adapter.guardedId == item.id) adapter.guardedId = null
                    itemView.isClickable = true
                }, 500L)
            }

            val previewView = binding.ivPreview
            previewView.setOnClickListener {
                // Preview and camera taps lock only through the view's clickable flag for 500 ms,
                // without the id guard.
                previewView.isClickable = false
                previewClickCallback?.invoke(item)
                previewView.postDelayed({ previewView.isClickable = true }, 500L)
            }
        }

    }

    inner class CameraViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindCameraClick() {
            val adapter = this@MediaAdapter
            itemView.setOnClickListener {
                itemView.isClickable = false
                adapter.cameraClickCallback?.invoke()
                itemView.postDelayed({ itemView.isClickable = true }, 500L)
            }
        }
    }
}
