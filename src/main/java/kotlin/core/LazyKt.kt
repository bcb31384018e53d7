package kotlin.core

import java.util.function.Supplier

/**
 * Creates a new instance of the [Lazy] that is using the specified initialization function [initializer].
 *
 * If the initialization of a value throws an exception, it will attempt to reinitialize the value at next access.
 *
 * Note that the returned instance uses itself to synchronize on. Do not synchronize from external code on
 * the returned instance as it may cause accidental deadlock.
 */
fun <T> lazy(initializer: Supplier<out T>): Lazy<T> = SynchronizedLazyImpl(initializer)
