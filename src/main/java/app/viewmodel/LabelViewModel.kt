/*
 * fetchLabel sets loading, requests the tagged templates, then on the main thread publishes them
 * through labels and clears loading; a failed request publishes an empty list.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The templates that carry one tag, from the server's search by tag.
 */
class LabelViewModel : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val labels = MutableLiveData<MutableList<TemplateModel>>()
    private val disposables = CompositeDisposable()

    fun loading(): LiveData<Boolean> = loading

    fun labels(): LiveData<MutableList<TemplateModel>> = labels

    fun fetchLabel(label: String) {
        // Set on the calling thread before the request, so fetchLabel must be called on the main
        // thread.
        loading.value = true
        // Only page 1 is asked for, limit 50; each answer replaces the list rather than adding to
        // it.
        disposables.add(
            TellevoApiClient.apiInstance.getTagList(mapOf("tag" to label, "page" to 1, "limit" to 50))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    labels.value = response.data?.product_list.orEmpty().toMutableList()
                    loading.value = false
                }) {
                    labels.value = mutableListOf()
                    loading.value = false
                })
    }

    override fun onCleared() {
        // Cancels any request still running, so its results never reach the LiveData.
        disposables.dispose()
    }
}
