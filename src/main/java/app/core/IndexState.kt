/*
 * Abstract holder of a four-slot count array and two index fields, both starting at -1.
 */
package app.core

abstract class IndexState {
    val counts = IntArray(4)
    var selectedIndex = -1
    var pendingIndex = -1
}
