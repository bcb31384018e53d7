/*
 * Final unchecked exception that carries no message and declares no members.
 */
package kotlin.core

class NoWhenBranchMatchedException : RuntimeException()
