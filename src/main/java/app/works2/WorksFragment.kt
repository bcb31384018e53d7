/*
 * Shows a two-column staggered grid of either video works or image works, chosen by type, which
 * survives recreation as its ordinal in the saved state. Data and commands come from the
 * activity-scoped HomeViewModel: the works LiveData fills the adapter and toggles the empty
 * placeholder, the page-count LiveData switches selection mode, and each work-count emission
 * triggers deletion of the selected items. Deleting asks for confirmation, subscribes to the
 * removal result, then sets page count back to 0, which clears the selection through the mode
 * observer. Video works treat page count 1 as selection mode, image works treat 2.
 */
package app.works2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyWorkFragmentBinding
import app.dialogs.DialogUtils
import app.home.HomeViewModel
import app.works.ImageWorkAdapter
import app.works.WorkAdapter
import app.workmodel.WorkType
import app.workmodel.WorksViewModel
import com.tellevo.videomake.activity.export.ExportActivity
import com.tellevo.videomake.customviews.FixedStaggerLayoutManager
import com.tellevo.videomake.database.entity.ImageWorkData
import com.tellevo.videomake.database.entity.WorkData
import tellevo.xqys.videomake.R

/**
 * 作品列表
 */
class WorksFragment(var type: WorkType=WorkType.WORKS) : Fragment() {
    /**
     * Nullable, and always read with safe calls, so updates arriving without a view do nothing.
     */
    private var binding: MyWorkFragmentBinding?=null
    /**
     * Assigned in onCreateView; reading it before then throws, so observers are only registered
     * from onViewCreated onward.
     */
    lateinit var mainViewModel: HomeViewModel
    private var deleteMode: ListMode=ListMode.NORMAL

    private val viewModel by viewModels<WorksViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Scoped to the host activity, so page count and work count are shared with whatever else
        // sets them there.
        val temMainViewModel:HomeViewModel by requireActivity().viewModels()
        mainViewModel=temMainViewModel

        savedInstanceState?.let {
            // A stored 0, or a missing key read as 0, maps to WORKS and any other value to
            // IMAGE_WORKS; this matches the saved ordinal only while WORKS is ordinal 0.
            if(it.getInt("type")==0) type=WorkType.WORKS else type=WorkType.IMAGE_WORKS
        }

        binding= MyWorkFragmentBinding.inflate(inflater,container,false)
        return binding?.root

    }
    override fun onResume() {
        super.onResume()
        // Reloads app configs each time the fragment returns to the foreground.
        mainViewModel.loadAppConfigs()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type",type.ordinal)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(type==WorkType.WORKS){
            setupWorksList()
        }else{
            showEmptyImageWorksState()
        }
    }

    private fun showEmptyImageWorksState() {
        binding?.emptyText?.text = getString(R.string.no_works)
        binding?.emptyHolder?.setImageResource(R.mipmap.img_defaultpage_nocollect)
        // Not attached yet; updateImageWorksList attaches it on the first list emission. If
        // getImageWorks returns null, nothing is observed and the grid stays empty.
        val adapter = ImageWorkAdapter()
        
        mainViewModel.getImageWorks()?.observe(viewLifecycleOwner) { it ->
            updateImageWorksList(adapter, it)
        }
        mainViewModel.getPageCount().observe(viewLifecycleOwner) {
            onImageWorksModeChanged(adapter, it)
        }
        mainViewModel.getWorkCount().observe(viewLifecycleOwner) {
            onImageDeleteRequested(adapter, it)
        }
    }

    private fun setupWorksList() {
        binding?.emptyText?.text = getString(R.string.no_works)
        binding?.emptyHolder?.setImageResource(R.mipmap.img_defaultpage_noworks)
        val adapter=WorkAdapter()
        adapter.setOnItemClick{
            // Guards the aspect ratio division, e.g. width 1080 and height 1920 give 0.5625;
            // zero-height works ignore the tap.
            if (it.height!=0) {
                try {
                    ExportActivity.launch(requireContext(),it.workPath,it.width.toFloat()/it.height,it.name,it.type,true,null,null,"",null)
                } catch (e: Exception) {
                    // A failed launch is only logged, so the tap has no visible effect.
                    Log.e("WorksFragment", "Failed to open export for work", e)

                }
            }

        }
        binding?.dataList?.adapter=adapter
        binding?.dataList?.layoutManager=FixedStaggerLayoutManager(2, RecyclerView.VERTICAL)
        
        mainViewModel.getWorks().observe(viewLifecycleOwner) { it ->
            updateWorksList(it)
        }
        // The same adapter instance is captured by all three observers, so selection and list data
        // stay on one object.
        mainViewModel.getPageCount().observe(viewLifecycleOwner) {
            onWorksModeChanged(adapter, it)
        }
        mainViewModel.getWorkCount().observe(viewLifecycleOwner) {
            onWorksDeleteRequested(adapter, it)
        }
    }

    private fun onImageDeleteRequested(
        adapter: ImageWorkAdapter?,
        it: Int?
    ) {
        // Checks the current page count rather than the emitted work count, which only acts as a
        // trigger; deletion runs only in image selection mode 2.
        val mode = mainViewModel.getPageCount().value
        if (mode == 2) {
            adapter?.getSelectedItems()?.let {
                // An empty selection just leaves selection mode by setting page count to 0.
                if (it.size > 0) {
                    DialogUtils.showTwoActionDialog(
                        requireContext(),
                        getString(R.string.sure_to_delete),
                        getString(R.string.can_not_be_recovered),
                        getString(R.string.cancel),
                        getString(R.string.delete)
                    ) {
                        // Runs only when the delete action is chosen; cancelling keeps the
                        // selection and mode.
                        mainViewModel.removeImageWorks(it).subscribe({ result ->
                            onImageWorksDeleted(result)
                        })
                    }
                } else {
                    mainViewModel.getPageCount().value = 0
                }
            }
        }
    }

    private fun updateImageWorksList(
        adapter: ImageWorkAdapter,
        list: List<ImageWorkData>
    ) {
        // INVISIBLE keeps the placeholder's layout space while hidden.
        if (list.size > 0) {
            binding?.emptyText?.visibility = View.INVISIBLE
            binding?.emptyHolder?.visibility = View.INVISIBLE
        } else {
            binding?.emptyText?.visibility = View.VISIBLE
            binding?.emptyHolder?.visibility = View.VISIBLE
        }
        // Attaches the adapter and layout manager once; later emissions reuse the attached
        // adapter.
        if (binding?.dataList?.adapter == null) {
            binding?.dataList?.layoutManager =
                FixedStaggerLayoutManager(2, RecyclerView.VERTICAL)
            binding?.dataList?.adapter = adapter
            adapter.setOnItemClick {
            }
        }
        (binding?.dataList?.adapter as? ImageWorkAdapter)?.setItems(list)
    }

    private fun onImageWorksModeChanged(
        adapter: ImageWorkAdapter,
        it: Int?
    ) {
        // Values other than 0 and 2 are ignored, leaving the current selection state unchanged.
        if (it == 2) {
            adapter.getSelectedItems()?.clear()
            adapter.setSelectionMode(true)
        } else if (it == 0) {
            adapter.getSelectedItems()?.clear()
            adapter.setSelectionMode(false)
        }
    }

    private fun updateWorksList(
        list: List<WorkData>
    ) {
        if (list.size > 0) {
            binding?.emptyText?.visibility = View.INVISIBLE
            binding?.emptyHolder?.visibility = View.INVISIBLE
        } else {
            binding?.emptyText?.visibility = View.VISIBLE
            binding?.emptyHolder?.visibility = View.VISIBLE
        }
        (binding?.dataList?.adapter as? WorkAdapter)?.setItems(list)
    }

    private fun onWorksModeChanged(
        adapter: WorkAdapter,
        it: Int?
    ) {
        // Video works enter selection mode on 1; 0 clears the selection and leaves it.
        if (it == 1) {
            adapter.getSelectedItems()?.clear()
            adapter.setSelectionMode(true)
        } else if (it == 0) {
            adapter.getSelectedItems()?.clear()
            adapter.setSelectionMode(false)
        }
    }

    private fun onWorksDeleteRequested(
        adapter: WorkAdapter?,
        it: Int?
    ) {
        val mode = mainViewModel.getPageCount().value
        // Deletion runs only while video works are in selection mode 1.
        if (mode == 1) {
            adapter?.getSelectedItems()?.let {
                if (it.size > 0) {
                    DialogUtils.showTwoActionDialog(
                        requireContext(),
                        getString(R.string.sure_to_delete),
                        getString(R.string.can_not_be_recovered),
                        getString(R.string.cancel),
                        getString(R.string.delete)
                    ) {
                        mainViewModel.removeWorks(it).subscribe({ result ->
                            onWorksDeleted(result)
                        })
                    }
                } else {
                    // Nothing selected, so selection mode is simply ended.
                    mainViewModel.getPageCount().value = 0
                }
            }
        }
    }

    private fun onImageWorksDeleted(result: Boolean?) {
        // The result is ignored; setting 0 notifies the mode observer, which clears the selection
        // and turns selection mode off.
        mainViewModel.getPageCount().value = 0
    }

    private fun onWorksDeleted(result: Boolean?) {
        // Same reset as for image works, whatever the removal result.
        mainViewModel.getPageCount().value = 0
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object {
    }
}
