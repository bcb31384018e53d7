/*
 * Shows the templates tagged with one label in a two-column staggered grid. start puts the label
 * into the intent, and onCreate reads it back. initViews then wires the LiveData observers and the
 * adapter, and loadLabel opens a loading dialog and asks LabelViewModel to fetch. Each loading
 * emission closes the dialogs, and each list emission refills the adapter and switches between the
 * grid and the empty placeholder. Tapping a card opens the preview screen with the whole list and
 * the tapped index.
 */
package com.tellevo.videomake.activity.label

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsTracker
import app.base.BaseBindingActivity
import app.binding.ActivityLabelBinding
import com.tellevo.videomake.activity.render.ActivityViewModelFactoryProvider as ActivityViewModelFactory
import com.tellevo.videomake.activity.render.ActivityViewModelStoreProvider as ViewModelStoreProvider
import app.home.HomeViewModel
import app.label.TemplateAdapter
import app.viewmodel.LabelViewModel
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import com.tellevo.videomake.customviews.FixedStaggerLayoutManager
import com.tellevo.videomake.models.TemplateModel

class LabelActivity : BaseBindingActivity<ActivityLabelBinding>() {

    private val labelViewModel by viewModels<LabelViewModel>()
    private lateinit var profileViewModel: HomeViewModel

    private var adapter: TemplateAdapter? = null
    /**
     * Placeholder only; onCreate always overwrites it, using the intent extra or its own fallback.
     */
    private var label: String = "Unkonw"

    companion object {
        val KEY_WHERE = "key_where"
        fun start(context: Activity, label: String) {
            val intent = Intent(context, LabelActivity::class.java)
            intent.putExtra(KEY_WHERE, label)
            context.startActivity(intent)
            // Passing 0, 0 turns off the opening animation; onBackPressed does the same for the
            // closing one.
            context.overridePendingTransition(0, 0)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun createBinding(): ActivityLabelBinding {
        return ActivityLabelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (redirectedToSplash) {
            // This leaves before any view setup, so profileViewModel stays unassigned on this
            // path, which is fine because nothing below runs.
            finish()
            return
        }

        // Must be assigned before initViews, because the TemplateAdapter constructor there reads
        // it; reading an unset lateinit throws UninitializedPropertyAccessException.
        profileViewModel = ViewModelLazy(
            HomeViewModel::class,
            ViewModelStoreProvider(this),
            ActivityViewModelFactory(this),
        ).value

        label = intent.getStringExtra(KEY_WHERE) ?: "Unknown"
        initViews()

        // Runs after initViews, so the observers and the adapter already exist when results
        // arrive.
        loadLabel(label)
        AnalyticsTracker.logShowTagPage(label)
    }

    private fun loadLabel(title: String) {
        showLoadingDialog()
        labelViewModel.fetchLabel(title)
    }

    private fun initViews() {
        binding.tvTitle.text = "# $label"
        labelViewModel.loading().observe(this) {
            onLoadingChanged(it)
        }
        labelViewModel.labels().observe(this) {
            updateEmptyState(it)
        }

        adapter = TemplateAdapter(true, profileViewModel)
        binding.rvResult.adapter = adapter
        // Uses the list currently held by the LiveData; if it has no value yet, the tap does
        // nothing. The type comes from the first element and is applied to the whole copied list.
        // pos is found by equals(), so tapping the third card gives 2, and an item missing from
        // the list gives -1.
        adapter?.setOnItemClickListener { _, item ->
            labelViewModel.labels().value?.let {
                val data = ArrayList<TemplateModel>()
                data.addAll(it)
                val type = data[0].type
                var pos = data.indexOf(item)
                TemplatePreviewActivity.startPreview(
                    this,
                    pos,
                    type,
                    data,
                    ""
                )
            }
        }
        // Two spans stacked vertically.
        binding.rvResult.layoutManager = FixedStaggerLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.ivBack.click {
            onBackPressed()
        }
    }

    /**
     * The adapter is filled before visibility changes. INVISIBLE, unlike GONE, keeps each hidden
     * view's layout space.
     */
    private fun LabelActivity.updateEmptyState(it: MutableList<TemplateModel>) {
        adapter?.setItems(it)
        if (it.size > 0) {
            binding.rvResult.visibility = View.VISIBLE
            binding.ivEmptyHolder.visibility = View.INVISIBLE
            binding.tvEmpty.visibility = View.INVISIBLE
        } else {
            binding.rvResult.visibility = View.INVISIBLE
            binding.ivEmptyHolder.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun onLoadingChanged(it: Boolean) {
        // Any emission, true or false, closes every open dialog.
        dismissAllDialogs()
    }

}

/**
 * Click listener that disables the view for [interval] ms after each click.
 */
private inline fun View.click(interval: Long = 500L, crossinline action: () -> Unit) {
    // The view is made non-clickable before the action and re-enabled after interval, so a second
    // tap within 500 ms is ignored.
    setOnClickListener {
        isClickable = false
        action()
        postDelayed({ isClickable = true }, interval)
    }
}
