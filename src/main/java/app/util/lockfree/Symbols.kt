/*
 * Two Symbol markers; noDecision marks a ConsensusOp that has not decided yet.
 */
package app.util.lockfree

internal object Symbols {

    @JvmField
    val noDecision: Any = Symbol("NO_DECISION")

    @JvmField
    val retryAtomic: Any = Symbol("RETRY_ATOMIC")
}
