/*
 * Creates a Thread that runs a given block, applies the daemon, name, class loader and priority
 * settings, and optionally starts it.
 */
package app.thread

fun startThread(
    start: Boolean = true,
    daemon: Boolean = false,
    classLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }

    if (daemon) {
        thread.isDaemon = true
    }
    // The default of -1 leaves the inherited priority.
    if (priority > 0) {
        thread.priority = priority
    }
    name?.let { thread.name = it }
    classLoader?.let { thread.contextClassLoader = it }

    if (start) {
        thread.start()
    }
    return thread
}
