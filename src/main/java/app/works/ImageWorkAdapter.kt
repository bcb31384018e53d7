/*
 * Lists image works in a RecyclerView, sizing each cover from the work's stored width and height
 * and loading it from workDir with Glide. The caller fills the adapter with setItems and registers
 * a tap callback. While selectionMode is on, taps toggle a check mark instead of opening the work.
 * selectedItems is shared by every holder and outlives rebinds, so check marks are restored when
 * rows are bound again.
 */
package app.works

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWorksBinding
import app.dialogs.DialogUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.tellevo.videomake.database.entity.ImageWorkData
import tellevo.xqys.videomake.R

class ImageWorkAdapter :
    RecyclerView.Adapter<ImageWorkAdapter.ImageWorkViewHolder>() {

    /**
     * Every write rebinds all rows so each holder shows or hides its check mark for the new mode;
     * selectedItems is left as it is.
     */
    var selectionMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val items = mutableListOf<ImageWorkData>()

    /**
     * Only settable through setOnItemClickListener or setOnItemClick; a null value makes taps
     * outside selection mode do nothing.
     */
    var onItemClick: ((ImageWorkData) -> Unit)? = null
        private set

    /**
     * Filled and emptied only by the check mark's listener; the adapter never clears it, so
     * selections survive setItems and mode switches.
     */
    val selectedItems: MutableList<ImageWorkData> = mutableListOf()

    fun setOnItemClickListener(listener: ((ImageWorkData) -> Unit)?) {
        onItemClick = listener
    }

    /* The call forms of the works page (WorksFragment). */
    fun setOnItemClick(listener: (ImageWorkData) -> Unit) = setOnItemClickListener(listener)

    /**
     * The JVM names keep these from clashing with the accessors Kotlin already generates for
     * selectedItems and selectionMode, which have the same signatures.
     */
    @JvmName("selectedItemList")
    fun getSelectedItems() = selectedItems

    @JvmName("switchSelectionMode")
    fun setSelectionMode(on: Boolean) {
        selectionMode = on
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageWorkViewHolder {
        val binding = ItemWorksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageWorkViewHolder(binding)
    }

    /**
     * Replaces the whole list with the given entries and rebinds every row; an empty list shows no
     * rows.
     */
    fun setItems(data: List<ImageWorkData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageWorkViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ImageWorkViewHolder(val binding: ItemWorksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ImageWorkData) {
            // A fresh set is cloned from the current layout on each bind, and both branches set
            // the cover height, so a recycled holder never keeps the previous work's sizing.
            val constraintSet = ConstraintSet()
            // 16:9 covers get a fixed height, other covers keep their own aspect ratio
            if (model.width != 0 && model.height.toFloat() / model.width == 1.7777778f) {
                constraintSet.clone(binding.root)
                constraintSet.constrainHeight(R.id.iv_work_cover, SizeUtils.dp2px(260f))
                constraintSet.applyTo(binding.root)
            } else {
                constraintSet.clone(binding.root)
                // Height 0 means match constraints, so ConstraintLayout derives the height from
                // the width using the ratio; a 1920 by 1080 work gives the ratio string 1920:1080.
                constraintSet.constrainHeight(R.id.iv_work_cover, SizeUtils.dp2px(0f))
                constraintSet.setDimensionRatio(
                    R.id.iv_work_cover,
                    model.width.toString() + ":" + model.height
                )
                constraintSet.applyTo(binding.root)
            }
            // The decode width is 30 percent of the screen, such as 324 px on a 1080 px screen, or
            // 200 px when that rounds to zero; the height is the item view's current height.
            var width = (ScreenUtils.getScreenWidth() * 0.3).toInt()
            if (width == 0) {
                width = 200
            }
            DialogUtils.runIfActivityAlive(itemView.context) {
                Glide.with(itemView.context)
                    .load(model.workDir)
                    .override(width, itemView.height)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(binding.ivWorkCover)
            }

            if (selectionMode) {
                binding.ivCheck.visibility = View.VISIBLE
                // Membership uses the model's equals, so the mark follows selectedItems after any
                // rebind.
                binding.ivCheck.isSelected = selectedItems.contains(model)
            } else {
                binding.ivCheck.visibility = View.INVISIBLE
            }
            // Clicks are blocked for 500 ms to ignore repeated taps
            binding.root.setOnClickListener {
                it.isClickable = false
                if (selectionMode) {
                    // In selection mode a tap anywhere on the row goes through the check mark's
                    // listener, so both paths share one toggle.
                    binding.ivCheck.performClick()
                } else {
                    onItemClick?.invoke(model)
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500)
            }

            binding.ivCheck.setOnClickListener {
                it.isClickable = false
                // The old state decides the list change: a checked item is removed and an
                // unchecked one added, after the mark is flipped.
                val isSelected = binding.ivCheck.isSelected
                binding.ivCheck.isSelected = !binding.ivCheck.isSelected
                if (isSelected) {
                    selectedItems.remove(model)
                } else {
                    selectedItems.add(model)
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500)
            }
        }
    }
}
