package app.util.lockfree

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * An operation whose outcome is fixed once through a CAS on _consensus; every caller of resolve
 * acts on that same outcome.
 */
abstract class ConsensusOp<T> : OpDescriptor() {
    companion object {
        /**
         * The field is looked up by name at runtime, so renaming _consensus makes newUpdater
         * throw.
         */
        private val consensusUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusOp::class.java, Any::class.java, "_consensus")
    }

    @Volatile
    private var _consensus: Any? = Symbols.noDecision

    /**
     * Performs this operation: prepares it if no decision was made yet,
     * completes it with the decision and returns that decision.
     */
    final override fun resolve(affected: Any?): Any? {
        // prepare runs only while undecided; a caller that loses the race adopts the other's
        // decision. complete runs on every call, so it may run more than once.
        val decision = this._consensus.let {
            if (it === Symbols.noDecision) decide(prepare(affected as T)) else it
        }
        complete(affected as T, decision)
        return decision
    }

    /**
     * Prepares this operation; the result is proposed as its decision.
     *
     * @param value the affected node.
     */
    abstract fun prepare(value: T): Any?

    /**
     * Applies completion logic to this operation, aligned to the [decision].
     *
     * @param value the affected node.
     * @param decision the decided action.
     */
    abstract fun complete(value: T, decision: Any?)

    open fun getPriority(): Long = 0L

    /**
     * Stores [decision] if none was made yet and returns the decision in effect.
     */
    fun decide(decision: Any?): Any? {
        val current = _consensus
        return if (current !== Symbols.noDecision) current
        else if (consensusUpdater.compareAndSet(this, Symbols.noDecision, decision)) decision
        else _consensus
    }

    override fun asSelf(): ConsensusOp<*> = this
}
