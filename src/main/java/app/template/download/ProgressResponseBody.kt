package app.template.download

import app.codec.b_2
import app.codec.d_2
import app.codec.i_2
import app.codec.n_2
import app.codec.z_2
import wj.c0_2
import wj.u_2

class ProgressResponseBody(
    private val responseBody: c0_2,
    private val progressListener: Array<((kotlin.Long, kotlin.Long, kotlin.Boolean) -> kotlin.Unit)?>
) : c0_2() {
    /**
     * Lazy so repeated e0() calls share one wrapped source and the byte count never restarts.
     */
    private val bufferedSource by lazy {
        val source = newProgressSource(responseBody.e0())
        n_2.b(source)
    }

    fun getSource() = bufferedSource

    override fun l(): kotlin.Long = responseBody.l()

    override fun t(): u_2? = responseBody.t()

    override fun e0(): d_2 {
        return bufferedSource
    }

    private fun newProgressSource(source: z_2): z_2 {
        return object : i_2(source) {
            var bytesRead = 0L
            override fun g0(sink: b_2, byteCount: kotlin.Long): kotlin.Long {
                val bytesReadInternal = super.g0(sink, byteCount)

                // The end marker -1 is not added; reads of 4096, 4096, 100 then -1 report 8292 at
                // the end.
                bytesRead += if (bytesReadInternal != -1L) bytesReadInternal else 0L

                // Read on every call, so clearing slot 0 stops callbacks immediately.
                val listener: ((kotlin.Long, kotlin.Long, kotlin.Boolean) -> kotlin.Unit)? =
                    progressListener.get(0);
                listener?.invoke(
                    bytesRead,
                    responseBody.l(),
                    bytesReadInternal == -1L
                )
                return bytesReadInternal
            }
        }
    }
}
