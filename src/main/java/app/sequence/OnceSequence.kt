package app.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * A wrapper for [Sequence] which constrains it to iterate only once.
 *
 * If it's attempted to iterate it second time an [IllegalStateException] is thrown.
 */
internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sourceRef = AtomicReference<Sequence<T>?>(sequence)
    override fun iterator(): Iterator<T> {
        // getAndSet is atomic, so exactly one caller receives the source, even under concurrent
        // calls. Every later call throws.
        return sourceRef.getAndSet(null)?.iterator()
            ?: throw IllegalStateException("This sequence can be consumed only once.")
    }
}
