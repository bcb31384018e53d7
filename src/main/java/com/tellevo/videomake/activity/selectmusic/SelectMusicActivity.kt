/*
 * Lists music tracks from a view model, previews them with one shared MediaPlayer, and returns the
 * chosen track to the caller. It can also pull the audio out of a picked video and add it as a new
 * track. On create, permissions are requested and the list observer is attached. The observer
 * builds or refreshes the adapter, whose play and select callbacks drive playFile and setResult.
 * Extraction starts in onActivityResult and runs as an Rx chain: copy and validate on an io
 * thread, convert to AAC, then add, play and persist on the main thread. mediaPlayer and
 * currentMusic together track which file is loaded, and onDestroy releases the player and disposes
 * the subscriptions.
 */
package com.tellevo.videomake.activity.selectmusic

import adapters.MusicAdapter
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseBindingActivity
import com.blankj.utilcode.util.FileUtils
import com.ralvarex.video.nativejni.VideoNative
import com.tellevo.videomake.activity.mediaselect.MediaSelectActivity
import com.tellevo.videomake.activity.render.RenderActivity
import com.tellevo.videomake.models.MusicFile
import app.binding.ActivitySelectMusicBinding
import app.db.AppDatabaseHolder
import app.dialogs.openAppSettings
import app.dialogs.showCenteredToast
import app.dialogs.showTwoActionDialog
import app.helper.ActivityHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import media.MediaItem
import mediaselect.SelectMode
import app.music2.MusicListViewModel
import app.music2.handlePermissionResult
import app.music2.requestPermission
import app.prefs.AppPreferences
import app.prefs.extractNameCount
import tellevo.xqys.videomake.R
import app.storage.StoragePaths
import utils.AudioExtractor
import app.media.MediaLoader
import utils.MediaValidator
import app.media.MimeTypes
import java.io.File
import kotlin.concurrent.thread

class SelectMusicActivity : BaseBindingActivity<ActivitySelectMusicBinding>() {
    companion object {
        /**
         * The caller gets the selected track as the "musicPath" extra in its own onActivityResult
         * under request code 10003.
         */
        fun launch(context: Activity) {
            context.startActivityForResult(
                Intent(context, SelectMusicActivity::class.java),
                10003
            )
        }
    }

    private var countdown: Disposable? = null
    /**
     * Holds the subscription of the latest extraction so onDestroy can cancel it.
     */
    private var extractDisposable: Disposable? = null
    private var adapter: MusicAdapter? = null
    /**
     * Reused while the same track is toggled, and replaced whenever a track with a different name
     * is played.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Compared by name rather than path to tell a toggle from a switch to another track.
     */
    private var currentMusic: MusicFile? = null

    private val viewModel: MusicListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class reports a redirect, the activity closes before any window setup,
        // observer or listener exists.
        if (redirectedToSplash) {
            finish()
            return
        }
        ActivityHelper.setupWindow(this)
        setupViewModel()
        bindClickListeners()
    }

    override fun onDestroy() {
        // MediaPlayer.stop throws IllegalStateException in states such as idle before prepare, so
        // the catch lets release still run.
        try {
            mediaPlayer?.stop()
        } catch (ignored: IllegalStateException) {
        }
        mediaPlayer?.release()
        countdown?.dispose()
        extractDisposable?.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any existing player is started on resume; start on a player that is not prepared throws,
        // and the catch absorbs it.
        try {
            mediaPlayer?.start()
        } catch (_: Exception) {
        }
    }

    private fun bindClickListeners() {
        binding.ivBack.apply {
            setOnClickListener {
                // Blocking clicks for 500 ms drops repeated taps while finish or the picker launch
                // is in progress.
                isClickable = false
                finish()
                postDelayed({ isClickable = true }, 500L)
            }
        }
        binding.tvExtractMusicFromVideo.apply {
            setOnClickListener {
                isClickable = false
                // Requests exactly one video; the result comes back in onActivityResult under the
                // album request code.
                MediaSelectActivity.Launcher.launchWithDefaults(
                    this@SelectMusicActivity,
                    SelectMode.SINGLE_VIDEO,
                    1,
                    RenderActivity.getRequestCodeAlbum(),
                )
                postDelayed({ isClickable = true }, 500L)
            }
        }
    }

    override fun createBinding() = ActivitySelectMusicBinding.inflate(layoutInflater)

    private fun setupViewModel() {
        requestPermission()
        viewModel.musicList.observe(this) { list ->
            if (list.isEmpty()) {
                binding.emptyMusicContainer.visibility = View.VISIBLE
            } else {
                binding.emptyMusicContainer.visibility = View.GONE
            }
            // The adapter is built only on the first emission, and later lists go through
            // updateList so the listener and swipe handler stay attached.
            if (adapter == null) {
                adapter = MusicAdapter(list, viewModel.count)
                adapter!!.apply {
                    (binding.swipeTarget.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                        false
                    binding.swipeTarget.adapter = this
                    setItemListener(object : MusicAdapter.Listener {
                        override fun onPlay(path: MusicFile, position: Int) {
                            playFile(path)
                            refreshItemControl(position)
                        }

                        override fun onSelect(path: MusicFile) {
                            // A null duration counts as 0, so tracks with null, 0 or 1 show the
                            // hint, and 2 or more are returned. A video extract of 1900 becomes 1
                            // after division by 1000 and is rejected.
                            if ((path.duration ?: 0) > 1) {
                                val intent = Intent()
                                // putExtra only accepts MusicFile here if it is Parcelable or
                                // Serializable.
                                intent.putExtra("musicPath", path)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else {
                                showCenteredToast(getString(R.string.try_hint))
                            }
                        }
                    })
                    // Playback is paused before a swiped row is removed, but currentMusic and the
                    // player still hold that file.
                    setSwipeHandler {
                        try {
                            if (mediaPlayer?.isPlaying == true) {
                                mediaPlayer?.pause()
                            }
                        } catch (_: Exception) {
                        }
                        viewModel.removeMusic(it)
                    }
                }
            } else {
                adapter!!.updateList(list, viewModel.count)
            }
        }
    }

    private fun playFile(musicFile: MusicFile) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            // Same name toggles pause and resume. A different name releases the old player and
            // prepares a new one. For example, tapping A twice pauses A, and then tapping B
            // releases A's player.
            if (musicFile.name != currentMusic?.name) {
                try {
                    mediaPlayer?.release()
                } catch (_: Exception) {
                }
                mediaPlayer = MediaPlayer()
                // Cleared first so that if setDataSource throws, the next tap on the same track
                // retries loading instead of toggling an empty player.
                currentMusic = null
                // Extracted tracks are stored as plain file paths and wrapped with Uri.fromFile;
                // other tracks are stored as URI strings and parsed.
                if (musicFile.isVideoExtract) {
                    mediaPlayer?.setDataSource(
                        this@SelectMusicActivity,
                        Uri.fromFile(File(musicFile.path))
                    )
                } else {
                    mediaPlayer?.setDataSource(this@SelectMusicActivity, Uri.parse(musicFile.path))
                }
                mediaPlayer?.setOnPreparedListener {
                    mediaPlayer?.start()
                }
                // Preparing asynchronously keeps the UI thread free, and the prepared listener
                // starts playback. The adapter is marked playing immediately, before sound begins.
                mediaPlayer?.prepareAsync()
                adapter?.setPlaying(true)
                currentMusic = musicFile
            } else if (mediaPlayer?.isPlaying == true) {
                adapter?.setPlaying(false)
                mediaPlayer?.pause()
            } else {
                mediaPlayer?.start()
                adapter?.setPlaying(true)
            }
        } catch (_: Exception) {
            // Any failure in loading or toggling resets the adapter's playing state.
            adapter?.setPlaying(false)
        }
    }

    private fun refreshItemControl(dataPosition: Int) {
        // Returns early for -1, which means no adapter position.
        if (dataPosition == -1) {
            return
        }
        // Returns null when the row is off screen. In that case notifyItemChanged rebinds it
        // instead of editing its views directly.
        val viewHolder = binding.swipeTarget.findViewHolderForLayoutPosition(dataPosition)
        viewHolder?.itemView?.let {
            it.findViewById<View>(R.id.iv_music_control)?.visibility = View.GONE
            it.findViewById<ImageView>(R.id.iv_music_control)?.isSelected = false
        } ?: adapter?.notifyItemChanged(dataPosition)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the permission helper, which may call loadMusic or one of the two
        // dialog methods below.
        handlePermissionResult(requestCode, grantResults)
    }

    fun showStorageSettingsDialog() {
        // Logs the denial and offers to open the app settings page.
        AnalyticsTracker.logDenyPermission()
        showTwoActionDialog(title = getString(R.string.permission_dialog_title),
            message = getString(R.string.go_to_setting_oepn_storage),
            primaryButtonText = getString(R.string.cancel),
            secondaryButtonText = getString(R.string.confirm),
            secondaryButtonClickListener = {
                openAppSettings()
            })
    }

    fun showStorageSettingsRetryDialog() {
        // Shows the same dialog and logging as showStorageSettingsDialog.
        AnalyticsTracker.logDenyPermission()
        showTwoActionDialog(title = getString(R.string.permission_dialog_title),
            message = getString(R.string.go_to_setting_oepn_storage),
            primaryButtonText = getString(R.string.cancel),
            secondaryButtonText = getString(R.string.confirm),
            secondaryButtonClickListener = {
                openAppSettings()
            })
    }

    fun loadMusic() {
        viewModel.loadMusic(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the album picker are handled; every other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RenderActivity.getRequestCodeAlbum() -> {
                    // Only the first item is read, since the picker was opened in single-video
                    // mode with a count of 1. Items that are not videos are ignored.
                    data?.getParcelableArrayListExtra<MediaItem>(RenderActivity.getSelectedMediaKey())
                        ?.let {
                            val duration = it[0].duration
                            if (MimeTypes.isVideo(it[0].mimeType)) {
                                // The extension comes from the mime subtype, so "video/mp4" gives
                                // "temp_<millis>.mp4".
                                val tempFile =
                                    StoragePaths.getTempFilePath("temp_${System.currentTimeMillis()}.${it[0].mimeType.split("/").last()}")
                                FileUtils.createOrExistsFile(tempFile)
                                // The loading dialog is closed by dismissAllDialogs in both the
                                // success and the error handler.
                                showLoadingDialog()
                                // extractAsync runs on an io thread and emits the temp path. map
                                // converts it to AAC on the same thread, and results reach the
                                // main thread. Any throw in either step goes to onExtractError.
                                extractDisposable = Observable.create<String> { emitter ->
                                    extractAsync(it, tempFile, emitter)
                                }.map { path ->
                                    extractAudio(tempFile, path)
                                }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ path ->
                                        onExtractSuccess(duration, path)
                                    }, { error ->
                                        onExtractError(error)
                                    }, {
                                        onExtractComplete()
                                    })
                            }

                        }
                }
            }
        }
    }

    private fun onExtractSuccess(duration: Long, it: String) {
        dismissAllDialogs()
        // Incremented before naming, so the first extract is labelled 01. A count of 3 gives "03"
        // and 12 gives "12". Duration is divided by 1000 as an integer, so 5400 becomes 5.
        AppPreferences.extractNameCount++
        val localMusicFile = MusicFile(
            it,
            getString(
                R.string.extract_music_name,
                if (AppPreferences.extractNameCount < 10) "0${AppPreferences.extractNameCount}" else AppPreferences.extractNameCount.toString()
            ),
            duration.toInt() / 1000, true
        )
        // Selection moves to row 0 and playback starts before the view model publishes the new
        // list.
        adapter?.selectPosition(0)
        playFile(localMusicFile)
        viewModel.addMusic(localMusicFile)

        // The database insert runs on a separate thread so it stays off the main thread; nothing
        // waits for it to finish.
        thread {
            AppDatabaseHolder.database.musicFileDao.insert(localMusicFile)
        }
        AnalyticsTracker.logMusicFromVideo()
    }

    private fun onExtractError(it: Throwable) {
        showCenteredToast(getString(R.string.invalidate_file))
        dismissAllDialogs()
    }

    private fun onExtractComplete() {
    }

    private fun extractAudio(tempFile: String, it: String): String {
        // A new output path is used for each extraction, separate from the temp video copy.
        val file = MediaLoader.newAacFilePath()
        try {
            AudioExtractor().extract(tempFile, file, -1, -1, true, false)
        } catch (e: Exception) {
            // fall back to the native converter
            FileUtils.delete(file)
            VideoNative.videoToMp3(tempFile, file, "", "", "")
        }
        // An exception from the native converter skips this delete and reaches onExtractError
        // through map.
        FileUtils.delete(tempFile)
        return file
    }

    private fun extractAsync(
        it: ArrayList<MediaItem>,
        tempFile: String,
        emitter: ObservableEmitter<String>
    ) {
        // The picked item's path is treated as a local file.
        val srcVideo = Uri.fromFile(File(it[0].path))
        try {
            StoragePaths.copyUriToFile(srcVideo, tempFile)
            // The copy is validated before it is emitted. An invalid copy is deleted and signalled
            // with a bare Throwable, which shows the invalid-file toast.
            if (MediaValidator.isValid(tempFile)) {
                emitter.onNext(tempFile)
            } else {
                FileUtils.delete(tempFile)
                // tryOnError returns false instead of throwing when the chain was already
                // disposed, for example after onDestroy.
                emitter.tryOnError(Throwable())
            }
        } catch (e: Exception) {
            FileUtils.delete(tempFile)
            emitter.tryOnError(e)
        }
    }
}
