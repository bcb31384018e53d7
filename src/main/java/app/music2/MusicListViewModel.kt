/*
 * Loads music files from two MediaLoader sources on an IO thread, zips the first list from each
 * into one list and publishes it to musicList on the main thread. count records how many leading
 * entries came from the first source. addMusic and removeMusic then edit that published list in
 * place, keep count in step, and re-assign the LiveData value so observers are notified.
 */
package app.music2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.AppDatabaseHolder
import app.media.MediaLoader
import com.tellevo.videomake.models.MusicFile
import kotlin.concurrent.thread

class MusicListViewModel : ViewModel() {
    val musicList = MutableLiveData<MutableList<MusicFile>>()
    /**
     * Size of the leading segment of musicList: set to the first source's size on load, raised by
     * addMusic (which inserts at the head) and lowered by removeMusic whichever entry is removed.
     */
    var count: Int = 0

    @SuppressLint("CheckResult")
    fun loadMusic(context: Context) {
        // zip emits one merged pair once both sources have emitted; each source only calls onNext
        // and never completes.
        io.reactivex.rxjava3.core.Observable.zip(
            io.reactivex.rxjava3.core.Observable.create<List<MusicFile>> { emitter ->
                emitAllMusicFiles(
                    emitter
                )
            }, io.reactivex.rxjava3.core.Observable.create<List<MusicFile>> { emitter ->
                emitListedMusicFiles(
                    context,
                    emitter
                )
            },
            { list1: List<MusicFile>, list2: List<MusicFile> ->
                mergeMusicLists(
                    list1,
                    list2
                )
            }
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { pair: Pair<Int, MutableList<MusicFile>> -> applyMergedMusic(pair) },
                { throwable: Throwable -> printLoadError(throwable) }
            )
    }

    private fun emitAllMusicFiles(emitter: io.reactivex.rxjava3.core.ObservableEmitter<List<MusicFile>>) {
        emitter.onNext(MediaLoader.getAllMusicFiles())
    }

    private fun emitListedMusicFiles(context: Context, emitter: io.reactivex.rxjava3.core.ObservableEmitter<List<MusicFile>>) {
        emitter.onNext(MediaLoader.listMusicFiles(context))
    }

    private fun applyMergedMusic(merged: Pair<Int, MutableList<MusicFile>>) {
        this.count = merged.first
        musicList.value = merged.second
    }

    private fun printLoadError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun mergeMusicLists(
        list1: List<MusicFile>,
        list2: List<MusicFile>
    ): Pair<Int, MutableList<MusicFile>> {
        val mergedList: MutableList<MusicFile> = ArrayList()
        mergedList.addAll(list1)
        mergedList.addAll(list2)
        // Example: 3 files from getAllMusicFiles and 5 from listMusicFiles give Pair(3, an 8-entry
        // list) with the first source's files first.
        return Pair(list1.size, mergedList)
    }

    fun addMusic(localMedia: MusicFile) {
        count++
        musicList.value?.add(0, localMedia)
        // Re-assigning the same list instance triggers observers after the in-place change;
        // setting value must happen on the main thread.
        musicList.value = musicList.value
    }

    fun removeMusic(localMedia: MusicFile) {
        count--
        musicList.value?.remove(localMedia)
        musicList.value = musicList.value
        // The DAO write runs on a new thread so it stays off the main thread; nothing waits for it
        // or handles its failure.
        thread {
            AppDatabaseHolder.database.musicFileDao.insertAll(localMedia)
        }
    }
}
