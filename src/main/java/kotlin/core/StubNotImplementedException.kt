package kotlin.core

/**
 * Unchecked, so stub bodies can throw it without declaring it.
 */
class StubNotImplementedException : RuntimeException {
    /**
     * Creates an exception without a message.
     */
    constructor() : super()
    /**
     * Creates an exception with a custom [message].
     */
    constructor(message: String?) : super(message)

}
