/*
 * Unchecked exception type with no message, left open for subclassing.
 */
package kotlin.core

open class LateinitAccessException : RuntimeException()
