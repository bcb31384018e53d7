/*
 * Wraps a response body so that each read from its source reports the cumulative bytes, the total
 * length and an end flag to the callback at index 0 of a shared array. That slot is read afresh on
 * every call.
 */
package app.template.download

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source
import okhttp3.ResponseBody
import okhttp3.MediaType

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: Array<((kotlin.Long, kotlin.Long, kotlin.Boolean) -> kotlin.Unit)?>
) : ResponseBody() {
    /**
     * Lazy so repeated source() calls share one wrapped source and the byte count never restarts.
     */
    private val bufferedSource by lazy {
        val source = newProgressSource(responseBody.source())
        source.buffer()
    }

    fun getSource() = bufferedSource

    override fun contentLength(): kotlin.Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        return bufferedSource
    }

    private fun newProgressSource(source: Source): Source {
        return object : ForwardingSource(source) {
            var bytesRead = 0L
            override fun read(sink: Buffer, byteCount: kotlin.Long): kotlin.Long {
                val bytesReadInternal = super.read(sink, byteCount)

                // End of stream (-1) adds nothing, so reads of 4096 and 2000 followed by -1 report
                // 4096, 6096 and 6096, with the flag true only on the last report.
                bytesRead += if (bytesReadInternal != -1L) bytesReadInternal else 0L

                // The slot is read on every call, so a null slot skips the report without error.
                val listener: ((kotlin.Long, kotlin.Long, kotlin.Boolean) -> kotlin.Unit)? =
                    progressListener.get(0);
                listener?.invoke(
                    bytesRead,
                    responseBody.contentLength(),
                    bytesReadInternal == -1L
                )
                return bytesReadInternal
            }
        }
    }
}
