/*
 * Fragment-scoped flag; true shows the error and refresh views.
 */
package app.ui.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class LoadingViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
}
