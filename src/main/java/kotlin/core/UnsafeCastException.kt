/*
 * Open ClassCastException subtype that passes its optional message to the superclass.
 */
package kotlin.core

open class UnsafeCastException(message: String?) : ClassCastException(message)
