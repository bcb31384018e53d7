package app.util

import java.lang.reflect.Method
import kotlin.random.Random

/**
 * Provides [addSuppressed] by calling [Throwable]'s own method through reflection,
 * when that method is available.
 */
@Suppress("FunctionName")
open class ThrowableHelper {
    /**
     * Appends the specified exception to the exceptions that were suppressed
     * in order to deliver this exception.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    private object SuppressionMethods {
        /**
         * Found once, on first use of this object. It is null when Throwable has no one-argument
         * addSuppressed, and then addSuppressed does nothing.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.find {
            it.name == "getSuppressed"
        }
    }

    /**
     * Returns a new default instance.
     */
    open fun createDefault(): Random = Random.Default

    companion object {
        /** The helper that kotlin/core's addSuppressed reaches as PlatformSupport.INSTANCE. */
        @JvmField
        val INSTANCE = ThrowableHelper()
    }
}
