package app.sequence

/** The base of SequenceBase. */
open class SequenceCore
