package app.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URLEncoder

/**
 * Sends a template report. The screen answers the user at once, so the outcome is only logged.
 */
class ReportViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /** [types]: the report codes, comma separated. The endpoint takes its fields already encoded. */
    fun submit(id: String, types: String, content: String, contact: String) {
        val params = mapOf<String, Any>("id" to id, "types" to types, "content" to content, "contact" to contact)
            .mapValues { URLEncoder.encode(it.value.toString(), "UTF-8") }
        disposables.add(
            TellevoApiClient.apiInstance.report(params)
                .subscribeOn(Schedulers.io())
                .subscribe({ Log.i("ReportViewModel", "report: ${it.errno} ${it.message}") },
                    { Log.w("ReportViewModel", "report failed", it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
