@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.coroutines

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

/**
 * Returns the receiver unchanged unless it is a ContinuationImpl whose intercepted() is non-null.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
