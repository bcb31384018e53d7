/*
 * Runs a search screen: the user types a keyword or taps a history tag, and SearchViewModel is
 * asked for templates, which fill a two-column staggered grid. Callers launch it through start,
 * whose extras decide whether a search runs at once or the key only becomes the input hint. The
 * searchMode field switches the screen between the history tags and the results, and only
 * setResultVisibility writes it. The view model's LiveData drives the screen: keyword history
 * rebuilds the tags, results change the mode, and any change in the searching state closes the
 * loading dialog.
 */
package com.tellevo.videomake.activity.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsTracker
import app.base.BaseBindingActivity
import app.binding.ActivitySearchBinding
import com.tellevo.videomake.activity.render.ActivityViewModelFactoryProvider as ActivityViewModelFactory
import com.tellevo.videomake.activity.render.ActivityViewModelStoreProvider as ViewModelStoreProvider
import app.home.HomeViewModel
import app.label.TemplateAdapter
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import com.tellevo.videomake.customviews.FixedStaggerLayoutManager
import com.tellevo.videomake.models.TemplateModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.LinkedHashSet
import search.SearchViewModel
import tellevo.xqys.videomake.R

/**
 * 搜索界面
 */
class SearchActivity : BaseBindingActivity<ActivitySearchBinding>() {

    /**
     * Built in setupListeners. Because it is nullable, a call made before then does nothing.
     */
    private var templateAdapter: TemplateAdapter? = null

    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Must be assigned in onCreate before setupListeners runs, because the adapter is built from
     * it there.
     */
    private lateinit var templateViewModel: HomeViewModel

    /**
     * MODE_NORMAL shows the history tags and MODE_RESULT hides them. The cancel button and
     * updateHistoryTags read this value to decide what to do.
     */
    private var searchMode = MODE_NORMAL

    private var needSearch = true

    /* The base class's names, as this screen reads them. */
    private val viewBinding get() = binding
    private val isRedirectedToSplash get() = redirectedToSplash
    private var fromWhere = "Unkonw"

    companion object {
        val KEY_NEED_SEARCH = "key_need_search"
        val KEY_SEARCH = "key_search"
        val KEY_FROM_WHERE = "key_where"
        const val MODE_NORMAL = 0
        const val MODE_RESULT = 1

        /**
         * Packs the three extras that onCreate reads back. With needSearch true, key is searched
         * at once; with false, it is only shown as the hint.
         */
        fun start(
            context: Activity,
            fromWhere: String,
            needSearch: Boolean,
            key: String
        ) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(KEY_FROM_WHERE, fromWhere)
            intent.putExtra(KEY_NEED_SEARCH, needSearch)
            intent.putExtra(KEY_SEARCH, key)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishes and returns before any binding or view model is touched.
        if (isRedirectedToSplash) {
            finish()
            return
        }
        templateViewModel = ViewModelLazy(
            HomeViewModel::class,
            ViewModelStoreProvider(this),
            ActivityViewModelFactory(this)
        ).value

        // A missing extra gives false, so the screen opens ready for typing, and a missing key
        // gives an empty string.
        needSearch = intent.getBooleanExtra(KEY_NEED_SEARCH, false)
        fromWhere =  intent.getStringExtra(KEY_FROM_WHERE)?:"Unknown"
        val inputHint = intent.getStringExtra(KEY_SEARCH) ?: ""

        setupListeners()
        // Starts in MODE_NORMAL, which shows history tags only if the history is already loaded
        // and not empty.
        setResultVisibility(searchMode)

        viewBinding.viewSearch.isFocusableInTouchMode = true
        if (needSearch) {
            viewBinding.viewSearch.setText(inputHint)
            viewBinding.viewSearch.setSelection(inputHint.length)

            performSearch()

            // Set after setText, so the icon is shown even when the key is empty and the text
            // watcher has just hidden it.
            viewBinding.ivDelete.visibility = View.VISIBLE
        } else {
            viewBinding.viewSearch.requestFocus()
            viewBinding.viewSearch.hint = inputHint
            viewBinding.ivDelete.visibility = View.INVISIBLE
        }
    }



    private fun setupListeners() {
        viewBinding.viewSearch.setOnEditorActionListener{ textView: TextView, i: Int, keyEvent: KeyEvent? ->
            onEditorAction(textView,i,keyEvent)
        }

        // Any emission closes dialogs, including the loading dialog that performSearch opens.
        viewModel.isSearching.observe(this) {
            onSearchStateChanged(it)
        }
        viewModel.keywordHistory.observe(this) {
            updateHistoryTags(it)
        }

        viewModel.trends.observe(this,::onHistoryChanged)
        viewModel.templates.observe(this, ::onSearchResults)

        templateAdapter = TemplateAdapter(true, templateViewModel)
        viewBinding.rvResult.adapter = templateAdapter

        // The tapped model is wrapped in a one-element list, so preview index 0 is that model.
        // Image models open no preview and are logged with a fixed 3 where video models pass
        // not_shot. Both kinds also log a search.
        templateAdapter?.onItemClickListener = { _, templateModel ->
            val jList = mutableListOf(templateModel)

            // 进入预览界面
            if (!templateModel.isImageModel()) {
                TemplatePreviewActivity.startPreview(
                    this,
                    0,
                    jList[0].type,
                    jList,
                    "Search"
                )

                AnalyticsTracker
                    .logClickVideo(
                        "搜索",
                        templateModel.pname_chs ?: "",
                        templateModel.vip,
                        templateModel.not_shot ?: 0,
                        "SearchResult"
                    )
            }else{
                AnalyticsTracker.logClickVideo(
                    "搜索",
                    templateModel.pname_chs?:"",
                    templateModel.vip,
                    3,
                    "SearchResult")
            }
            AnalyticsTracker
                .logSearch(
                    fromWhere,
                    templateModel.pname_chs ?: "Unknown",
                    templateModel.vip
                )
        }
        // Two columns, scrolling vertically.
        viewBinding.rvResult.layoutManager = FixedStaggerLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL)
        viewBinding.ivDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Blocks repeated taps for 500 ms; the posted runnable turns clicking back on.
                viewBinding.ivDelete.isClickable = false
                setResultVisibility(MODE_NORMAL)
                // Clearing the text makes the watcher below hide this icon again.
                viewBinding.viewSearch.setText("")
                viewBinding.ivDelete.postDelayed({
                    viewBinding.ivDelete.isClickable = true
                }, 500)
            }
        })

        viewBinding.viewSearch.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (null == editable) {
                    return
                }
                val len = editable.toString().length
                if (len >= 1) {
                    viewBinding.ivDelete.visibility = View.VISIBLE
                } else {
                    viewBinding.ivDelete.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })

        viewBinding.tvCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                viewBinding.tvCancel.isClickable = false
                // In result mode, Cancel returns to the history view and clears the input.
                // Otherwise it leaves the screen.
                if (searchMode == MODE_RESULT) {
                    setResultVisibility(MODE_NORMAL)
                    viewBinding.viewSearch.setText("")
                } else {
                    onBackPressed()
                }

                viewBinding.tvCancel?.postDelayed({
                    viewBinding.tvCancel.isClickable = true
                }, 500)
            }
        })

        viewBinding.flowLayout.setOnTagClickListener { view, position, parent ->
            onHistoryTagClick(view, position, parent)
        }
    }

    /**
     * Returns true for every action, so the event is always consumed, but only IME_ACTION_SEARCH
     * starts a search.
     */
    private fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            performSearch()
        }
        return true
    }

    private fun onSearchStateChanged(isSearching: Boolean?) {
        dismissAllDialogs()
    }

    /**
     * Shows a loading dialog that stays up until isSearching emits. The boolean resource
     * R.bool.nesidd is passed as the second argument of search.
     */
    private fun performSearch() {
        showLoadingDialog()

        val hasRecommend = resources.getBoolean(R.bool.nesidd)

        // 搜索内容
        var searchTXT: String = viewBinding.viewSearch.text.toString()
        // Logs the typed text before the hint fallback. With empty input and the hint "cat", an
        // empty string is logged and "cat" is searched.
        AnalyticsTracker.logSearchKey(fromWhere, searchTXT)
        if (searchTXT.isEmpty()) {
            searchTXT = viewBinding.viewSearch.hint?.toString() ?: ""
        }
        viewModel.search(searchTXT,hasRecommend)
    }

    /**
     * Visibility changes only in MODE_NORMAL, so results on screen are not covered. The adapter is
     * always rebuilt from at most the first six keywords in set order: nine entries give
     * subList(0, 6) and four give all four.
     */
    private fun updateHistoryTags(keywordHistory: LinkedHashSet<String>) {
        if (searchMode == MODE_NORMAL) {
            if (keywordHistory.size > 0) {
                viewBinding.tvHistory.visibility = View.VISIBLE
                viewBinding.flowLayout.visibility = View.VISIBLE
            } else {
                viewBinding.tvHistory.visibility = View.GONE
                viewBinding.flowLayout.visibility = View.GONE
            }
        }
        viewBinding.flowLayout.adapter =
            object : TagAdapter<String>(
                keywordHistory.toList().subList(
                    0,
                    keywordHistory.size.coerceAtMost(6)
                )
            ) {
                override fun getView(flowLayout: FlowLayout, position: Int, s: String): View {
                    return LayoutInflater.from(this@SearchActivity)
                        .inflate(R.layout.item_history, flowLayout, false)
                        .apply {
                            findViewById<TextView>(R.id.tv_history_item)!!.text = s
                        }
                }
            }
    }

    private fun onHistoryChanged(templates: List<TemplateModel>) {
    }

    /**
     * The order matters on empty results: setResultVisibility(MODE_NORMAL) hides tvEmpty, so
     * tvEmpty is made visible afterwards.
     */
    private fun onSearchResults(templates: List<TemplateModel>) {
        templateAdapter?.setItems(templates)

        if (templates.size > 0) {
            setResultVisibility(MODE_RESULT)
            viewBinding.rvResult.visibility = View.VISIBLE
            viewBinding.tvEmpty.visibility = View.GONE
        } else {
            setResultVisibility(MODE_NORMAL)
            viewBinding.rvResult.visibility = View.INVISIBLE
            viewBinding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun setResultVisibility(mode: Int) {
        searchMode = mode
        when (mode) {
            MODE_NORMAL -> {
                val keywordHistory = viewModel.keywordHistory.value
                // A null history maps to -1 and is treated as empty.
                if ((keywordHistory?.size ?: -1) > 0) {
                    viewBinding.tvHistory.visibility = View.VISIBLE
                    viewBinding.flowLayout.visibility = View.VISIBLE
                } else {
                    viewBinding.tvHistory.visibility = View.GONE
                    viewBinding.flowLayout.visibility = View.GONE
                }
                viewBinding.rvResult.visibility = View.INVISIBLE
                viewBinding.tvEmpty.visibility = View.GONE
            }
            // Result mode leaves rvResult and tvEmpty for onSearchResults to set.
            MODE_RESULT -> {
                viewBinding.tvHistory.visibility = View.GONE
                viewBinding.flowLayout.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

    /**
     * The position indexes the full history list in the same order the tag adapter uses, so each
     * of the first six tags maps to its own keyword. An out-of-range position gives null from
     * getOrNull and nothing happens. The click is always reported as handled.
     */
    private fun onHistoryTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        viewModel.keywordHistory.value?.toList()?.let{
            it.getOrNull(position)
        }?.let {
            viewBinding.viewSearch.setText(it)
            viewBinding.viewSearch.setSelection(it.length)
            performSearch()
        }

        return true
    }

    override fun createBinding(): ActivitySearchBinding =
            ActivitySearchBinding.inflate(layoutInflater)

}
