/*
 * Returns Kotlin's COROUTINE_SUSPENDED marker through a static method callable from Java.
 */
package app.coroutines

object SuspendIntrinsics{
    @JvmStatic
    fun coroutineSuspended(): Any {
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}
