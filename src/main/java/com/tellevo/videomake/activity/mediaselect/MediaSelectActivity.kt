/*
 * The activity reads the mode, slot count and camera flag from its intent, then builds one
 * MediaGridFragment per tab and keeps the shared state in MediaSelectViewModel. Media only loads
 * after PermissionHelper reports a grant through resetPanel; a denial comes back through one of
 * the dialog methods instead. Picks flow from onMediaClicked into the view model's slot list. Its
 * selectedMedia observer then pushes that list to the bottom strip and to every grid adapter.
 * Changing folders goes through selectedFolder, whose observer hands each fragment the folder with
 * its own tab's type.
 */
package com.tellevo.videomake.activity.mediaselect

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.base.BaseBindingActivity
import app.binding.ActivityMediaSelectBinding
import app.dialogs.DialogUtils
import app.dialogs.openAppSettings
import app.media.gallery.CategoryPagerAdapter
import com.tellevo.videomake.activity.mediapreview.MediaPreviewActivity
import media.MediaItem
import mediapicker.MediaGridFragment
import mediaselect.MediaSelectViewModel
import mediaselect.PermissionHelper
import mediaselect.SelectMode
import mediaselect.SelectModeParser
import tellevo.xqys.videomake.R

/**
 * The gallery picker: lists the device's photos and videos by folder, in one tab per media type of
 * the mode, and returns the picked items as an ArrayList<MediaItem> under [EXTRA_SELECTED_MEDIA].
 * A single mode returns the first item tapped; a multi mode fills [count] slots, then Finish.
 */
class MediaSelectActivity : BaseBindingActivity<ActivityMediaSelectBinding>() {
    /**
     * Activity-scoped, so the selection, folder list and chosen folder live here and survive a
     * configuration change.
     */
    private val viewModel: MediaSelectViewModel by viewModels()
    /**
     * Index i here and in fragmentTypes belong to the same tab; the selectedFolder observer pairs
     * them by index.
     */
    private val fragments = ArrayList<MediaGridFragment>()
    private val fragmentTypes = ArrayList<Int>()
    private var mode = SelectMode.SINGLE_PIC
    /**
     * At least 1 once onCreate has run.
     */
    private var count = 1
    private var multiSelect = false
    /**
     * The item last opened in preview, kept so that a confirmed preview result can pick it.
     */
    private var previewMedia: MediaItem? = null

    override fun createBinding(): ActivityMediaSelectBinding = ActivityMediaSelectBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set by the base activity; when true, none of the setup below runs.
        if (redirectedToSplash) return
        // Without the extra, the mode falls back to SINGLE_PIC.
        mode = SelectModeParser.fromOrdinal(intent.getIntExtra(KEY_MODE, SelectMode.SINGLE_PIC.ordinal))
        // A count of 0 or less becomes 1, so a multi mode always has at least one slot.
        count = intent.getIntExtra(KEY_COUNT, 1).coerceAtLeast(1)
        // Only these three modes fill slots; every other mode returns its first tap.
        multiSelect = mode == SelectMode.MULTI_PIC || mode == SelectMode.MULTI_MEDIA || mode == SelectMode.MULTI_PIC_FOR_AVATAR
        // Only reaches the fragments in multi modes, through multiSelect && showCamera below.
        val showCamera = intent.getBooleanExtra(KEY_SHOW_CAMERA, true)

        // One tab per media type: folder type 0 all, 1 images, 2 videos.
        val tabs = when (mode) {
            // Example: MULTI_MEDIA gives three tabs in the order all, video, image, so
            // fragmentTypes becomes [0, 2, 1].
            SelectMode.SINGLE_VIDEO -> listOf(2 to getString(R.string.media_tab_video))
            SelectMode.SINGLE_MEDIA, SelectMode.MULTI_MEDIA -> listOf(
                0 to getString(R.string.media_tab_all), 2 to getString(R.string.media_tab_video), 1 to getString(R.string.media_tab_image)
            )
            else -> listOf(1 to getString(R.string.media_tab_image))
        }
        // Each tab gets its own fragment, so each holds its own grid and adapter.
        tabs.forEach { (type, _) ->
            fragments.add(MediaGridFragment(mode, multiSelect && showCamera))
            fragmentTypes.add(type)
        }
        // Set to the page count so that neighbouring pages are kept rather than destroyed while
        // the user moves between tabs.
        binding.pager.offscreenPageLimit = fragments.size
        binding.pager.adapter = CategoryPagerAdapter(fragments.toMutableList(), tabs.map { it.second }.toMutableList(), supportFragmentManager)
        binding.tab.setViewPager(binding.pager)
        // With a single tab, the tab strip is hidden.
        binding.categoryTab.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE

        binding.pictureLeftBack.setOnClickListener { finish() }
        binding.rlAlbum.setOnClickListener { showFolders() }
        binding.pictureTitle.setOnClickListener { showFolders() }
        binding.permissionTip.visibility = View.GONE

        binding.viewPhotoSelected.visibility = if (multiSelect) View.VISIBLE else View.GONE
        if (multiSelect) {
            // Sizes the strip's title to the slot count, with a separate flag for the avatar mode.
            binding.viewPhotoSelected.updateTitle(count, mode == SelectMode.MULTI_PIC_FOR_AVATAR)
            // Fills the selection with count placeholder slots before any pick is made.
            viewModel.initPlaceholders(count)
        }
        viewModel.selectedMedia.observe(this) { selected ->
            binding.viewPhotoSelected.setPhotoList(selected)
            binding.viewPhotoSelected.refreshSelection(viewModel.getSelectedCount())
            fragments.forEach { it.adapter?.selectedItems = selected }
        }
        binding.viewPhotoSelected.itemDeleteListener = { _, position -> removeSelected(position) }
        // Only slots whose order is non-zero are returned; onMediaClicked stamps each pick with
        // the current time as its order.
        binding.viewPhotoSelected.onFinishSelectedListener = {
            finishWithResult(viewModel.selectedMedia.value.orEmpty().filter { it.order != 0L })
        }

        // The picked folder's type is replaced per fragment, so each tab lists only its own media
        // type from that folder.
        viewModel.selectedFolder.observe(this) { folder ->
            binding.pictureTitle.text = folder.name
            fragments.forEachIndexed { index, fragment ->
                fragment.setSelectionConfig(folder.copy(type = fragmentTypes[index]))
            }
        }

        // Android 13 and later ask for media permissions, older versions for storage; the answer
        // comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.requestMediaPermissions(this)
        } else {
            PermissionHelper.requestStoragePermissions(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionHelper decides between resetPanel, resetPanelAgain and the
        // showStoragePermissionDialog variants.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /** Storage permissions granted: load the folders and their media. */
    fun resetPanel() {
        binding.permissionTip.visibility = View.GONE
        viewModel.loadMedia(this)
    }

    /** Media permissions (Android 13 on) granted. */
    fun resetPanelAgain() = resetPanel()

    /** Denied, may be asked again: explain and ask again. */
    fun showStoragePermissionDialog() = showPermissionDialog { PermissionHelper.requestStoragePermissions(this) }

    /**
     * Denied on the Android 13 path: the confirm button asks for the media permissions again.
     */
    fun showStoragePermissionDialogB() = showPermissionDialog { PermissionHelper.requestMediaPermissions(this) }

    /** Denied for good: only the system settings can grant it. */
    fun showStoragePermissionDialogC() = showPermissionDialog { openAppSettings() }

    /**
     * Behaves the same as C: it sends the user to the app's system settings.
     */
    fun showStoragePermissionDialogD() = showPermissionDialog { openAppSettings() }

    private fun showPermissionDialog(onConfirm: () -> Unit) {
        // The tip stays visible after the dialog closes, until resetPanel hides it.
        binding.permissionTip.visibility = View.VISIBLE
        DialogUtils.showTwoActionDialog(
            this, getString(R.string.permission_media_title), getString(R.string.permission_media_message),
            getString(R.string.cancel), getString(R.string.permission_media_confirm), onConfirm
        )
    }

    /** A tap on a grid item: single modes return it, multi modes put it in the first free slot. */
    fun onMediaClicked(media: MediaItem) {
        // Single modes finish at once with the tapped item as the only result.
        if (!multiSelect) {
            finishWithResult(listOf(media))
            return
        }
        // Nothing happens before the view model has a selection list.
        val selected = viewModel.selectedMedia.value ?: return
        // Example: with count 3 and three slots filled, a fourth tap only shows the limit toast.
        if (viewModel.getSelectedCount() >= count) {
            DialogUtils.showToast(getString(R.string.media_select_limit, count))
            return
        }
        // insertMedia returns the slot it filled, which the strip then scrolls to.
        val index = viewModel.insertMedia(media.copy(order = System.currentTimeMillis()))
        binding.viewPhotoSelected.refreshSelection(viewModel.getSelectedCount())
        binding.viewPhotoSelected.scrollToPosition(index)
        // refreshMedia redraws the tapped tile in every tab, since the same item can appear in
        // several tabs.
        fragments.forEach { it.adapter?.selectedItems = selected; it.refreshMedia(media) }
    }

    private fun removeSelected(position: Int) {
        val selected = viewModel.selectedMedia.value ?: return
        // An out-of-range position is ignored.
        val removed = selected.getOrNull(position) ?: return
        // The slot gets an empty item instead of being removed, so the list keeps its count slots.
        selected[position] = MediaItem()
        binding.viewPhotoSelected.refreshSelection(viewModel.getSelectedCount())
        // Redraws the removed item's tile in every tab so its mark is cleared.
        fragments.forEach { it.refreshMedia(removed) }
    }

    /** The camera tile: the camera is a device this build doesn't drive, so the tile does nothing. */
    fun onNothing() {}

    /** A long press (the preview icon): the preview's confirm picks the item. */
    fun openPreview(media: MediaItem) {
        previewMedia = media
        // The preview's answer arrives in onActivityResult.
        MediaPreviewActivity.start(this, media)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with REQUEST_CODE_PREVIEW picks the previewed item, going through the
        // same limit checks as a tap.
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            previewMedia?.let { onMediaClicked(it) }
        }
    }

    private fun showFolders() {
        // With no folders loaded yet, the album button does nothing.
        val folders = viewModel.folderList.value ?: return
        AlertDialog.Builder(this)
            .setItems(folders.map { "${it.name} (${it.count})" }.toTypedArray()) { _, which -> viewModel.selectFolder(which) }
            .show()
    }

    private fun finishWithResult(items: List<MediaItem>) {
        // An empty result leaves the picker open instead of finishing with nothing.
        if (items.isEmpty()) return
        // Wrapped in ArrayList because putParcelableArrayListExtra takes only an ArrayList.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_SELECTED_MEDIA, ArrayList(items)))
        finish()
    }

    companion object Launcher {
        /**
         * Callers read the picked list from the result intent under this key.
         */
        const val EXTRA_SELECTED_MEDIA = "200001"
        const val KEY_MODE = "key_select_mode"
        const val KEY_COUNT = "key_select_count"
        const val KEY_SHOW_CAMERA = "key_show_camera"
        private const val REQUEST_CODE_PREVIEW = 102

        /**
         * Same as launch with the camera tile left at its default.
         */
        @JvmStatic
        fun start(activity: Activity, mode: SelectMode, count: Int, requestCode: Int) =
            launch(activity, mode, count, requestCode)

        @JvmStatic
        @JvmOverloads
        fun launch(activity: Activity, mode: SelectMode, count: Int, requestCode: Int, showCamera: Boolean = true) {
            val intent = Intent(activity, MediaSelectActivity::class.java)
                .putExtra(KEY_MODE, mode.ordinal)
                .putExtra(KEY_COUNT, count)
                .putExtra(KEY_SHOW_CAMERA, showCamera)
            // The caller gets the result in its own onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as start: showCamera stays true.
         */
        @JvmStatic
        fun launchWithDefaults(activity: Activity, mode: SelectMode, count: Int, requestCode: Int) =
            launch(activity, mode, count, requestCode)
    }
}
