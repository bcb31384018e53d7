package kotlin.core

/** The marker of a lazy value that has not been computed yet. */
internal object UNINITIALIZED_VALUE
