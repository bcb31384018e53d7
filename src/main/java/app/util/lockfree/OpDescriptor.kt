package app.util.lockfree

/** An operation that other threads can help to finish: it decides once and acts on the result. */
abstract class OpDescriptor {
    abstract fun resolve(affected: Any?): Any?

    abstract fun asSelf(): OpDescriptor
}
