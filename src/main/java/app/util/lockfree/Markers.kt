/*
 * Two named Symbol constants, each a single shared object instance.
 */
package app.util.lockfree

internal object Markers {
    val undefined = Symbol("UNDEFINED")
    @JvmField val reusableClaimed = Symbol("REUSABLE_CLAIMED")
}
