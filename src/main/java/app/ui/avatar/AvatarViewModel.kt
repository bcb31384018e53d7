/*
 * Keeps the stored avatars in LiveData and keeps the selected avatar path in AppPreferences in
 * step with that list. Reads go to AvatarManager on an IO thread and results come back on the main
 * thread. Loading puts the selected avatar first. Removal changes memory and preferences at once,
 * then deletes files and ids in the background.
 */
package app.ui.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.tellevo.videomake.database.entity.AvatarData
import app.account.AvatarManager
import app.prefs.AppPreferences
import app.prefs.currentChangeFaceAvatarPath
import app.prefs.setCurrentChangeFaceAvatarPath
import java.io.File
import io.reactivex.rxjava3.core.Observable

class AvatarViewModel : ViewModel() {
    val avatars: MutableLiveData<MutableList<AvatarData>> = MutableLiveData()

    init {
        // Construction starts the first load, so observers never need to request it.
        loadAvatars()
    }


    /**
     * The in-memory list and the selected path change first; files and ids are removed afterwards
     * inside the Observable block.
     */
    fun removeAvatars(avatarData: List<AvatarData>) {
        avatars.value?.removeAll(avatarData)
        // Setting the same mutated list again is what notifies observers, because removeAll alone
        // does not.
        avatars.setValue(avatars.value)
        val selectedAvatarIds = avatarData.map { it.avatarPath }

        // The selection moves to the first remaining avatar even when the removed ones did not
        // include it; for example [a,b,c] minus [b] selects a.
        avatars.value?.firstOrNull()
            ?.let { AppPreferences.setCurrentChangeFaceAvatarPath(it.avatarPath) }
        if (avatars.value?.size == 0){
            AppPreferences.setCurrentChangeFaceAvatarPath("")
        }
        if (avatars.value == null){
            AppPreferences.setCurrentChangeFaceAvatarPath("")
        }
        // Files and ids are removed after the caller returns, keyed by each removed avatar's path.
        Observable.create<Boolean> { emitter ->
            avatarData.forEach { FileUtils.delete(File(it.avatarPath)) }
            AvatarManager.removeAvatarIds(selectedAvatarIds.toMutableList())
            emitter.onNext(true)
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    fun loadAvatars() {
        // Observers see an empty list at once, and the sorted list replaces it when the IO read
        // finishes. If getAvatars returns null, the list stays empty.
        avatars.setValue(mutableListOf())
        // sortedWith is stable, so with b selected, [a,b,c] becomes [b,a,c] and the others keep
        // their order.
        Observable.create<MutableList<AvatarData>> { emitter ->
            // The currently selected avatar is sorted to the front
            AvatarManager.getAvatars()?.toMutableList()?.sortedWith { o1, o2 ->
                compareValues(
                    if (o1.avatarPath == AppPreferences.currentChangeFaceAvatarPath) -1 else 1,
                    if (o2.avatarPath == AppPreferences.currentChangeFaceAvatarPath) -1 else 1
                )
            }?.toMutableList()?.let { emitter.onNext(it) }
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ avatars.setValue(it) }, {})
    }
}
