/*
 * Declares an open subclass of SequenceCore with no members of its own, so it can be extended.
 */
package app.sequence

open class SequenceBase : SequenceCore()
