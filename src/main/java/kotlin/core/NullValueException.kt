package kotlin.core

/**
 * Subclasses NullPointerException, so existing NPE handlers also catch this exception.
 */
open class NullValueException : NullPointerException {
    /**
     * Constructs an instance of [NullValueException].
     */
    constructor() : super()

    /**
     * Constructs an instance of [NullValueException] with the specified detail message.
     */
    constructor(message: String?) : super(message)
}
