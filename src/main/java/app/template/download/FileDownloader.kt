package app.template.download

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import qi.a_2
import wj.b0_2
import wj.t_2
import wj.w_2
import wj.z_2
import xh.j_2
import xh.k_2

class FileDownloader {
    /**
     * A one-element array so every ProgressResponseBody reads slot 0 on each read; replacing or
     * clearing it affects bodies already created.
     */
    private val progressListeners =
        arrayOfNulls<((kotlin.Long, kotlin.Long, kotlin.Boolean) -> Unit)>(
            1
        )

    private val client: w_2

    init {
        // The same 20-second timeout goes to all three setters.
        var timeout = 20L
        val unit1 = TimeUnit.SECONDS
        client = w_2.b_2()
            .f(timeout, unit1)
            .h(timeout, unit1)
            .d(timeout, unit1)
            .g(true)
            .b({ chain -> interceptWithProgress(chain) })
            .c()
    }

    /**
     * Volatile so a write from another thread is seen by the copy loop between chunks.
     */
    @Volatile
    private var cancelled = false // 取消标记

    fun download(
        remoteUrl: String,
        file: File,
        progressListener: ((kotlin.Long, kotlin.Long, kotlin.Boolean) -> Unit)? = null
    ): j_2<String> {
        progressListeners[0] = progressListener
        return getResponse(remoteUrl).B({response -> downloadToFile(file, response)
        }).n({ e -> clearListenerOnError(e) })
    }

    fun getResponse(url: String): j_2<b0_2> {
        return j_2.j<b0_2> { emitter -> executeRequest(url, emitter) }.R(a_2.c())
    }

    private fun clearListenerOnError(e: Throwable) {
        progressListeners[0] = null
    }

    private fun writeBody(response: b0_2, target: File) {
        // FileOutputStream truncates an existing file, so only missing files and directories need
        // creating here.
        if (!target.exists()) {
            if (target.parentFile != null) target.parentFile.mkdirs()
            target.createNewFile()
        }
        val inputStream: InputStream? = response.b()?.b()
        val fos = FileOutputStream(target)
        val data = ByteArray(4096)
        try {
            // The flag is checked once per 4096-byte chunk.
            while (!cancelled) {
                val read = inputStream?.read(data)
                // A missing stream is treated like end of data, leaving an empty file.
                if (read == null || read == -1) {
                    return
                }
                fos.write(data, 0, read)
            }
            // cancelled before the end: drop the partial file
            target.delete()
        } finally {
            // Runs on every exit, including the early return and exceptions, so slot 0 is always
            // cleared.
            inputStream?.close()
            fos.close()
            response.b()?.close()
            progressListeners[0] = null
        }
    }

    private fun downloadToFile(target: File, response: b0_2): String {
        // Reset so an earlier cancellation does not abort this download.
        cancelled = false
        writeBody(response, target)
        return target.canonicalPath
    }

    private fun executeRequest(url: String, emitter: k_2<b0_2>) {
        val request = z_2.a_2().i(url).b()
        val response = client.a(request).e()
        // Otherwise the error carries response.toString().
        if (response.e0() && response.b() != null) {
            emitter.f(response)
            emitter.a()
        } else {
            emitter.b(Throwable(response.toString()))
        }
    }

    private fun interceptWithProgress(chain: t_2.a_2): b0_2 {
        val originalResponse = chain.d(chain.g())
        // Without a body the response passes through unwrapped and reports no progress.
        return if (originalResponse.b() != null) {
            val body = originalResponse.b()
            originalResponse.x0().b(ProgressResponseBody(body!!, progressListeners)).c()
        } else originalResponse
    }
}
