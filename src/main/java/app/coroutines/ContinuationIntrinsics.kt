package app.coroutines

import app.coroutines.impl.CoroutineImpl
import app.coroutines.context.d_2

/**
 * Returns the receiver unchanged unless it is a CoroutineImpl whose intercepted() is non-null.
 */
public fun <T> d_2<T>.intercepted(): d_2<T> =
    (this as? CoroutineImpl)?.intercepted() ?: this
