/*
 * Maps a sequence lazily: each iterator takes a fresh source iterator and runs transformer on an
 * element only when next is called.
 */
package app.sequence

internal class TransformingSequence<T, R>(
    private val source: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    // 迭代时把转换函数应用到源序列迭代器的每个元素上
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val sourceIterator = source.iterator()
        override fun next() = transformer(sourceIterator.next())
        override fun hasNext() = sourceIterator.hasNext()
    }
}
