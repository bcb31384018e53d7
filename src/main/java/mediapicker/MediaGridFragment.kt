/*
 * Shows one media folder as a four-column grid that pages in more items as the user nears the
 * bottom. Its own MediaGridViewModel does the loading. The fragment observes the growing list and
 * the has-more flag, and calls loadNextPage from the list's preload listener. Clicks on items, the
 * camera cell and previews go to the host MediaSelectActivity, and the current selection comes
 * from the activity-scoped MediaSelectViewModel.
 */
package mediapicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.binding.GridFragmentBinding
import app.media.gallery.MediaAdapter
import com.tellevo.videomake.activity.mediaselect.MediaSelectActivity

import util.ScreenUtils

import mediaselect.MediaSelectViewModel
import mediaselect.SelectMode

import decoration.GridItemDecoration

import media.MediaFolder
import media.MediaItem

class MediaGridFragment(
    private val mediaType: SelectMode,
    private val multiSelect: Boolean
) : Fragment() {
	/**
	 * A fragment re-created by the framework comes through this constructor, so it gets SINGLE_PIC
	 * and single selection whatever the original arguments were.
	 */
	constructor():this(SelectMode.SINGLE_PIC, false)

	private lateinit var viewModel: MediaGridViewModel
	lateinit var binding: GridFragmentBinding
	var adapter: MediaAdapter? = null
	private var selectionConfig: MediaFolder? = null
	private val mediaListViewModel: MediaSelectViewModel by activityViewModels()

	fun getViewModel() = mediaListViewModel
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Scoped to this fragment, so each grid keeps its own page counter and list, while
		// mediaListViewModel is shared through the activity.
		viewModel = ViewModelProvider(this).get(MediaGridViewModel::class.java)
		// Applies a config stored by an earlier setSelectionConfig; while it is null, every load
		// does nothing.
		viewModel.setConfig(selectionConfig)
		binding = GridFragmentBinding.inflate(layoutInflater)
		val mediaAdapter = MediaAdapter()
		mediaAdapter.hideCamera = !multiSelect
		adapter = mediaAdapter

		return binding.root
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Load the first page of media
		try { viewModel.refresh(requireContext()) } catch (e: Exception) {}

		val dividerWidth = if (mediaType.ordinal == SelectMode.SINGLE_PIC.ordinal) 4.5f else 4.5f
		try {
			binding.pictureRecycler.addItemDecoration(GridItemDecoration(4, ScreenUtils.dpToPx(requireContext(), dividerWidth), false))
		} catch (e: Exception) {

		}

		// Configure RecyclerView
		binding.pictureRecycler.layoutManager = GridLayoutManager(context,4)

		binding.pictureRecycler.setReachBottomRow(2)

		binding.pictureRecycler.adapter = adapter

		// Observe data updates
		viewModel.getMediaList().observe(viewLifecycleOwner) {
			adapter?.updateItems(it)
		}
		viewModel.getLoadingState().observe(viewLifecycleOwner) {
			// Carries the loader's has-more value, so load-more switches off after the last page
			// and back on when reset sets true.
			binding.pictureRecycler.isEnabledLoadMore = it
		}

		binding.pictureRecycler.setOnRecyclerViewPreloadListener {
			try {
				viewModel.loadNextPage(requireContext())
			} catch (e: Exception) {

			}
		}

		// The callbacks below cast activity to MediaSelectActivity, so this fragment must be
		// hosted by that activity.
		adapter?.mode = mediaType

		// Handle item click events
		adapter?.itemClickCallback = { media ->
			(activity as MediaSelectActivity).onMediaClicked(media)
			true
		}

		// Handle camera click events
		adapter?.cameraClickCallback = {
			(activity as MediaSelectActivity).onNothing()
		}

		adapter?.previewClickCallback = { media ->
			(activity as MediaSelectActivity).openPreview(media)
			true
		}

		// The selection is copied once here; later changes to selectedMedia are not observed by
		// this fragment.
		getViewModel()?.let {
			val select = it.selectedMedia
			select?.value?.let { selected ->
				adapter?.selectedItems = selected
			}
		}

	}

	fun setSelectionConfig(config: MediaFolder?) {
		// Before onCreateView has made the view model the config is only stored; onCreateView
		// applies it later.
		if (::viewModel.isInitialized) context?.let {
			viewModel.setConfig(config)
			viewModel.refresh(it)
		}
		// Stored even when applied at once, so a later onCreateView, for example after the view is
		// re-created, applies the same folder again.
		selectionConfig = config
	}

	fun refreshMedia(media: MediaItem) {
		// Does nothing until onCreateView has made the adapter.
		adapter?.notifyMediaChanged(media)
	}

	companion object
}
