/*
 * Singleton object whose only member prints it as kotlin.Unit.
 */
package kotlin.core

object Unit {
    override fun toString(): String = "kotlin.Unit"
}
