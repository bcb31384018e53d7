package app.ui.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w_2
import com.blankj.utilcode.util.FileUtils
import com.tellevo.videomake.database.entity.AvatarData
import app.data.AvatarManager
import app.prefs.AppPreferences
import app.prefs.getCurrentChangeFaceAvatarPath2
import app.prefs.setCurrentChangeFaceAvatarPath
import java.io.File
import xh.j_2

class AvatarViewModel : ViewModel() {
    val avatars: w_2<MutableList<AvatarData>> = w_2()

    init {
        loadAvatars()
    }


    /**
     * The in-memory list and the selected path change first; files and ids are removed afterwards
     * inside the j_2 block.
     */
    fun removeAvatars(avatarData: List<AvatarData>) {
        avatars.e()?.removeAll(avatarData)
        avatars.n(avatars.e())
        val selectedAvatarIds = avatarData.map { it.avatarPath }

        // The first remaining avatar becomes the selected one; with none left, the selected path
        // is set to an empty string.
        avatars.e()?.firstOrNull()
            ?.let { AppPreferences.setCurrentChangeFaceAvatarPath(it.avatarPath) }
        if (avatars.e()?.size == 0){
            AppPreferences.setCurrentChangeFaceAvatarPath("")
        }
        if (avatars.e() == null){
            AppPreferences.setCurrentChangeFaceAvatarPath("")
        }
        j_2.j<Boolean> { emitter ->
            avatarData.forEach { FileUtils.deleteFile(File(it.avatarPath)) }
            AvatarManager.removeAvatarIds(selectedAvatarIds.toMutableList())
            emitter.f(true)
        }.R(qi.a_2.c())
            .E(zh.a_2.a())
            .N({ }, { })
    }

    fun loadAvatars() {
        avatars.n(mutableListOf())
        // sortedWith is stable, so all avatars other than the selected one keep the order
        // AvatarManager returns.
        j_2.j<MutableList<AvatarData>> { emitter ->
            // The currently selected avatar is sorted to the front
            AvatarManager.getAvatars()?.toMutableList()?.sortedWith { o1, o2 ->
                compareValues(
                    if (o1.avatarPath == AppPreferences.getCurrentChangeFaceAvatarPath2()) -1 else 1,
                    if (o2.avatarPath == AppPreferences.getCurrentChangeFaceAvatarPath2()) -1 else 1
                )
            }?.toMutableList()?.let { emitter.f(it) }
        }.R(qi.a_2.c()).E(zh.a_2.a()).N({ avatars.n(it) }, {})
    }
}
