/*
 * Exposes a ViewGroup's children as a Sequence. Each pass makes a fresh index-based iterator that
 * reads childCount live, so children added or removed mid-walk change what it visits.
 */
package app.views

import android.view.View
import android.view.ViewGroup

public val ViewGroup.children: Sequence<View> get() = object : Sequence<View> {
    override fun iterator(): Iterator<View> {
        return iterator2(this@children)
    }
}

fun iterator2(viewGroup: ViewGroup): MutableIterator<View> {
    return object : MutableIterator<View> {
        var index = 0
        override fun next(): View {
            return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }
        override fun hasNext(): Boolean {
            return index < viewGroup.childCount
        }
        override fun remove() {
            // Deletes the child last returned and steps the index back, so next returns the view
            // that slid into that slot.
            viewGroup.removeViewAt(--index)
        }
    }
}
