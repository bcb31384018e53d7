package result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Asks the server to delete (cancel) the signed-in account. The result is 1 and the server's
 * message on success, else 0 and the message to show.
 */
class ResultViewModel : ViewModel() {
    val result = MutableLiveData<Pair<Int, String>>()
    private val disposables = CompositeDisposable()

    fun post() {
        disposables.add(
            TellevoApiClient.apiInstance.cancellation(mutableMapOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    result.value = Pair(if (response.success()) 1 else 0, response.message.orEmpty())
                }, { error ->
                    result.value = Pair(0, error.message.orEmpty())
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
