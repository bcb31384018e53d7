package app.extensions

import androidx.lifecycle.MutableLiveData

/** Sets a value changed in place again, so that its observers see the change (main thread). */
fun <T> refreshLiveValue(liveData: MutableLiveData<T>) {
    liveData.value = liveData.value
}
