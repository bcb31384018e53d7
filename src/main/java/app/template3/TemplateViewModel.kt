/*
 * Fetches recommended templates and a job's detail through TellevoApiClient, with RxJava running
 * each request on an IO thread and delivering the result on the main thread. guessLike first adds
 * the current product id to a JSON id list kept in AppPreferences. It then skips the request when
 * suggestions are switched off for good or for today. Otherwise it sends category ids and the
 * recorded ids as plain comma lists. Results go to templates or jobResult, while errors and
 * completion are ignored.
 */
package app.template3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.ShanghaiTime
import app.media.instance
import app.prefs.AppPreferences
import app.prefs.alreadySuggestModel
import app.prefs.dontSuggestForever
import app.prefs.dontSuggestToady
import app.prefs.suggestTime
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellevo.videomake.models.ApiResponse
import com.tellevo.videomake.models.GuessLikeResponse
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.models.UserJobModel
import com.tellevo.videomake.network.TellevoApiClient

class TemplateViewModel : ViewModel() {
    val templates = MutableLiveData<List<TemplateModel>>()
    private val jobResult = MutableLiveData<UserJobModel>()

    fun guessLike(cateIds: String, pId: Int) {
        val prefs = AppPreferences

        val gson = Gson()

        //取出旧的已推荐列表
        val oldSuggestModels = prefs.alreadySuggestModel
        // The stored value must be a JSON int array, e.g. "[3,7]" parses to [3, 7]; the list is
        // appended to below.
        val idList: MutableList<Int> = gson.fromJson(
            oldSuggestModels,
            object : TypeToken<List<Int>>() {}.getType(),
        )
        val newSuggestModels: String
        // A known id reuses the stored string unchanged; a new one is appended and saved, e.g.
        // [3,7] plus 9 stores "[3,7,9]".
        if (idList.contains(pId)) {
            newSuggestModels = prefs.alreadySuggestModel
        } else {
            //加入最新的已推荐id
            idList.add(pId)
            //更新已推荐列表
            newSuggestModels = gson.toJson(idList)
            prefs.alreadySuggestModel = newSuggestModels
        }

        // The id is recorded before this check, so it is saved even when no request follows.
        if (prefs.dontSuggestForever) {
            return
        }

        // On a different day than suggestTime, the today-only opt-out is cleared; suggestTime
        // itself is not changed here.
        val sameDay = ShanghaiTime.instance.isToday(prefs.suggestTime)
        if (sameDay) {
            if (prefs.dontSuggestToady) {
                return
            }
        } else {
            //重置推荐状态过期
            prefs.dontSuggestToady = false
        }

        // Brackets are stripped to give comma lists, e.g. "[3,7,9]" becomes "3,7,9"; cateIds is
        // handled the same way.
        val query = mutableMapOf<String, Any>(
            "cate_ids" to cateIds.replace("[", "").replace("]", ""),
            "p_ids" to newSuggestModels.replace("[", "").replace("]", ""),
        )
        TellevoApiClient.getApiInstance().guessLike(query)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response: ApiResponse<GuessLikeResponse> -> handleGuessLikeResponse(response) },
                { throwable: Throwable -> ignoreGuessError(throwable) },
                { onGuessComplete() }
            )
    }

    private fun handleGuessLikeResponse(response: ApiResponse<GuessLikeResponse>) {
        val list: MutableList<TemplateModel> = ArrayList()
        // Either product may be absent, so templates gets zero to two entries, the free one first.
        if (response.data.free_product != null) {
            list.add(response.data.free_product!!)
        }
        if (response.data.vip_product != null) {
            list.add(response.data.vip_product!!)
        }
        templates.value = list
    }

    /**
     * Failures are swallowed, so templates keeps its previous value.
     */
    private fun ignoreGuessError(throwable: Throwable) {}

    private fun onGuessComplete() {}


    fun challengeSelf(jobId: String, actId: String) {
        // Both ids are sent as strings under job_id and act_id.
        val param = mutableMapOf<String, Any>("job_id" to jobId, "act_id" to actId)
        TellevoApiClient.getApiInstance().challengeSelfJob(param)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response: ApiResponse<UserJobModel> ->
                    this.handleChallengeResponse(
                        response
                    )
                },
                { throwable: Throwable? ->
                    this.ignoreChallengeError(
                        throwable
                    )
                },
                { this.onChallengeComplete() }
            )
    }

    private fun handleChallengeResponse(response: ApiResponse<UserJobModel>) {
        jobResult.value = response.data
    }

    private fun ignoreChallengeError(throwable: Throwable?) {}

    private fun onChallengeComplete() {}

    /** The call forms under which the result screen asks for recommendations and a job's detail. */
    fun loadRecommendTemplates(cateIds: String, cur_id: Int) = guessLike(cateIds, cur_id)

    /**
     * Another name for challengeSelf, whose result lands in jobResult.
     */
    fun loadJobDetail(jobId: String, actId: String) = challengeSelf(jobId, actId)
}
