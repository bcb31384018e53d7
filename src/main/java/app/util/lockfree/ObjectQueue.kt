/*
 * A growable circular FIFO queue backed by an array whose size stays a power of two, starting at
 * 16 and doubling. Because of that size, wrapping an index is a bitwise and with size - 1. addLast
 * grows the array as soon as tail meets head, so head == tail only ever means empty.
 */
package app.util.lockfree

internal open class ObjectQueue<T : Any> {
    private var elements: Array<Any?> = arrayOfNulls<Any?>(16)

    private var tail: Int = 0 // index to put next element
    private var head: Int = 0 // index to take next element

    fun addLast(element: T) {
        val elements = this.elements
        elements[tail] = element
        tail = (tail + 1) and elements.size - 1
        if (tail == head) {
            grow()
        }
    }

    // two times bigger
    private fun grow() {
        val elements = this.elements
        val n = elements.size
        val newElements = arrayOfNulls<Any?>(n + n)
        elements.copyInto(newElements, startIndex = head)
        // Unrolls the ring; for example, with n 16 and head 5, old slots 5..15 land at 0..10 and
        // slots 0..4 at 11..15, and tail becomes 16.
        elements.copyInto(newElements, destinationOffset = n - head, startIndex = 0, endIndex = head)
        this.elements = newElements
        head = 0
        tail = n
    }

    @SuppressWarnings("UNCHECKED_CAST")
    fun removeFirst(): T? {
        val head = head
        if (head == tail) return null
        val elements = elements
        val element = elements[head]
        elements[head] = null
        this.head = (head + 1) and elements.size - 1
        return element as T
    }

    val isEmpty: Boolean get() = head == tail
}
