/*
 * Downloads a URL into a local file as an RxJava stream, with progress reported through a one-slot
 * listener array. download stores the listener, and getResponse runs a blocking OkHttp call on the
 * io scheduler. The map step then copies the body into the file and emits the file's canonical
 * path. The client's network interceptor wraps every body in ProgressResponseBody holding that
 * same array, so the listener is looked up on each read and stops firing once the slot is cleared.
 */
package app.template.download

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class FileDownloader {
    /**
     * This one slot is shared by reference with each ProgressResponseBody this client builds, so
     * writing or clearing index 0 changes which callback those bodies call.
     */
    private val progressListeners =
        arrayOfNulls<((kotlin.Long, kotlin.Long, kotlin.Boolean) -> Unit)>(
            1
        )

    private val client: OkHttpClient

    init {
        var timeout = 20L
        val unit1 = TimeUnit.SECONDS
        // Each timeout is 20 seconds; because the progress wrapper is a network interceptor, it
        // sees the body as it arrives from the network.
        client = OkHttpClient.Builder()
            .readTimeout(timeout, unit1)
            .writeTimeout(timeout, unit1)
            .connectTimeout(timeout, unit1)
            .retryOnConnectionFailure(true)
            .addNetworkInterceptor({ chain -> interceptWithProgress(chain) })
            .build()
    }

    @Volatile
    private var cancelled = false // 取消标记

    fun download(
        remoteUrl: String,
        file: File,
        progressListener: ((kotlin.Long, kotlin.Long, kotlin.Boolean) -> Unit)? = null
    ): Observable<String> {
        // The listener is set when download is called, not when the stream is subscribed, so a
        // second download on the same instance replaces the first one's listener.
        progressListeners[0] = progressListener
        return getResponse(remoteUrl).map({response -> downloadToFile(file, response)
        }).doOnError({ e -> clearListenerOnError(e) })
    }

    fun getResponse(url: String): Observable<Response> {
        return Observable.create<Response> { emitter -> executeRequest(url, emitter) }.subscribeOn(Schedulers.io())
    }

    private fun clearListenerOnError(e: Throwable) {
        progressListeners[0] = null
    }

    private fun writeBody(response: Response, target: File) {
        if (!target.exists()) {
            if (target.parentFile != null) target.parentFile.mkdirs()
            target.createNewFile()
        }
        val inputStream: InputStream? = response.body?.byteStream()
        val fos = FileOutputStream(target)
        val data = ByteArray(4096)
        try {
            // The flag is checked once per 4096-byte chunk; when it is set, the loop exits and the
            // partial file is deleted.
            while (!cancelled) {
                val read = inputStream?.read(data)
                // A null means there was no body stream, and -1 is end of stream; returning here
                // still runs the finally block.
                if (read == null || read == -1) {
                    return
                }
                fos.write(data, 0, read)
            }
            // cancelled before the end: drop the partial file
            target.delete()
        } finally {
            inputStream?.close()
            fos.close()
            response.body?.close()
            progressListeners[0] = null
        }
    }

    private fun downloadToFile(target: File, response: Response): String {
        // Reset so that a flag left set by an earlier download does not stop this one at once.
        cancelled = false
        writeBody(response, target)
        return target.canonicalPath
    }

    private fun executeRequest(url: String, emitter: ObservableEmitter<Response>) {
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        // A non-2xx reply closes its body and fails with the response's text; an exception from
        // execute reaches the emitter as an error through Observable.create.
        if (response.isSuccessful && response.body != null) {
            emitter.onNext(response)
            emitter.onComplete()
        } else {
            response.body?.close()
            emitter.onError(Throwable(response.toString()))
        }
    }

    private fun interceptWithProgress(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return if (originalResponse.body != null) {
            val body = originalResponse.body
            originalResponse.newBuilder().body(ProgressResponseBody(body!!, progressListeners)).build()
        } else originalResponse
    }
}
