/*
 * A RecyclerView adapter that shows RenderInfo rows as either image thumbnails or text labels.
 * Each row gets a placeholder icon for its type and a one-based index. Assigning items redraws the
 * whole list. A tap goes to itemLongClickListener for text rows, record-video rows and rows with
 * an empty story, and to itemClickListener otherwise. The tap then marks the row selected, redraws
 * every row, sets a preference flag and ignores further taps on that row for 500 ms.
 */
package app.render3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMaterialBinding
import app.dialogs.DialogUtils
import app.prefs.AppPreferences
import app.prefs.showTapGuide
import com.bumptech.glide.Glide
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.RenderType
import tellevo.xqys.videomake.R

class RenderAdapter : RecyclerView.Adapter<RenderAdapter.RenderViewHolder>() {
    /**
     * The setter redraws every row, and a null list shows no rows.
     */
    var items: List<RenderInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * The initial value -1 matches no row. bind compares it with the holder's current adapter
     * position.
     */
    var selectedPosition = -1

    /** Position of the row that ignores taps for 500 ms; kept here because the refresh swaps holders. */
    private var guardedPosition = -1

    var itemClickListener: ((Int) -> Unit)? = null
    var itemLongClickListener: ((RenderInfo, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RenderViewHolder {
        val binding = ItemMaterialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return RenderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RenderViewHolder, position: Int) {
        val item = items?.get(position)
        item?.let {
            holder.bind(it, position)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    inner class RenderViewHolder(val binding: ItemMaterialBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RenderInfo, position: Int) {

            val binding = this.binding
            val itemView = this.itemView
            val adapter = this@RenderAdapter

            if (item.type != RenderType.TEXT.value) {
                binding.label.visibility = View.INVISIBLE
                // The mask is shown only when this row is selected and its story is not empty;
                // ivSelectingItem and tvReplace are hidden in every branch.
                if (adapter.selectedPosition == getAdapterPosition()) {
                    if (item.story.isNullOrEmpty()) {
                        binding.viewSelectedMask.visibility = View.INVISIBLE
                        binding.ivSelectingItem.visibility = View.INVISIBLE
                        binding.tvReplace.visibility = View.INVISIBLE
                    } else {
                        binding.viewSelectedMask.visibility = View.VISIBLE
                        binding.ivSelectingItem.visibility = View.INVISIBLE
                        binding.tvReplace.visibility = View.INVISIBLE
                    }
                } else {
                    binding.viewSelectedMask.visibility = View.INVISIBLE
                    binding.ivSelectingItem.visibility = View.INVISIBLE
                    binding.tvReplace.visibility = View.INVISIBLE
                }
                // Glide loads only while the activity is alive, so a tear-down in progress does
                // not start a load.
                DialogUtils.runIfActivityAlive(itemView.context) {
                    Glide.with(itemView.context).load(item.story).into(binding.ivActingItem)
                }
            } else {
                // Text rows show the story as the label and clear any image a recycled view was
                // still holding.
                binding.viewSelectedMask.visibility = View.INVISIBLE
                binding.ivSelectingItem.visibility = View.INVISIBLE
                binding.label.visibility = View.VISIBLE
                binding.label.text = item.story
                binding.tvReplace.visibility = View.INVISIBLE
                DialogUtils.runIfActivityAlive(itemView.context) {
                    Glide.with(itemView.context).clear(binding.ivActingItem)
                }
            }

            // 设置占位图
            if (item.story.isNullOrEmpty()) {
                binding.placeholder.visibility = View.VISIBLE
            } else {
                binding.placeholder.visibility = View.INVISIBLE
            }
            // Types this chain does not list, such as RECORD_VIDEO, keep whatever icon the
            // recycled view last had.
            if (item.type == RenderType.TEXT.value) {
                binding.placeholder.setImageResource(R.mipmap.placeholder_icon_word)
            } else if (item.type == RenderType.IMAGE.value) {
                binding.placeholder.setImageResource(R.mipmap.placeholder_image)
            } else if (item.type == RenderType.VIDEO_OR_IMAGE.value) {
                binding.placeholder.setImageResource(R.mipmap.placeholder_video_and_image)
            } else if (item.type == RenderType.VIDEO.value) {
                binding.placeholder.setImageResource(R.mipmap.placeholder_video)
            }
            itemView.setOnClickListener {
                // A repeat tap on the guarded row is dropped. A tap on a different row replaces
                // the guard, so only the latest tapped row is guarded.
                if (adapter.guardedPosition == position) return@setOnClickListener
                adapter.guardedPosition = position
                itemView.isClickable = false
                //选中文字或者是否已有素材
                if (item.type == RenderType.TEXT.value || item.type == RenderType.RECORD_VIDEO.value || item.story.isNullOrEmpty()) {
                    adapter.itemLongClickListener?.invoke(item, position)
                } else {
                    adapter.itemClickListener?.invoke(position)
                }
                // The selection is set after the listener runs, so the listener still sees the
                // previous selectedPosition.
                adapter.selectedPosition = position
                // A full redraw is needed because both the old and the new selected rows must
                // change their masks.
                adapter.notifyDataSetChanged()
                AppPreferences.showTapGuide = true
                itemView.postDelayed({
                    // The guard is cleared only if it still points at this row, so a newer tap on
                    // another row keeps its own guard.
                    if (adapter.guardedPosition == position) adapter.guardedPosition = -1
                    itemView.isClickable = true
                }, 500)

            }

            // The label is one-based: position 0 shows "1".
            binding.tvIndex.text = (absoluteAdapterPosition + 1).toString()
        }
    }
}
