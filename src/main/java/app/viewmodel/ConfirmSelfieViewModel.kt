package app.viewmodel

import android.util.Base64
import androidx.lifecycle.ViewModel
import com.tellevo.videomake.models.CheckImgContentResponse
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.URLEncoder

class ConfirmSelfieViewModel : ViewModel() {

    /**
     * Sends the face photo at [facePath] (form field "image", base64) to the server's check and
     * emits its verdict on the main thread; a failed request or an error answer ends in onError.
     */
    fun checkSelfie(facePath: String): Observable<CheckImgContentResponse> =
        Observable.fromCallable {
            URLEncoder.encode(Base64.encodeToString(File(facePath).readBytes(), Base64.NO_WRAP), "UTF-8")
        }.flatMap { TellevoApiClient.apiInstance.checkLegallyImg(mapOf("image" to it)) }
            .map { if (it.success()) it.data else throw IllegalStateException(it.message ?: "check failed") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
