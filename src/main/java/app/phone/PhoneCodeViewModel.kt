package app.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellevo.videomake.models.ApiResponse
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Sends and checks the SMS codes of phone binding. Each result is a pair: 1 and the server's
 * message on success, else the error code and the message to show.
 * [type]: 1 binds a new number, 2 verifies the current one before a change, 3 verifies it before
 * the account is deleted; 2 and 3 send no number, the server uses the account's.
 */
class PhoneCodeViewModel : ViewModel() {
    val sendCodeResult = MutableLiveData<Pair<Int, String>>()
    val codeResult = MutableLiveData<Pair<Int, String>>()
    private val disposables = CompositeDisposable()

    fun sendPhoneCode(phone: String?, type: Int) {
        val params = mutableMapOf<String, Any>("type" to type)
        phone?.let { params["phone"] = it }
        request(TellevoApiClient.apiInstance.getPhoneCode(params), sendCodeResult)
    }

    fun verifyPhone(phone: String?, code: String, type: Int) {
        val params = mutableMapOf<String, Any>("code" to code, "type" to type)
        phone?.let { params["phone"] = it }
        request(TellevoApiClient.apiInstance.verifyPhoneCode(params), codeResult)
    }

    private fun request(call: Observable<ApiResponse<Any>>, result: MutableLiveData<Pair<Int, String>>) {
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    result.value = if (response.success()) {
                        Pair(1, response.message.orEmpty())
                    } else {
                        Pair(response.errno, response.message.orEmpty())
                    }
                }, { error ->
                    result.value = Pair(-1, error.message.orEmpty())
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
