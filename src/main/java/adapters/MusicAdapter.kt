/*
 * Shows song rows and tracks one highlighted row in selected plus a playing flag. Together they
 * decide whether a row shows the play control, its playing state and the use button. Rows below
 * count also get a delete icon and can be swiped left. Removal goes through remove, which only
 * shifts selected and hands the song to the swipe handler. The list itself changes only when
 * updateList is called with the new list and count.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMusicInfoBinding
import com.tellevo.videomake.models.MusicFile

/**
 * The music list: the first [count] items are the stored songs (they can be swiped away), the rest
 * the device's. A tap plays the song (a second tap pauses it), "use" selects it, a swipe or the
 * delete icon removes a stored one.
 */
class MusicAdapter(private var list: MutableList<MusicFile>, private var count: Int) :
    RecyclerView.Adapter<MusicAdapter.Holder>() {

    interface Listener {
        /** [position] is the row that was playing before, -1 when none or the same row. */
        fun onPlay(path: MusicFile, position: Int)
        fun onSelect(path: MusicFile)
    }

    class Holder(val binding: ItemMusicInfoBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: Listener? = null
    private var swipeHandler: ((MusicFile) -> Unit)? = null
    private var selected = -1
    private var playing = false

    fun setItemListener(listener: Listener) {
        this.listener = listener
    }

    fun setSwipeHandler(handler: (MusicFile) -> Unit) {
        swipeHandler = handler
    }

    fun updateList(list: MutableList<MusicFile>, count: Int) {
        this.list = list
        this.count = count
        notifyDataSetChanged()
    }

    /**
     * Redraws only the highlighted row, so its control's selected state follows the new playing
     * state. With no row highlighted, nothing is redrawn.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
        if (selected != -1) notifyItemChanged(selected)
    }

    /**
     * Moves the highlight without redrawing, so rows show it on their next bind.
     */
    fun selectPosition(position: Int) {
        selected = position
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemMusicInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.tvMusicName.text = item.name
        val seconds = item.duration ?: 0
        // The duration is read as seconds: 125 becomes 02:05, and a null duration shows 00:00.
        holder.binding.tvMusicDuration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
        holder.binding.ivMusicControl.visibility = if (position == selected) View.VISIBLE else View.GONE
        holder.binding.ivMusicControl.isSelected = position == selected && playing
        holder.binding.tvTry.visibility = if (position == selected) View.VISIBLE else View.GONE
        holder.binding.ivDelete.visibility = if (position < count) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Tapping the highlighted row again reports -1 as the previous row. Only the tapped
            // row is redrawn here; the old row's index goes to onPlay instead.
            val previous = if (selected == pos) -1 else selected
            selected = pos
            notifyItemChanged(pos)
            listener?.onPlay(list[pos], previous)
        }
        holder.binding.tvTry.setOnClickListener { listener?.onSelect(item) }
        holder.binding.ivDelete.setOnClickListener { remove(holder.bindingAdapterPosition) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            // Rows at or past count return no swipe directions, so only stored songs can be
            // swiped.
            override fun getSwipeDirs(rv: RecyclerView, holder: RecyclerView.ViewHolder) =
                if (holder.bindingAdapterPosition < count) super.getSwipeDirs(rv, holder) else 0

            override fun onMove(rv: RecyclerView, h: RecyclerView.ViewHolder, t: RecyclerView.ViewHolder) = false

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) =
                remove(holder.bindingAdapterPosition)
        }).attachToRecyclerView(recyclerView)
    }

    private fun remove(pos: Int) {
        if (pos == RecyclerView.NO_POSITION || pos >= count) return
        // Keeps selected on the same song once the row at pos is gone. Removing the highlighted
        // row clears it, and removing row 1 while row 4 is highlighted makes it 3.
        if (pos == selected) selected = -1 else if (pos < selected) selected--
        swipeHandler?.invoke(list[pos])
    }
}
