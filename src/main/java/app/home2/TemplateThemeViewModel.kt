/*
 * Holds a LiveData list of template themes that starts as an empty mutable list.
 */
package app.home2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellevo.videomake.models.TemplateTheme

class TemplateThemeViewModel : ViewModel() {

    val themes = MutableLiveData<MutableList<TemplateTheme>?>()

    init {
        themes.value = mutableListOf()
    }
}
