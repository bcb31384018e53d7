package app.util.lockfree

/** A unique marker object, shown by its name. */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
