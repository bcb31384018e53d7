/*
 * Computes a value on first read and caches it for all later reads on any thread. It uses an
 * unlocked volatile check, then a locked recheck before running the initializer.
 */
package kotlin.core

import java.util.function.Supplier
import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer: Supplier<out T>, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: Supplier<out T>? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    /**
     * A null lock makes the instance synchronize on itself.
     */
    private val lock = lock ?: this

    // Double-checked locking on [lock]; the initializer is released once the value is set.
    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    _v2 as T
                } else {
                    // If get throws, _value stays unset and the initializer is kept, so the next
                    // read retries.
                    val typedValue = initializer!!.get()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
