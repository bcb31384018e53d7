/*
 * Shows a vertically snapping list of template preview videos, keeps the template nearest the list
 * centre playing, and lets the user favourite, report, share or use the selected one. The
 * companion's start functions put the template list or list view model into TemplateManager and
 * pass index, type and category extras. onCreate wires the list, reads those extras, asks
 * TemplateViewModel to load, then observes its LiveData. The view model's selectedTemplate is the
 * shared state: snapping updates it, and its observers rebind the title, duration, material
 * counts, download button and aspect ratio. Tapping download hands a DownloadCallback to the
 * model; for the still-selected template, the callback reads its stored materials and opens
 * RenderActivity.
 */
package com.tellevo.videomake.activity.previewtemplate

import io.reactivex.rxjava3.disposables.Disposable
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingActivity
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.MainActivity
import com.tellevo.videomake.activity.label.LabelActivity
import com.tellevo.videomake.activity.render.RenderActivity
import com.tellevo.videomake.activity.report.ReportActivity
import com.tellevo.videomake.database.entity.FavoriteData
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.models.DownloadState
import com.tellevo.videomake.models.TemplateModel
import app.binding.ActivityTemplatePreviewBinding
import app.db.AppDatabaseHolder
import app.dialogs.DialogUtils
import app.guide.ui.GuideAdapter
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.math.abs
import app.template2.TemplateManager
import app.media.MediaShare
import app.media.TimeFormatter
import tellevo.xqys.videomake.R
import snap.TemplateSnapHelper
import app.template.TemplateViewModel
import app.templates.TemplateListViewModel
import app.ui.template.TemplateType
import com.google.android.exoplayer2.SimpleExoPlayer
import download.UIMode as DownloadUIMode
import widget.OnSnapPositionListener
import widget.SnapOnScrollListener

class TemplatePreviewActivity : BaseBindingActivity<ActivityTemplatePreviewBinding>() {
    /**
     * Index of the template to show first. It starts from the "index" extra and is overwritten on
     * each snap, so a reloaded list is selected and scrolled at the last snapped position.
     */
    private var selectedIndex = 0
    private var cateId = 0
    private var cateType = 0
    private var needMore = false
    private var cateName = "unknown"
    private var displayMode = TemplateType.Slides
    private val viewModel: TemplateViewModel by viewModels()
    private val adapter: GuideAdapter by lazy { GuideAdapter() }

    private var timer = Timer()
    /**
     * Held weakly so that remembering the chosen PlayerView does not keep a recycled or detached
     * item view reachable. resumePlayer, pausePlayer and onDestroy read it and do nothing once it
     * is cleared.
     */
    private var playerRef: WeakReference<PlayerView>? = null

    /**
     * Receives the result of TemplateModel.downloadTemplate: the template model or null, plus an
     * int code. It holds a strong reference to the activity so it can read the current selection
     * and start the next screen.
     */
    private class DownloadCallback(private val f: TemplatePreviewActivity) :
        Function2<TemplateModel?, Int, Unit> {

        private fun onDownloadComplete(): Unit {
        }

        private fun onMaterialsLoaded(
            disposable: Disposable?,
            this0: TemplatePreviewActivity,
            model: TemplateModel,
            materials: TemplateMaterials?
        ): Unit {
            // The lookup finishes asynchronously, so a missing materials row or a closing activity
            // must not open RenderActivity.
            if (materials != null && !this0.isFinishing) {
                Log.e("test", "4")
                val current = this0.viewModel.selectedTemplate.value
                // The user may have snapped to another template while the lookup ran. Only a
                // result for the template still selected starts rendering and logs the use. For
                // example, a result for id 12 that arrives after the selection moved to id 15 is
                // dropped.
                if (current?.id == model.id) {
                    Log.e("test", "5")
                    RenderActivity.start(
                        this0,
                        model,
                        materials
                    )
                    val modelName = model.name
                    val count = model.useMediaCount
                    AnalyticsTracker.logClickUseSlideTemplate(modelName ?: "", count)
                }
            }
            // The subscription reaches here through the captured variable. It is passed on even
            // when materials are null or the selection moved.
            if (disposable != null) {
                DialogUtils.dismissSafely(disposable)
            }
        }

        private fun onDownloadError(e: Throwable): Unit {
            DialogUtils.showCenteredToast(e.localizedMessage)
        }


        override fun invoke(tm: TemplateModel?, code: Int) {
            Log.e("test", "1")
            // A null model means no template came back, so the user sees the version-check message
            // and nothing else happens.
            if (tm == null) {
                DialogUtils.showCenteredToast(
                    CommonApplication.getContext().getString(R.string.template_version_check_failed)
                )
                return
            }
            // In Fx mode the callback only records analytics for the selected template. In any
            // other mode it loads the saved materials to continue to rendering.
            if (f.displayMode == TemplateType.Fx) {
                val selected = f.viewModel.selectedTemplate.value
                if (selected?.id == tm.id) {
                    AnalyticsTracker.logClickUseFxTemplate(tm.name ?: "")
                }
            } else {
                Log.e("test", "2")
                val selected = f.viewModel.selectedTemplate.value
                if (selected?.id == tm.id) {
                    Log.e("test", "3")
                    // Declared before it is assigned so the callbacks can capture it. The lambdas
                    // read the variable when they run, not when they are created, so they see the
                    // subscription once subscribe has returned.
                    var disposable: Disposable? = null
                    // take(1) turns the DAO stream into a single lookup. The query runs on the io
                    // scheduler and the result is delivered on the main thread, where views and
                    // startActivity are used.
                    disposable =
                        AppDatabaseHolder.database.templateMaterialsDao[tm.id.toString()]
                            .take(1).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                                onMaterialsLoaded(disposable, f, tm, it)
                            }, {
                                onDownloadError(it)
                            }, {
                                onDownloadComplete()
                            })
                }
            }
        }
    }

    /**
     * Delegates to the companion's startDownload with this activity as the target of the callback.
     */
    private fun downloadModel(model: TemplateModel): Unit {
        startDownload(model, this)
    }

    private fun getIntroLabel(): String {
        val vid = this.viewModel.selectedTemplate.value?.video
        val cp = this.viewModel.selectedTemplate.value?.cover
        val t = this.viewModel.selectedTemplate.value?.name
        // Fixed text that the share button sends as its message.
        return "片头"
    }

    // Picks the child closest to the list's vertical centre as the active player.
    private fun updateVisiblePlayer(rv: RecyclerView): Unit {
        // Starting at 100000 px, any child closer than that becomes the first candidate. Example:
        // list centre 960, children centred at 300, 900 and 1500 give 660, 60 and 540. The first
        // becomes top and is paused when the second wins; the third is paused directly.
        var topPv: PlayerView? = null
        var topMinDiff = 100000
        for (child in rv.children) {
            val pv = child.findViewById<PlayerView>(R.id.pv_guide)
            val parentRect = Rect()
            rv.getGlobalVisibleRect(parentRect)
            val childRect = Rect()
            child.getGlobalVisibleRect(childRect)
            val diffY = abs(parentRect.centerY() - childRect.centerY())
            if (diffY < topMinDiff) {
                topMinDiff = diffY
                topPv?.player?.setPlayWhenReady(false)
                topPv = pv
            } else {
                pv?.player?.setPlayWhenReady(false)
            }
        }

        // Storing the winner lets onResume, onPause and onDestroy act on it later. resumePlayer
        // then restarts it from 0 unless it is already playing.
        playerRef = WeakReference<PlayerView>(topPv)
        this.resumePlayer()
        // Every play icon is hidden, including the one on the chosen item.
        for (child in rv.children) {
            val iv = child.findViewById<ImageView>(R.id.iv_play) ?: continue
            iv.visibility = View.INVISIBLE
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        // redirectedToSplash comes from the base activity. When it is true, the screen closes
        // before any view or observer is set up.
        if (redirectedToSplash) {
            finish()
            return
        }

        // Order matters. The adapter and layout manager must exist before readIntentExtras
        // triggers the load and registers the list observer that fills the adapter and scrolls.
        // initPager needs needMore to be read first.
        this.initRecyclerView()
        this.readIntentExtras()
        this.initClickListeners()
        this.bindCurrentModel()
        this.initPager()

        // The intent "type" is an int compared against enum ordinals. Face-based types hide the
        // favourite control.
        if (cateType == TemplateType.Face.ordinal || cateType == TemplateType.FacePic.ordinal) {
            this.binding.flFavorite.visibility = View.GONE
        }
        // The share row is hidden when the need_login resource is false.
        if (!resources.getBoolean(R.bool.need_login)){
            binding.rlShare.visibility = View.GONE
        }
    }

    override fun createBinding(): ActivityTemplatePreviewBinding {
        return ActivityTemplatePreviewBinding.inflate(layoutInflater)
    }

    private fun initClickListeners(): Unit {
        // Each click handler below disables its view for 500 ms, so a double tap does not fire the
        // action twice.
        this.binding.ivBack.let { iv ->
            iv.setOnClickListener {
                iv.isClickable = false
                onBackPressed()
                iv.postDelayed({ iv.isClickable = true }, 500)
            }
        }
        this.binding.downloadView.let { btnDownload ->
            btnDownload.setOnClickListener {
                btnDownload.isClickable = false
                // Does nothing when no template is selected yet.
                viewModel.selectedTemplate.value?.let { downloadModel(it) }
                btnDownload.postDelayed({ btnDownload.isClickable = true }, 500)
            }
        }
        this.binding.toastCollect.tvMyCollect.let { myCollect ->
            myCollect.setOnClickListener {
                myCollect.isClickable = false
                MainActivity.start(this, true)
                myCollect.postDelayed({ myCollect.isClickable = true }, 500)
            }
        }
        // The "more" button opens the panel with report and share.
        this.binding.llMore.setOnClickListener { this.toggleHintPanel() }
        this.binding.rlReport.let { rl ->
            rl.setOnClickListener {
                rl.isClickable = false
                // The panel is closed before the report screen opens. The template id is sent as a
                // string.
                this.toggleHintPanel()
                this.viewModel.selectedTemplate.value?.let { tm ->
                    ReportActivity.start(this, tm.id.toString())
                }
                rl.postDelayed({ rl.isClickable = true }, 500)
            }
        }
        this.binding.rlShare.let { rl ->
            rl.setOnClickListener {
                rl.isClickable = false
                // Shares the fixed label and closes the panel. It then logs the template's
                // pname_chs, or "unknown", with the mode name derived from its type (0 when
                // nothing is selected).
                MediaShare.shareText(this, getIntroLabel(), "more", "")
                this.toggleHintPanel()
                val type = this.viewModel.selectedTemplate.value
                val skuName = type?.pname_chs ?: "unknown"
                val modeName = DialogUtils.getModeName(type?.type ?: 0)
                AnalyticsTracker.logShareTemplate(skuName, modeName)
                rl.postDelayed({ rl.isClickable = true }, 500)
            }
        }
    }

    private fun bindCurrentModel(): Unit {
        // A second observer of selectedTemplate, besides the one in readIntentExtras. It passes
        // each selected template to the download view's bindTemplate.
        viewModel.selectedTemplate.observe(this, { listModel ->
            onBestTemplateSelected(listModel)
        })
        // If a selection already exists, the download view is bound to it at once. Later
        // selections reach it through bindTemplate.
        viewModel.selectedTemplate.value?.let { tm ->
            binding.downloadView.setTag(tm.id)
            tm.bindProgressView(binding.downloadView)
        }
    }

    /**
     * Missing extras fall back to defaults: name "unknown", index 0, type 0, category 0 and no
     * paging. startPreview never sets cate_id, so screens opened that way load with category 0.
     */
    private fun readIntentExtras(): Unit {
        cateName = intent.getStringExtra("cate_name") ?: "unknown"
        selectedIndex = intent.getIntExtra("index", 0)
        cateType = intent.getIntExtra("type", 0)
        cateId = intent.getIntExtra("cate_id", 0)
        needMore = intent.getBooleanExtra("need_more", false)
        // The load is requested before the observers are attached. LiveData still delivers the
        // latest value to a newly added observer once the activity is started.
        viewModel.loadTemplates(needMore, selectedIndex, cateId, cateType)
        adapter.layoutMode = displayMode

        viewModel.selectedTemplate.observe(this, { model ->
            bindTemplate(model)
        })
        viewModel.templates.observe(this, { list ->
            onTemplateListLoaded(list)
        })
        viewModel.favorites.observe(this, { list ->
            onFavoritesLoaded(list)
        })
    }

    /**
     * Sets the favourite label to the normal icon and colour first. Both switch to the highlight
     * versions only if the selected template's id is in the list; a null list keeps the normal
     * look.
     */
    private fun onFavoritesLoaded(list: List<FavoriteData>?): Unit {
        val favorite = list?.find {
            it.id == viewModel.selectedTemplate.value?.id
        }
        binding.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(
            this.getDrawable(R.mipmap.icon_collect_normal),
            null, null, null
        )
        binding.tvFavorite.setTextColor(resources.getColor(R.color.text_collect_normal))
        if (favorite != null) {
            binding.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(
                this.getDrawable(R.mipmap.icon_collect_highlight),
                null, null, null
            )
            binding.tvFavorite.setTextColor(resources.getColor(R.color.text_collect_highlight))
        }
    }

    /**
     * Selects the template at selectedIndex when the list has one there; for example, index 2 in a
     * list of 5 selects the third. An index past the end keeps the current selection. The adapter
     * then gets the whole list, and the view jumps to that position without animation.
     */
    private fun onTemplateListLoaded(list: List<TemplateModel>): Unit {
        val first = list.getOrNull(selectedIndex)
        if (first != null) {
            viewModel.selectedTemplate.value = first
        }
        adapter.templates = list
        binding.rvTemplateVideo.scrollToPosition(selectedIndex)
    }

    private fun initPager(): Unit {
        // Without paging, load-more is switched off and no refresh, load-more or progress
        // observers are set.
        if (!needMore) {
            binding.refreshLayout.setEnableLoadMore(false)
            return
        }

        // Auto load-more is off, so more items are requested only when the user pulls up.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { pass ->
            onRefreshRequested(pass)
        }

        binding.refreshLayout.setOnLoadMoreListener { pass ->
            onLoadMoreRequested(pass)
        }

        // progressState carries a category id and a success flag. sceneCount marks a category that
        // has no more pages.
        viewModel.progressState.observe(this, { progress ->
            onPageScrollRequested(progress)
        })

        viewModel.sceneCount.observe(this, { count ->
            onCurrentPageChanged(count)
        })
    }

    private fun initRecyclerView(): Unit {
        binding.rvTemplateVideo.adapter = adapter
        adapter.onLabelClick = { label ->
            AnalyticsTracker.logClickTag(label)
            LabelActivity.start(this, label)
        }
        // Orientation 1 is vertical and not reversed, so items stack top to bottom.
        binding.rvTemplateVideo.layoutManager = LinearLayoutManager(this, 1, false)

        // The snap helper's scroller is replaced by SpeedScroller, so snapping to the next item
        // runs at that fixed speed.
        val snapHelper = object : TemplateSnapHelper() {
            public override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller {
                val context = binding.rvTemplateVideo.context
                return SpeedScroller(context)
            }
        }
        snapHelper.attachToRecyclerView(binding.rvTemplateVideo)

        binding.rvTemplateVideo.addOnScrollListener(SnapOnScrollListener(snapHelper, object : OnSnapPositionListener {
            // Each snap makes the snapped item the selected template and remembers its index for
            // later list reloads.
            override fun onSnapPositionChange(newIndex: Int) {
                viewModel.selectTemplate(newIndex)
                setSelectedIndex(newIndex)
            }

            override fun onScrollStopped() {
                return
            }

            override fun onScrollStateChange(scrolls: Int) {}

        }))
        // Releases the player of a view as it is recycled, so a reused holder does not carry the
        // old player.
        binding.rvTemplateVideo.setRecyclerListener {
            val player = it.itemView.findViewById<PlayerView>(R.id.pv_guide)?.player
            player?.release()
        }
        // Runs the centre-nearest choice on every scroll callback, so the playing item follows the
        // scroll.
        binding.rvTemplateVideo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateVisiblePlayer(recyclerView)
            }
        })
        binding.rvTemplateVideo.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // Pauses, without releasing, the player of an item that leaves the window.
            override fun onChildViewDetachedFromWindow(view: View) {
                val playerView = view.findViewById<PlayerView>(R.id.pv_guide)
                playerView?.let { playerView.player?.setPlayWhenReady(false) }
            }

            override fun onChildViewAttachedToWindow(view: View) {
            }
        })
    }

    /**
     * Pull-to-refresh asks the view model to request this category's templates again.
     */
    private fun onRefreshRequested(it: com.scwang.smart.refresh.layout.api.RefreshLayout): Unit {
        viewModel.requestTemplates(cateId, cateType)
    }

    /**
     * Load-more asks the view model to extend the range for this category.
     */
    private fun onLoadMoreRequested(pass: com.scwang.smart.refresh.layout.api.RefreshLayout): Unit {
        viewModel.updateRange(cateId, cateType)
    }

    private fun onPageScrollRequested(it: Pair<Int, Boolean>): Unit {
        // Only this screen's category counts. On category 7, Pair(7, false) finishes both refresh
        // and load-more as failed, while Pair(3, true) is ignored.
        if (it.first == cateId) {
            binding.refreshLayout.finishRefresh(0, true, it.second).finishLoadMore(0, true, it.second)
        }
    }

    private fun onCurrentPageChanged(it: Int?): Unit {
        // When the value equals this screen's category id, the footer switches to its no-more-data
        // state.
        if (it == cateId) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun onBestTemplateSelected(tm: TemplateModel): Unit {
        binding.downloadView.bindTemplate(tm)
    }

    /**
     * durationSecond is converted to milliseconds for the formatter; for example, 15 becomes
     * 15000. The material row is read once off the main thread and the counts are shown on the
     * main thread.
     */
    private fun bindModelInfo(model: TemplateModel): Unit {
        binding.tvTemplateTitle.text = model.name
        binding.tvDuration.text = TimeFormatter.formatDuration(model.durationSecond * 1000)
        binding.tvTemplateName.text = model.name
        AppDatabaseHolder.database
            .templateMaterialsDao[model.id.toString()]
            .take(1)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { materials -> showMaterialCount(model, materials) }
    }

    private fun showMaterialCount(model: TemplateModel, materials: TemplateMaterials?): Unit {
        // Nothing is shown for a missing row or a finishing activity.
        materials?.takeIf { !this.isFinishing }?.let {
            Log.e("test", "4")
            // Materials with a nonzero userInputType count as replaceable media; those with 0
            // count as editable text. For example, types 1, 1 and 0 give 2 media and 1 text. A
            // null materials list gives 0 for both.
            val mediaCount = materials.materials?.count { it.userInputType != 0 } ?: 0
            val textCount = materials.materials?.count { it.userInputType == 0 } ?: 0
            val current = this.viewModel.selectedTemplate.value
            // Skipped when the selection changed while the row was loading, so the text is not
            // overwritten with another template's counts.
            if (current?.id == model.id) {
                binding.tvTemplateDescription.text =
                    "替换" + mediaCount + "处素材，修改" + textCount + "处文字"
            }
        }
    }

    /**
     * Cancels the timer, then releases the remembered player and then the adapter's players.
     */
    public override fun onDestroy(): Unit {
        super.onDestroy()
        timer.cancel()
        playerRef?.get()?.player?.release()
        adapter.releasePlayers()
    }

    private fun postAspectRatio(ratio: Float): Unit {
        try {
            // Posted so the root view already has its laid-out size when the ratio is compared.
            binding.aflPreview.post {
                when {
                    // A root wider than the ratio is filled by height; otherwise it is filled by
                    // width, with the other side set to 0 and a matching resize mode. With ratio
                    // 0.5625, 1080x1800 gives 0.6 and is filled by height. 1080x1920 gives exactly
                    // 0.5625, which is not greater, so it is filled by width. A height of 0 with a
                    // nonzero width gives infinity and takes the height branch.
                    binding.rootView.width / binding.rootView.height.toFloat() > ratio -> {
                        binding.aflPreview.layoutParams.height = binding.rootView.height
                        binding.aflPreview.layoutParams.width = 0
                        binding.aflPreview.setResizeMode(2)
                    }
                    else -> {
                        binding.aflPreview.layoutParams.width = binding.rootView.width
                        binding.aflPreview.layoutParams.height = 0
                        binding.aflPreview.setResizeMode(1)
                    }
                }
                binding.aflPreview.setAspectRatio(ratio)
            }
        } catch (ignored: Exception) {
        }
    }


    public override fun onSaveInstanceState(outState: Bundle): Unit {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super has written to it discards everything saved, including
        // view state. A recreated screen therefore restores nothing from it and starts from its
        // intent extras.
        outState.clear()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit {
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onPause(): Unit {
        super.onPause()
        // Pausing keeps the player, so onResume can restart it.
        pausePlayer()
    }

    public override fun onResume(): Unit {
        super.onResume()
        resumePlayer()
    }

    public override fun onRestart(): Unit {
        super.onRestart()
        // The players were released in onStop, so the items are rebound first. The search for the
        // centre item is posted to run after that rebind is laid out.
        adapter.notifyDataSetChanged()
        binding.rvTemplateVideo.post { updateVisiblePlayerFrom(this) }
    }

    private fun updateVisiblePlayerFrom(activity: TemplatePreviewActivity): Unit {
        val holder = activity.binding.rvTemplateVideo
        activity.updateVisiblePlayer(holder)
    }

    public override fun onStart(): Unit {
        return super.onStart()
    }

    public override fun onStop(): Unit {
        super.onStop()
        // Players are released whenever the screen stops; onRestart rebuilds them.
        adapter.releasePlayers()
    }

    fun setSelectedIndex(inputIndex: Int): Unit {
        this.selectedIndex = inputIndex
    }

    private class SpeedScroller(context: Context) :
        LinearSmoothScroller(context) {
        /**
         * Allows 30 ms per inch, divided by the screen's dots per inch. At 480 dpi each pixel
         * takes 0.0625 ms, so 1000 px of travel takes about 62.5 ms at that rate.
         */
        public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 30f / displayMetrics.densityDpi
        }
    }

    // Shows or hides the "more" panel; when allowEnable is true it only hides.
    fun toggleHintPanel(allowEnable: Boolean = false): Unit {
        // Clears any running animation, then chooses a direction from the panel's current
        // visibility.
        binding.tvEffectName.clearAnimation()
        if (binding.llMoreSmall.visibility == View.VISIBLE) {
            binding.tvEffectName.scaleX = 1f
            binding.tvEffectName.scaleY = 1f
            // The pivot sits 16 dp plus half the arrow's width from the right edge, on the top
            // edge, so scaling is anchored there. For example, width 300 px, 16 dp = 48 px at
            // density 3 and an arrow of 24 px give pivotX 240.
            binding.tvEffectName.pivotX = binding.tvEffectName.width.toFloat() - SizeUtils.dp2px(16f) - binding.ivMoreArrow.width / 2f
            binding.tvEffectName.pivotY = 0f
            // Shrinks to 0 and hides the panel only when the animation ends.
            binding.tvEffectName.animate().scaleX(0f).scaleY(0f)
                .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .withEndAction { hideHintPanel(this) }.start()
        } else if (!allowEnable) {
            // Makes the panel visible at scale 0 and grows it to full size. Once it is shown, a
            // hide is scheduled.
            binding.llMoreSmall.visibility = View.VISIBLE
            binding.tvEffectName.scaleX = 0f
            binding.tvEffectName.scaleY = 0f
            binding.tvEffectName.pivotX = binding.tvEffectName.width.toFloat() - SizeUtils.dp2px(16f) - binding.ivMoreArrow.width / 2f
            binding.tvEffectName.pivotY = 0f
            binding.tvEffectName.animate().scaleX(1f).scaleY(1f)
                .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .withEndAction { scheduleHintHide(this) }.start()
        }
    }

    private fun hideHintPanel(activity: TemplatePreviewActivity): Unit {
        activity.binding.llMoreSmall.visibility = View.GONE
    }

    private fun scheduleHintHide(activity: TemplatePreviewActivity): Unit {
        // After 3000 ms the panel is toggled with allowEnable true. This closes it if it is still
        // open and does nothing if it is already closed.
        activity.binding.tvEffectName.postDelayed({ hideHintPanelDelayed(activity) }, 3000)
    }

    private fun hideHintPanelDelayed(activity: TemplatePreviewActivity): Unit {
        activity.toggleHintPanel(true)
    }

    private fun resumePlayer(): Unit {
        val player = playerRef?.get()
        // Restarts from position 0 only when isPlaying() reports false. Otherwise the player is left as it
        // is.
        if (player?.player?.isPlaying() == false) {
            playerRef?.get()?.player?.seekTo(0)
            playerRef?.get()?.player?.setPlayWhenReady(true)
        }
    }

    private fun pausePlayer(): Unit {
        playerRef?.get()?.player?.setPlayWhenReady(false)
    }

    /**
     * model must be non-null, because the !! throws otherwise. Each selection logs a view event
     * and clears the face results. It then fills the text fields, resets the download button to
     * idle, ties the button to the model's id and progress, and fixes the preview at 0.5625, a
     * 9:16 frame.
     */
    private fun bindTemplate(model: TemplateModel?): Unit {
        val promptName = model?.pname_chs ?: "unknown"
        AnalyticsTracker.logShowVideoTemplate(promptName)
        this.viewModel.faceResults.value = ArrayList()
        this.bindModelInfo(model!!)
        this.binding.downloadView.setUIMode(DownloadUIMode.IDLE)
        this.binding.downloadView.setTag(model.id)
        model.bindProgressView(this.binding.downloadView)
        postAspectRatio(0.5625f)
    }
    companion object {
        /** The form in which the result screen opens its recommendations. */
        fun start(context: Activity, index: Int, type: Int, list: List<TemplateModel>, name: String, flag: Int? = null) =
            startPreview(context, index, type, list, name, flag)

        fun startPreview(
            context: Activity,
            index: Int = 0,
            type: Int,
            templates: List<TemplateModel>,
            cateName: String,
            flags: Int? = null
        ) {
            // Stores the given list in TemplateManager.templateList, then starts the screen with
            // paging off and no category id.
            TemplateManager.templateList = templates
            val intent = Intent(context, TemplatePreviewActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("type", type)
            intent.putExtra("need_more", false)
            intent.putExtra("cate_name", cateName)
            // When given, flags replace the intent's flags instead of being added to them.
            if (flags != null) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }

        fun startPreviewWithCate(
            context: Activity,
            index: Int,
            type: Int,
            viewModel: TemplateListViewModel,
            cateId: Int,
            cateName: String
        ) {
            // Hands the category list's view model to TemplateManager and enables paging, so
            // refresh and load-more target cateId.
            TemplateManager.setListViewModel(viewModel)
            val intent = Intent(context, TemplatePreviewActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("type", type)
            intent.putExtra("need_more", true)
            intent.putExtra("cate_id", cateId)
            intent.putExtra("cate_name", cateName)
            context.startActivity(intent)
        }

        fun startDownload(model: TemplateModel, f: TemplatePreviewActivity) {
            Log.e("test", "10")
            // downloadTemplate returns a state and takes DownloadCallback as its result handler.
            // An idle state logs the download click, and an ongoing download tells the user it is
            // already downloading. Other states do nothing here.
            val state = model.downloadTemplate(DownloadCallback(f))
            Log.e("test", "11")
            when (state) {
                DownloadState.IDLE -> AnalyticsTracker.logClickDownloadTemplate()
                DownloadState.DOWNLOADING -> {
                    Log.e("test", "12")
                    val string = f.getString(R.string.is_downloading)
                    DialogUtils.showCenteredToast(string)
                }
                else -> {
                }
            }
        }
    }
}
