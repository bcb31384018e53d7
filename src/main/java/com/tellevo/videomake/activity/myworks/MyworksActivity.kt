/*
 * Shows a user's works in two swipeable lists with matching tabs, plus a Manage button that first
 * puts the shown list into a selection mode and then asks it to delete. The pager's page callback
 * records the current tab and resets the shared mode. The tab listeners restyle each tab's custom
 * view. The activity and the lists exchange state only through the HomeViewModel's live values.
 * onCreate must set up the pager before the tabs, because the mediator needs the pager's adapter
 * to build its tabs.
 */
package com.tellevo.videomake.activity.myworks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingActivity
import app.binding.MyWorksBinding
import app.dialogs.DialogUtils
import app.home.HomeViewModel
import app.works.WorkTypePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.workmodel.WorkType
import tellevo.xqys.videomake.R

class MyworksActivity : BaseBindingActivity<MyWorksBinding>() {
    /**
     * Index of the page being shown. The page callback keeps it up to date; the Manage click and
     * the initial tab styling read it.
     */
    var currentTab: Int = 0
    // Shared with the lists (WorksFragment): pageCount is their mode, workCount a delete request.
    private val host: HomeViewModel by viewModels()

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, MyworksActivity::class.java))
        }
    }

    /**
     * Titles are indexed by pager position, so their order must match the WorkType list given to
     * the adapter.
     */
    private val tabTitles by lazy {
        arrayListOf(
            resources?.getString(R.string.my_works),resources?.getString(R.string.my_favorite)
        )
    }

    // Ignores repeated taps until the delay has passed.
    private class BackClickListener(private val button: View,private val delayMillis: Long,private val activity: MyworksActivity):
        View.OnClickListener {

        private class ReenableClickRunnable(private val button: View): Runnable{
            override fun run() {
                button.isClickable = true
            }
        }

        /**
         * Disables the button before navigating back and re-enables it after delayMillis, so a
         * double tap within 500 ms cannot trigger a second back press.
         */
        override fun onClick(v: View) {
            button.isClickable = false
            activity.onBackPressed()
            button.postDelayed(
                ReenableClickRunnable(
                    button
                ), delayMillis)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class has redirected, the activity finishes at once and skips all view
        // setup.
        if (redirectedToSplash) {
            finish()
            return
        }
        setupViewPager()
        setupTabLayout()
        setupManage()
        binding.back.setOnClickListener(
            BackClickListener(
                binding.back,
                500L, this
            )
        )
    }

    private fun setupViewPager() {
        // Page 0 is WORKS and page 1 is IMAGE_WORKS; setupManage maps these to modes 1 and 2.
        binding.pager.adapter = WorkTypePagerAdapter(this, arrayListOf(WorkType.WORKS,WorkType.IMAGE_WORKS))
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
                // Changing page clears any selection mode. Otherwise the Delete label and the
                // previous list's mode would carry over to the new page.
                host.pageCount.value = 0
            }
        })
    }

    /**
     * Manage selects in the shown list (works 1, the other tab 2); tapped again, it asks to delete
     * the checked ones. With none checked the list goes back to normal (0).
     */
    private fun setupManage() {
        binding.manage.setOnClickListener {
            val mode = if (currentTab == 0) 1 else 2
            // Example on tab 0: the first tap moves pageCount from 0 to 1 and the label becomes
            // Delete; a second tap sees pageCount already 1 and sets workCount to 1 instead.
            if (host.pageCount.value == mode) host.workCount.value = mode else host.pageCount.value = mode
        }
        host.pageCount.observe(this) { binding.manage.setText(if (it == 1 || it == 2) R.string.delete else R.string.manage) }
    }

    private fun setupTabLayout() {
        // attach() creates one tab per adapter item and calls configureTab for each, which needs
        // the adapter set by setupViewPager.
        TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                applySelectedTabStyle(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyUnselectedTabStyle(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Selecting the tab that matches currentTab keeps the tab row in line with the pager's
        // starting page.
        binding.tab.selectTab(binding.tab.getTabAt(currentTab))
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.item_tablayout)
        val title = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)
        val red = tab.customView?.findViewById<TextView>(R.id.tv_tab_red)
        title?.setTextColor(ContextCompat.getColor(this, R.color.tab_works))
        title?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            DialogUtils.dpToPx(16).toFloat()
        )
        title?.text = tabTitles[position]
        // The badge is given a count of 0 and hidden; nothing here ever shows it.
        red?.text = 0.toString()
        red?.isInvisible = true

        // Styles are applied here directly because the selection listener may not fire for the tab
        // that is already selected when the tabs are created.
        if (position == currentTab) {
            applySelectedTabStyle(tab)
        } else {
            applyUnselectedTabStyle(tab)
        }
    }

    private fun applySelectedTabStyle(tab: TabLayout.Tab?) {
        val title = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        // setTextAppearance(int) needs API 23. It can reset text color and size, so both are set
        // again afterwards.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && title != null) {
            title.setTextAppearance(R.style.font_bold)
        }
        title?.setTextColor(ContextCompat.getColor(this, R.color.tab_works))
        title?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DialogUtils.dpToPx(16).toFloat()
        )
        // The selected tab hides its indicator view, while applyUnselectedTabStyle shows it.
        tab?.customView?.findViewById<View>(R.id.view_indicator)?.isInvisible = true
    }

    private fun applyUnselectedTabStyle(tab: TabLayout.Tab?) {
        val title = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && title != null) {
            title.setTextAppearance(R.style.font_regular)
        }
        title?.setTextColor(ContextCompat.getColor(this, R.color.white_60))
        title?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DialogUtils.dpToPx(16).toFloat()
        )
        // Unselected tabs also re-hide the badge and use the dimmer white_60 color.
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_red)?.isInvisible = true
        tab?.customView?.findViewById<View>(R.id.view_indicator)?.isVisible = true
    }

    override fun createBinding(): MyWorksBinding = MyWorksBinding.inflate(layoutInflater)

}
