/*
 * Builds the home screen: a search bar, settings and VIP buttons, a horizontal banner list and a
 * child template list fragment. In onCreateView it inflates the binding and gets the
 * activity-scoped HomeViewModel, and both must exist before onViewCreated runs. onViewCreated
 * wires the views first and then observes the banners and the app config. A config value starts a
 * search-hint rotation that reposts itself every 3 seconds through one stored Runnable.
 * onDestroyView cancels that Runnable.
 */
package app.home2

import android.animation.ArgbEvaluator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.binding.SlideshowFragmentBinding
import app.home.HomeViewModel
import app.label.BannerAdapter
import app.prefs.AppPreferences
import app.prefs.isVip2
import app.templates.TemplateListViewModel
import app.ui.template.TemplateListFragment
import app.ui.template.TemplateType
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import com.tellevo.videomake.activity.purchase.PurchaseActivity
import com.tellevo.videomake.activity.search.SearchActivity
import com.tellevo.videomake.activity.setting.SettingActivity
import com.tellevo.videomake.models.AppConfig
import com.tellevo.videomake.models.BannerModel
import com.tellevo.videomake.models.BannerResponse
import tellevo.xqys.videomake.R

class HomeFragment : Fragment() {

    /**
     * Set in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SlideshowFragmentBinding
    private var pageIndex: Int = 1
    /**
     * Holds either a freshly added child fragment or the one the child FragmentManager restored
     * under the "VideoSlide" tag.
     */
    private var slidesFragment: TemplateListFragment? = null

    /**
     * Scoped to the host activity, so it is shared with anything else in that activity that asks
     * for HomeViewModel.
     */
    private lateinit var mainViewModel: HomeViewModel
    private lateinit var viewModel: TemplateThemeViewModel
    /**
     * Shows the list only when at least one banner is present. A null or empty list leaves the
     * visibility unchanged. It needs the adapter from setupBannerList, which onViewCreated creates
     * before it attaches this observer.
     */
    fun onBannersLoaded(response: BannerResponse) {
        val data = response.banners
        if (data != null && data.size > 0) {
            binding.rvAnimeCate.visibility = View.VISIBLE
            adapter.setData(data!!)

        }
    }
    /**
     * Gives the child container the scroll view's height. It is called through post because before
     * the first layout pass that height is still 0.
     */
    private fun adjustContainerHeight() {
        val container = binding.fragmentContainer
        val params = container.layoutParams
        params.height = binding.scrollView.height
        container.layoutParams = params
    }



    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.e("xxxxx", "HomeFragment onCreateView")
        // viewModels() returns a lazy, and reading value resolves it now to the activity's
        // instance.
        mainViewModel = requireActivity().viewModels<HomeViewModel>().value
        viewModel = ViewModelProvider(this).get(TemplateThemeViewModel::class.java)

        binding = SlideshowFragmentBinding.inflate(layoutInflater)

        // Restores the value written in onSaveInstanceState, or 0 on a first creation.
        currentIndex = savedInstanceState?.getInt("currentIndex") ?: 0
        return binding.getRoot()
    }


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a VIP change made while another screen was in front shows on
        // return.
        binding.vip.setVisibility(if (AppPreferences.isVip2()) View.GONE else View.VISIBLE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentIndex", currentIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupBannerList must run before the banner observer below is attached, because
        // onBannersLoaded writes to the adapter it creates.
        setupSlides()

        setupHeader()
        setupClickListeners()
        setupBanners()

        setupBannerList()


        // The banner source is nullable, so nothing is observed when it is null. Using the view
        // lifecycle owner stops delivery once the view is destroyed.
        mainViewModel.banner?.observe(getViewLifecycleOwner(), Observer { this.onBannersLoaded(it) })
        mainViewModel.appConfig.observe(getViewLifecycleOwner(), Observer { this.onConfigChanged(it) })

        binding.fragmentContainer.post {
            adjustContainerHeight()
        }
    }


    private lateinit var adapter: BannerAdapter
    private fun setupBannerList() {
        adapter = BannerAdapter()
        // Opens the preview for the banner's category cid. It passes the activity-scoped
        // TemplateListViewModel so the preview shares that list state. Any exception is caught and
        // the tap then does nothing.
        adapter.setOnBannerClick { view: View, item: BannerModel ->
            try {
                val vm: TemplateListViewModel =
                    ViewModelProvider(requireActivity()).get(
                        TemplateListViewModel::class.java
                    )

                TemplatePreviewActivity.startPreviewWithCate(
                    requireActivity(),
                    0,
                    0,
                    vm,
                    item.cid,
                    "",
                )
            } catch (ignore: Exception) {
            }
        }
        binding.rvAnimeCate.adapter = adapter
        binding.rvAnimeCate.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }


    /**
     * Uses add rather than replace. setupSlides checks the tag first, so the fragment is not added
     * twice.
     */
    private fun addFragment(manager: FragmentManager, fragment: Fragment, tag: String) {
        manager.beginTransaction()
            .add(R.id.fragment_container, fragment, tag)
            .commit()
    }

    private fun setupSlides() {
        val manager = childFragmentManager
        // After recreation the child FragmentManager has already restored the fragment under this
        // tag, and it is reused instead of being added again.
        var fragment = manager.findFragmentByTag("VideoSlide")
        if (fragment == null) {
            slidesFragment = TemplateListFragment(TemplateType.Slides)
            fragment = slidesFragment
            addFragment(manager, fragment!!, "VideoSlide")
        } else {
            slidesFragment = (fragment as TemplateListFragment?)!!
        }
    }

    private fun setupHeader() {

    }

    private fun setupClickListeners() {
        binding.viewSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The button stays unclickable for 500 ms, so quick repeated taps start only one
                // activity.
                binding.viewSearch.isClickable = false
                // 记录点击搜索视频
                AnalyticsTracker.logClickSearchVideo()
                SearchActivity.start(requireActivity(), "ChangeFace", false, "")
                binding.viewSearch.postDelayed({ binding.viewSearch.isClickable = true }, 500)
            }
        })
        binding.setting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                binding.setting.isClickable = false
                SettingActivity.start(requireActivity())
                binding.setting.postDelayed({ binding.setting.isClickable = true }, 500)

            }
        })
        binding.vip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                binding.vip.isClickable = false
                PurchaseActivity.start(requireActivity(), "", "")
                binding.vip.postDelayed({ binding.vip.isClickable = true }, 500)

            }
        })
        // Does the same as viewSearch, so both search views lead to the same screen and log the
        // same event.
        binding.tvSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                binding.tvSearch.isClickable = false
                // 记录点击搜索视频
                AnalyticsTracker.logClickSearchVideo()
                SearchActivity.start(requireActivity(), "ChangeFace", false, "")
                binding.tvSearch.postDelayed({ binding.tvSearch.isClickable = true }, 500)
            }
        })
    }

    private fun setupBanners() {
    }

    /**
     * The hint index wraps with a modulo. With 5 hints, index 7 shows 7 % 5 = 2. Any pending
     * Runnable is removed before the next one is posted, so only one chain runs, and each step
     * advances the index by 1 after 3000 ms. An empty textInternational makes the modulo throw
     * ArithmeticException.
     */
    fun rotateHint(index: Int, appConfig: AppConfig) {
        binding.viewSearch.setHint(appConfig.textInternational.get(index % appConfig.textInternational.size))
        hintRunnable?.let { binding.viewSearch.removeCallbacks(it) }
        val next = Runnable { onHintTimer(index, appConfig) }
        hintRunnable = next
        binding.viewSearch.postDelayed(
            next,
            3000
        )
    }

    fun onHintTimer(index: Int, appConfig: AppConfig) {
        rotateHint(index + 1, appConfig)
    }

    val argbEvaluator = ArgbEvaluator();

    private var hintRunnable: Runnable? = null

    /**
     * A null config is ignored. Each non-null config restarts the rotation from index 0.
     */
    fun onConfigChanged(appConfig: AppConfig?) {
        if (null != appConfig) {
            rotateHint(0, appConfig)
        }
    }

    /**
     * Saved to and restored from the instance state under "currentIndex".
     */
    private var currentIndex = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Removes the pending hint step so the 3-second chain stops along with the view.
        hintRunnable?.let { binding.viewSearch.removeCallbacks(it) }
        hintRunnable = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
