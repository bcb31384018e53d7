/*
 * Shows a RecyclerView list of avatar faces and lets the user toggle which ones are selected.
 * updateItems replaces the backing list and rebinds every row. bind draws the checkmark and border
 * from selectionMode and selectedItems, sets a click handler, and loads the image with Glide. A
 * tap flips the face in selectedItems, calls onItemClickListener, rebinds that row and blocks more
 * taps on the same face for 500 ms.
 */
package app.avatar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemManageAvatarBinding
import kotlin.Unit
import app.dialogs.DialogUtils
import app.function.BinaryFunction
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.tellevo.videomake.database.entity.AvatarData

class AvatarAdapter: RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {
    /**
     * Any change redraws every row. 0 hides the checkmarks and borders; any other value shows the
     * checkmark and a 2 dp border.
     */
    var selectionMode = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val items = mutableListOf<AvatarData>()
    /**
     * Kept apart from items and not cleared by updateItems. Its contains and remove calls follow
     * AvatarData equality.
     */
    val selectedItems = mutableListOf<AvatarData>()

    /** The face whose row ignores taps for 500 ms; kept here because a rebind swaps holders. */
    private var guardedItem: AvatarData? = null

    var onItemClickListener: BinaryFunction<in View, in AvatarData,Unit>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ItemManageAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    fun updateItems(data: List<AvatarData>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class AvatarViewHolder(val binding:  ItemManageAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model : AvatarData) {
            val itemView = itemView
            selectionMode.let {
                if(it == 0) {
                    binding.avatar.setBorderWidth(0)
                    binding.check.visibility = View.GONE
                }else{
                    binding.check.visibility = View.VISIBLE
                    binding.avatar.setBorderWidth(SizeUtils.dp2px(2f))
                    if(selectedItems.contains(model)) {
                        binding.avatar.setBorderColor(Color.parseColor("#CE9B5E"))
                        binding.check.isSelected = true
                    }else {
                        binding.avatar.setBorderColor(Color.parseColor("#EEEEEE"))
                        binding.check.isSelected = false
                    }
                }
            }

            // Toggles the selection; the view stays unclickable for 500 ms to ignore repeated taps.
            val root = binding.root
            root.setOnClickListener{
                // The guard holds only one face, so a tap on another face replaces it.
                if (guardedItem == model) return@setOnClickListener
                guardedItem = model
                root.setClickable(false)
                if(selectedItems.contains(model)) {
                    selectedItems.remove(model)
                }else{
                    selectedItems.add(model)
                }
                onItemClickListener?.invoke(root, model)
                // This rebind calls setOnClickListener again, which makes the row clickable again.
                // That is why guardedItem, not the clickable flag, stops repeat taps.
                notifyItemChanged(bindingAdapterPosition)
                root.postDelayed({
                    // Cleared only if no later tap has moved the guard to another face.
                    if (guardedItem == model) guardedItem = null
                    root.setClickable(true)
                }, 500)
            }

            DialogUtils.runIfActivityAlive(itemView.context){
               Glide.with(itemView.context).load(model.avatarPath).into(binding.avatar)
           }
        }
    }
}
