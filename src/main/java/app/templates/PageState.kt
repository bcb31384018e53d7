package app.templates

import androidx.lifecycle.MutableLiveData
import com.tellevo.videomake.models.TemplateModel

/**
 * The paging of one category in TemplateListViewModel: the last page loaded, the list shown and
 * the not_shot value its requests send.
 */
data class PageState(
    val cid: Int,
    var page: Int,
    val liveData: MutableLiveData<MutableList<TemplateModel>?>,
    val notShot: Int
)
