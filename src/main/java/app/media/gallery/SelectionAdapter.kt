/*
 * Shows a row of selection slots, where a slot whose item id is 0 is empty. The caller replaces
 * the whole slot list with setItems. Each cell shows its 1-based number. A filled cell also shows
 * a thumbnail and the ivUnselected control. Only the first empty slot gets the highlight mask.
 * Taps on ivUnselected go to itemClickCallback with the slot's item and position.
 */
package app.media.gallery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoSelectedItemBinding
import app.dialogs.DialogUtils
import app.media.MediaUtils
import com.bumptech.glide.Glide
import media.MediaItem

class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickCallback: ((MediaItem, Int) -> Unit)? = null
    private var items: List<MediaItem> = ArrayList()

    // Index of the first empty slot (id 0), or -1 if every slot is filled
    fun findPlaceholderIndex(): Int {
        // Scans from the start, so for slot ids [5, 0, 0] the result is 1.
        items.forEachIndexed { index, item ->
            if (item.id == 0L) {
                return index
            }
        }
        return -1
    }

    fun setItems(list: MutableList<MediaItem>) {
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // appear once a notify call follows.
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            PhotoSelectedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectionViewHolder).bind(items[position], position)
    }

    inner class SelectionViewHolder(val binding: PhotoSelectedItemBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: MediaItem, position: Int) {
            val selectedAdapter = this@SelectionAdapter
            // The scan runs on every bind, so only the first empty slot gets viewSelectedMask and
            // later empty slots stay unmasked.
            val isPlaceholder = selectedAdapter.findPlaceholderIndex() == position

            if (isPlaceholder) {
                binding.viewSelectedMask.visibility = View.VISIBLE
            } else {
                binding.viewSelectedMask.visibility = View.GONE
            }
            // Numbering is one-based from the adapter position, so the third slot reads 3.
            binding.tvIndex.text = (adapterPosition + 1).toString()


            // Empty slots clear the image because a recycled holder may still show another item's
            // thumbnail.
            if (item.id == 0L) {
                binding.viewMask.visibility = View.GONE
                binding.ivUnselected.visibility = View.INVISIBLE
                binding.ivPhotoSelected.setImageDrawable(null)
            } else {
                binding.viewMask.visibility = View.VISIBLE
                binding.ivUnselected.visibility = View.VISIBLE
                // If the context fails this check, both the thumbnail load and the new click
                // listener are skipped for this bind.
                if (!MediaUtils.isContextValid(itemView.context)) {
                    return
                }

                DialogUtils.runIfActivityAlive(itemView.context) {
                    Glide.with(itemView.context)
                        .load(item.uri)
                        .override(200, 200)
                        .into(binding.ivPhotoSelected)
                }

                val c = binding.ivUnselected
                c.setOnClickListener {
                    c.isClickable = false
                    // position is the value captured at bind time, and the refresh below redraws
                    // that same slot.
                    itemClickCallback?.invoke(item, position)
                    notifyItemChanged(position)
                    c.postDelayed({ c.isClickable = true }, 500L)
                }
            }
        }
    }
}
