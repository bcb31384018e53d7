package app.sequence

/**
 * Creates a [Sequence] instance that wraps the original iterator returning its elements when being iterated.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = object : Sequence<T> {
    // Every call returns the same iterator, so a second pass would see nothing. constrainOnce
    // makes a second pass throw instead.
    override fun iterator(): Iterator<T> = this@asSequence
}.constrainOnce()


/**
 * Wraps this `Sequence<T>` so that it can be iterated only once.
 *
 * A sequence that is already wrapped this way is returned as is.
 */
internal fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    return if (this is OnceSequence<T>) this else OnceSequence(this)
}
