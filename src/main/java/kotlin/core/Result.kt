package kotlin.core

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<T> : Serializable {

    /**
     * Outcomes are held as plain Any? values. Only a Failure instance means failure; any other
     * value is a success, including null.
     */
    companion object {
        /**
         * Returns `true` if [t] represents a successful outcome.
         * In this case [isFailure] returns `false`.
         */
        @JvmStatic
        public fun isSuccess(t: Any?): Boolean = t !is Failure

        /**
         * Returns `true` if [t] represents a failed outcome.
         * In this case [isSuccess] returns `false`.
         */
        @JvmStatic
        public fun isFailure(t: Any?): Boolean = t is Failure

        /**
         * Returns [value] unchanged.
         */
        @JvmStatic
        fun <T> box(value: Any?): Any? = value

        /**
         * Returns null for every success, including a success whose value is null. So null here
         * does not mean the value was null.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
                when (value) {
                    is Failure -> value.exception
                    else -> null
                }

    }

    /**
     * Holds the [Throwable] exception of a failed outcome.
     *
     * @param exception the exception that caused this failure.
     */
    class Failure(
        /**
         * The exception that caused this [Result] failure.
         */
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Indicates whether some other object is "equal to" this one.
         */
        public override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        /**
         * Returns a hash code value for the object.
         */
        public override fun hashCode(): Int = exception.hashCode()

        /**
         * Returns a string representation of the object.
         */
        public override fun toString(): String = "Failure($exception)"
    }
}
