/*
 * Extension helpers over Sequence: copying elements into a given collection, which toMutableList
 * and toList build on, viewing a sequence as an Iterable, and lazy mapping through
 * TransformingSequence.
 */
package app.sequence

/** 支持向可变集合追加元素 ```collection_1.toCollection(mutable_collection)```. */
fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    return destination
}

fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return object : Iterable<T> {
        override fun iterator(): Iterator<T> {
            // Each iteration calls the sequence's iterator again, so a once-only sequence throws
            // on the second pass.
            return this@asIterable.iterator()
        }
    }
}

fun <T, R> Sequence<T>.mapSequence(transform: (T) -> R): Sequence<R> {
    return TransformingSequence(this, transform)
}


fun <T> Sequence<T>.toList(): List<T> {
    // The elements are copied twice: first into an ArrayList, then into the returned list.
    return toMutableList().toList()
}

fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    return toCollection(ArrayList<T>())
}
