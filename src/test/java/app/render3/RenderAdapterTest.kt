/*
 * RenderAdapterTest puts RenderAdapter into a real RecyclerView laid out by Robolectric and checks
 * where each row's tap is sent. A text row, and a media row with no content, go to
 * itemLongClickListener with their renderMapKey, even on a plain click. A media row that has
 * content goes to itemClickListener with its position and becomes selectedPosition. A repeated tap
 * on the row that is already selected is dropped. Each lookup re-measures and re-lays the list, so
 * the holder it returns is the one bound after the last refresh.
 */
package app.render3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.RenderType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenderAdapterTest {

    @Test
    fun filledMediaSlotsOpenTheirMaterialAndTextOrEmptySlotsAskForInput() {
        val text = RenderInfo("title", null, RenderType.TEXT.value, "Hello")
        val empty = RenderInfo("photo", null, RenderType.IMAGE.value, null)
        val filled = RenderInfo("clip", null, RenderType.VIDEO.value, "/clip.mp4")
        // The list order fixes the positions used below: 0 is the text row, 1 is the empty image
        // row and 2 is the video row with a path.
        val adapter = RenderAdapter().apply { items = listOf(text, empty, filled) }
        val clicked = mutableListOf<Int>()
        val asked = mutableListOf<String>()
        adapter.itemClickListener = { clicked.add(it) }
        // Only the RenderInfo is kept; the listener's second argument plays no part in this check.
        adapter.itemLongClickListener = { info, _ -> asked.add(info.renderMapKey) }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The list is measured EXACTLY at 1000x1000, so all three rows are laid out and none is
        // recycled off screen.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        // Laid out again each time, since a click redraws the whole strip.
        fun row(position: Int): RenderAdapter.RenderViewHolder {
            list.measure(size, size)
            list.layout(0, 0, 1000, 1000)
            return list.findViewHolderForAdapterPosition(position) as RenderAdapter.RenderViewHolder
        }

        // The index label counts from 1, so the row at position 2 shows "3".
        assertEquals("3", row(2).binding.tvIndex.text.toString())
        row(0).itemView.performClick()
        row(1).itemView.performClick()
        row(2).itemView.performClick()
        // A quick second tap on the same row is ignored, though the refresh has bound it again.
        row(2).itemView.performClick()

        // The text row and the empty image row both ask for input, in tap order.
        assertEquals(listOf("title", "photo"), asked)
        // The video row reports one click, not two, because the second tap at the same position is
        // ignored.
        assertEquals(listOf(2), clicked)
        assertEquals(2, adapter.selectedPosition)
    }
}
