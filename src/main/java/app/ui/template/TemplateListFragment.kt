/*
 * Shows one kind of template catalogue as tabbed pages, chosen by the TemplateType given at
 * construction. It takes HomeViewModel from the host activity's store, so category lists and
 * errors are shared with other screens. It also keeps its own LoadingViewModel for the error flag.
 * onViewCreated picks one category LiveData by type, and each emission hides the error views and
 * rebuilds the ViewPager adapter. The error LiveData is copied into the loading flag, whose
 * observer toggles the network-error and refresh views. Refresh asks HomeViewModel to load
 * categories again.
 */
package app.ui.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.binding.FragmentFXSlidesBinding
import com.tellevo.videomake.activity.render.ActivityViewModelFactoryProvider as ActivityViewModelFactory
import com.tellevo.videomake.activity.render.ActivityViewModelStoreProvider as ViewModelStoreProvider
import app.home.HomeViewModel
import app.label.CategoryPagerAdapter
import app.templates.CategoryTemplateFragment
import com.tellevo.videomake.models.CategoryModel

class TemplateListFragment(private var type: TemplateType) :
    Fragment() {
    /**
     * The framework re-creates fragments through this no-argument constructor, so a re-created
     * instance shows Fx.
     */
    constructor() : this(TemplateType.Fx)

    private lateinit var mainViewModel: HomeViewModel
    private lateinit var viewModel: LoadingViewModel
    private var binding: FragmentFXSlidesBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, since
     * binding is null then.
     */
    private val requireBinding get() = binding!!
    /**
     * Page shown after each adapter rebuild; it is only set here, to 0.
     */
    private var startPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The main view model is shared with the hosting activity
        val hostActivity = requireActivity()
        // The store and factory come from the host activity, so this resolves the same
        // HomeViewModel instance the activity and its other fragments get.
        mainViewModel = ViewModelLazy(
            HomeViewModel::class,
            ViewModelStoreProvider(hostActivity),
            ActivityViewModelFactory(hostActivity)
        ).value
        // Scoped to this fragment, so each TemplateListFragment has its own error flag.
        viewModel = ViewModelProvider(this)[LoadingViewModel::class.java]
        binding = FragmentFXSlidesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exactly one category stream is observed per view creation; Face matches none of the
        // tests and takes the last branch.
        if (type == TemplateType.Fx)
            observeFxData()
        else if (type == TemplateType.Slides)
            observeFacePicData()
        else if (type == TemplateType.FacePic)
            observeFaceData()
        else
            observeSlidesData()
        // A failed category load shows the error and refresh views; refresh asks again.
        mainViewModel.error.observe(viewLifecycleOwner) { viewModel.loading.value = it }
        requireBinding.refresh.setOnClickListener { mainViewModel.loadCategories() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and are
     * added again when it is recreated.
     */
    private fun observeFxData() {
        mainViewModel.effectCategories.observe(viewLifecycleOwner, ::onFxCategories)
        viewModel.loading.observe(viewLifecycleOwner, ::onFxLoading)
    }

    private fun observeSlidesData() {
        mainViewModel.templateCategories.observe(viewLifecycleOwner, ::onSlidesCategories)
        viewModel.loading.observe(viewLifecycleOwner, ::onSlidesLoading)
    }

    private fun observeFaceData() {
        mainViewModel.recommendCategories.observe(viewLifecycleOwner, ::onFaceCategories)
        viewModel.loading.observe(viewLifecycleOwner, ::onFaceLoading)
    }

    private fun observeFacePicData() {
        mainViewModel.categories.observe(viewLifecycleOwner, ::onFacePicCategories)
        viewModel.loading.observe(viewLifecycleOwner, ::onFacePicLoading)
    }

    /**
     * Any emitted list, even an empty one, hides the error views, because data has arrived, and
     * then rebuilds the pager.
     */
    private fun onFxCategories(categoryModel: List<CategoryModel>) {
        requireBinding.networkError.visibility = View.GONE
        requireBinding.refresh.visibility = View.GONE
        setupViewPager(categoryModel)
    }

    /**
     * The four loading handlers behave alike: true shows both error views, false hides both.
     */
    private fun onFxLoading(isLoading: Boolean) {
        if (isLoading) {
            requireBinding.networkError.visibility = View.VISIBLE
            requireBinding.refresh.visibility = View.VISIBLE
        } else {
            requireBinding.networkError.visibility = View.GONE
            requireBinding.refresh.visibility = View.GONE
        }
    }

    private fun onSlidesCategories(categoryModel: List<CategoryModel>) {
        requireBinding.networkError.visibility = View.GONE
        requireBinding.refresh.visibility = View.GONE
        setupViewPager(categoryModel)
    }

    private fun onSlidesLoading(isLoading: Boolean) {
        if (isLoading) {
            requireBinding.networkError.visibility = View.VISIBLE
            requireBinding.refresh.visibility = View.VISIBLE
        } else {
            requireBinding.networkError.visibility = View.GONE
            requireBinding.refresh.visibility = View.GONE
        }
    }

    private fun onFaceCategories(categoryModel: List<CategoryModel>) {
        requireBinding.networkError.visibility = View.GONE
        requireBinding.refresh.visibility = View.GONE
        setupViewPager(categoryModel)
    }

    private fun onFaceLoading(isLoading: Boolean) {
        if (isLoading) {
            requireBinding.networkError.visibility = View.VISIBLE
            requireBinding.refresh.visibility = View.VISIBLE
        } else {
            requireBinding.networkError.visibility = View.GONE
            requireBinding.refresh.visibility = View.GONE
        }
    }


    private fun onFacePicCategories(categoryModel: List<CategoryModel>) {
        requireBinding.networkError.visibility = View.GONE
        requireBinding.refresh.visibility = View.GONE
        setupViewPager(categoryModel)
    }

    private fun onFacePicLoading(isLoading: Boolean) {
        if (isLoading) {
            requireBinding.networkError.visibility = View.VISIBLE
            requireBinding.refresh.visibility = View.VISIBLE
        } else {
            requireBinding.networkError.visibility = View.GONE
            requireBinding.refresh.visibility = View.GONE
        }
    }


    /**
     * Called on every category emission, so each new list replaces the adapter and its pages. The
     * adapter uses childFragmentManager, so the pages are child fragments of this one.
     */
    private fun setupViewPager(categoryModel: List<CategoryModel>) {
        val pager: ViewPager = requireBinding.pager
        pager.adapter =
            CategoryPagerAdapter(type, ArrayList<CategoryTemplateFragment>(), categoryModel, childFragmentManager)
        // Passing false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(startPosition,false)
        // Keeps one page on each side of the current one alive.
        pager.offscreenPageLimit = 1
        requireBinding.tabLayout.setUpWithViewPager(pager)
        pager.addOnPageChangeListener(PageChangeListener())
    }

    class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

    }

}
