package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.isLogin
import app.prefs.isVip
import app.prefs.loginInfo
import app.prefs.uId
import com.google.gson.Gson
import com.tellevo.videomake.database.entity.AvatarData
import com.tellevo.videomake.database.entity.ImageWorkData
import com.tellevo.videomake.database.entity.WorkData
import com.tellevo.videomake.network.LoginResponse

/**
 * The signed-in user (kept as JSON in the loginInfo pref) and the user's stored faces and works.
 */
object AvatarManager {
    /** The form in which Java code and some screens reach the manager. */
    @JvmField
    val instance = this

    /** The current login, null when signed out. */
    val loginLiveData = MutableLiveData(readLoginInfo())

    fun loginInfo(): LiveData<LoginResponse?> = loginLiveData

    fun loginResult(): LiveData<LoginResponse?> = loginLiveData

    fun loginData(): LiveData<LoginResponse?> = loginLiveData

    /**
     * Stores the user info the server sent; null signs out. The VIP flag follows the server's user
     * level (above 0 is VIP). The user id is the token that TellevoApiClient sends.
     */
    fun updateLoginInfo(response: LoginResponse?) {
        AppPreferences.loginInfo = if (response == null) "{}" else Gson().toJson(response)
        AppPreferences.isLogin = response != null
        AppPreferences.isVip = (response?.userInfo?.userLevel ?: 0) > 0
        AppPreferences.uId = response?.userInfo?.userId ?: ""
        loginLiveData.postValue(response)
    }

    fun clearLogin(response: LoginResponse?) = updateLoginInfo(response)

    /** Signs out, after the account was deleted. */
    fun clear() = updateLoginInfo(null)

    private fun readLoginInfo(): LoginResponse? {
        val response = Gson().fromJson(AppPreferences.loginInfo, LoginResponse::class.java)
        // "{}" (nothing stored) reads as a response without user info
        @Suppress("SENSELESS_COMPARISON")
        return if (response?.userInfo == null) null else response
    }

    /** The saved face photos. */
    fun getAvatars(): List<AvatarData>? = AppDatabaseHolder.database.avatarDao.all?.filterNotNull()

    fun removeAvatarIds(avatarPaths: MutableList<String>) {
        AppDatabaseHolder.database.avatarDao.deleteByPaths(avatarPaths)
    }

    /** The finished videos, newest first. */
    fun getWorks(): MutableList<WorkData> =
        AppDatabaseHolder.database.workDataDao.all?.filterNotNull()?.toMutableList() ?: mutableListOf()

    /** The finished image works. */
    fun getTemplates(): MutableList<ImageWorkData> =
        AppDatabaseHolder.database.imageWorkDao.all.toMutableList()

    fun saveWork(work: WorkData) {
        AppDatabaseHolder.database.workDataDao.insert(work)
    }

    fun deleteWorks(works: List<WorkData>) {
        AppDatabaseHolder.database.workDataDao.delete(*works.toTypedArray())
    }

    fun deleteImageWorks(works: List<ImageWorkData>) {
        // ImageWorkDao's delete is named insert
        AppDatabaseHolder.database.imageWorkDao.insert(*works.toTypedArray())
    }
}
