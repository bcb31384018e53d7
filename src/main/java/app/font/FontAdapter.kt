/*
 * Shows fonts in a RecyclerView list; each row has a preview image and either a download button or
 * a selection radio, chosen by FontItem.isDownloaded. The adapter holds the one selected font id
 * and the tap guard. Each selection change rebinds all rows through notifyDataSetChanged, so the
 * checked radio follows selectedId. Taps only reach the owner through the two constructor
 * callbacks, so a row switches to the radio only when a new list is submitted.
 */
package app.font

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FontSelectionItemBinding
import com.bumptech.glide.Glide
import com.tellevo.videomake.network.Font
import tellevo.xqys.videomake.R

class FontAdapter(
    private val onFontDownload: (Font) -> Unit,
    private val onFontSelected: (Font) -> Unit
) : ListAdapter<FontItem, FontAdapter.FontViewHolder>(FontDiffCallback()) {
    /**
     * Id of the font whose radio is checked; null leaves every row unchecked. It is kept by id, so
     * it stays valid across submitList calls.
     */
    private var selectedId: Int? = null

    /** Id of the font whose row ignores taps for 500 ms; kept here because a rebind swaps holders. */
    private var guardedId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = FontSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding)
    }

    /**
     * Sets the selection from outside and rebinds every row, since the previously checked row is
     * not known.
     */
    fun setSelectedId(id: Int?) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class FontViewHolder(val binding: FontSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FontItem) {
            val font = item.font
            val downloaded = item.isDownloaded

            // Load preview image
            Glide.with(binding.preview.context)
                .load(font.preview)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(binding.preview)

            // Handle selection and downloading states
            if (downloaded) {
                binding.tvDownload.visibility = View.GONE
                binding.select.visibility = View.VISIBLE
                // Set on each bind because a recycled holder keeps the last row's checked state.
                binding.select.isChecked = selectedId == font.id

                binding.select.setOnClickListener { onSelectClicked(font, it) }
                binding.root.setOnClickListener {
                    // A second tap on the same font is dropped until the delayed reset below runs,
                    // even after the rebind has given the row a fresh listener.
                    if (guardedId == font.id) return@setOnClickListener
                    guardedId = font.id
                    binding.root.isClickable = false
                    selectedId = font.id
                    notifyDataSetChanged()
                    onFontSelected(font)
                    // Clears the guard only if no other row has taken it meanwhile.
                    binding.root.postDelayed({ if (guardedId == font.id) guardedId = null; binding.root.isClickable = true}, 500)
                }
            } else {
                binding.tvDownload.visibility = View.VISIBLE
                binding.select.visibility = View.GONE

                // The button and the whole row both start the download; each disables only itself
                // for 500 ms.
                binding.tvDownload.setOnClickListener {
                    binding.tvDownload.isClickable = false
                    onFontDownload(font)
                    binding.tvDownload.postDelayed({ binding.tvDownload.isClickable = true}, 500)
                }
                binding.root.setOnClickListener {
                    binding.root.isClickable = false
                    onFontDownload(font)
                    binding.root.postDelayed({ binding.root.isClickable = true}, 500)
                }
            }
        }

        private fun onSelectClicked(font: Font, view: View) {
            selectedId = font.id
            notifyDataSetChanged()
            onFontSelected(font)
        }
    }

    /**
     * Rows are the same font when ids match. Contents compare the whole FontItem, so a change in
     * isDownloaded alone rebinds the row.
     */
    class FontDiffCallback : DiffUtil.ItemCallback<FontItem>() {
        override fun areItemsTheSame(oldItem: FontItem, newItem: FontItem): Boolean {
            return oldItem.font.id == newItem.font.id
        }

        override fun areContentsTheSame(oldItem: FontItem, newItem: FontItem): Boolean {
            return oldItem == newItem
        }
    }
}

/* The names under which the holder reads the bound views. */
private val FontSelectionItemBinding.preview get() = ivFontPreview
private val FontSelectionItemBinding.select get() = rbSelect
