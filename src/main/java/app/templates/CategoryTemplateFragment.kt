/*
 * Shows one category's templates for one template type in a pull-to-refresh grid and opens a
 * preview when a template is tapped. It reads templates from a TemplateListViewModel shared across
 * the activity, keyed by category id and a numeric type index. It reads promotional activities and
 * pop-ups from a HomeViewModel. When either source changes, it rebuilds the item list: templates
 * deduplicated by id, with activity placeholders inserted at their sort positions, but only for
 * the Face type in the face category. Refresh and load-more results are also shared, so each
 * observer acts only when the result's id matches this fragment's category.
 */
package app.templates

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.label.TemplateAdapter as MainEffectAdapter
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import com.tellevo.videomake.models.ActivityModel
import com.tellevo.videomake.models.ActivityType
import com.tellevo.videomake.models.CategoryModel
import com.tellevo.videomake.models.PopUpModel
import com.tellevo.videomake.models.PopupType
import com.tellevo.videomake.models.TemplateModel
import app.binding.CategoryFragmentV2Binding
import app.home.HomeViewModel
import app.prefs.AppPreferences
import app.prefs.recommendPosition
import app.ui.template.TemplateType
import ui.ItemSize

class CategoryTemplateFragment(private val templateType: TemplateType, private val category: CategoryModel) : Fragment() {
    /**
     * The framework recreates fragments through a no-argument constructor, so this one falls back
     * to the Slides type and a category with empty text fields.
     */
    constructor() :this(TemplateType.Slides, CategoryModel("","","","","",1,0,0, arrayListOf(),""))

    private lateinit var mainViewModel: HomeViewModel
    private lateinit var viewModel: TemplateListViewModel
    private lateinit var binding: CategoryFragmentV2Binding
    private lateinit var adapter: MainEffectAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both view models are scoped to the host activity, so every category fragment in it sees
        // the same LiveData instances.
        viewModel = ViewModelProvider(requireActivity())[TemplateListViewModel::class.java]
        mainViewModel = requireActivity().viewModels<HomeViewModel>().value
        binding = CategoryFragmentV2Binding.inflate(layoutInflater)
        if(savedInstanceState!=null){
            Log.e("TAG", "onCreateView121: " )
        }
        Log.e("TAG", "onCreateView: $this  ${category.cname} ${binding.root}")
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The recommend position is logged on every resume, not only the first, whenever this
        // fragment shows the recommend category.
        if(CategoryModel.isRecommend(category.id)) {
            AnalyticsTracker.logRecommendPosition(AppPreferences.recommendPosition)
        }
    }

    /**
     * The category is stored as a Parcelable and the type as its enum ordinal.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("category", category)
        outState.putInt("templateType",templateType.ordinal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }
    /**
     * Maps the type to the index the view model uses for lookups, and to the value compared with a
     * template's not_shot: Fx 0, Slides 1, Face 2, FacePic 3.
     */
    fun getTypeIndex(): Int {
        return when(templateType){
            TemplateType.FacePic -> 3
            TemplateType.Face -> 2
            TemplateType.Slides -> 1
            TemplateType.Fx -> 0
        }
    }
    fun setupListeners() {
        // Pulling down reloads the first page for this category and type, with the third argument
        // set to true, and logs the refresh.
        binding.refreshLayout.setOnRefreshListener { refreshlayout -> val idx = getTypeIndex()
            viewModel.refreshTemplates(category.id, idx, true)
            AnalyticsTracker.logRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> val idx = getTypeIndex()
            viewModel.loadMoreTemplates(category.id, idx)
        }
        // The shared refresh result carries a category id and a no-more-data flag, so only the
        // fragment whose category matches ends its spinners.
        viewModel.getRefreshResult().observe(viewLifecycleOwner) { (id, noMoreData) ->
            if(id==category.id){
                // Both refresh and load-more are finished together with zero delay, so whichever
                // gesture started the request stops. The flag tells the footer whether more pages
                // exist.
                binding.refreshLayout.finishRefresh(0, true, noMoreData).finishLoadMore(0, true, noMoreData)
            }
        }
        viewModel.getNoMoreData().observe(viewLifecycleOwner) {
            if(it==category.id){
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
    /**
     * Marks the collection pop-up as shown only when this is the Face type in the face category,
     * the flag is still false, the pop-up picture is of type COLLECTION, and some loaded activity
     * has the picture's id.
     */
    private fun onPopUpChanged(popUpModel: PopUpModel){
        if(templateType == TemplateType.Face && category.id == mainViewModel.getFaceCategoryId() && mainViewModel.isCollectionPopUpShown()==false){
            val pic = popUpModel.pic
            if(popUpModel.pic?.type==PopupType.COLLECTION.ordinal){
                mainViewModel.activities?.value.let{
                    pic?.id?.let { id ->
                        it?.firstOrNull { actModel ->
                            actModel.id==id
                        }?.apply {
                            mainViewModel.setCollectionPopUpShown(true)
                        }
                    }
                }
            }
        }
    }
    fun setupRecyclerView() {
        val idx = getTypeIndex()
        // The adapter gets the home view model and the category.
        adapter = MainEffectAdapter(viewModel = mainViewModel, category = category)
        binding.swipeTarget.adapter = adapter
        (binding.swipeTarget.adapter as MainEffectAdapter).onItemClickListener = { view, template ->
            if(template.activityModel==null){
                // The position is looked up in the view model's own template list, which holds no
                // placeholders, so it can differ from the adapter position. Items that carry an
                // activityModel are placeholders and fall outside this branch.
                val actual = viewModel.getTemplates(category.id, idx)?.value
                val name = template.pname_chs
                val currentPosition = actual?.indexOf(template)
                val isVip = template.vip
                val notShot = template.not_shot
                currentPosition?.let {
                    try{
                        TemplatePreviewActivity.startPreviewWithCate(
                            requireActivity(), it,
                            templateType.ordinal,
                            viewModel, category.id, category.cname ?: "",
                        )
                        AnalyticsTracker.logClickVideo(category.cname_chs?:"",name?:"",isVip,notShot?:0,"CategoryList")
                    }catch(e: Exception){
                        // A preview that fails to open is ignored
                    }
                }
            }
        }
        // Data is applied only when the first template's not_shot equals this fragment's type
        // index. For the Face type, for example, idx is 2, so a list starting with not_shot 1 is
        // ignored. An empty list yields null and is ignored too.
        viewModel.getTemplates(category.id, idx)?.observe(viewLifecycleOwner) { datas ->
            val type = datas.getOrNull(0)?.not_shot
            if(type!=null && idx == type){
                val list = mutableListOf<TemplateModel>()
                // Keeps the first template for each id, so duplicate pages do not show repeated
                // items.
                list.addAll(datas.distinctBy { it.id }.toList())
                mainViewModel.activities.value?.apply {
                    insertPlaceholders(this,list)
                }
                Log.e("TAG", "onCreateView11test: $this  ${category.cname}")
                (binding.swipeTarget.adapter as MainEffectAdapter).apply {
                    setItems(list)
                }
            }
        }
        setupListeners()
        // Observers and listeners are registered before the first load is triggered. The load's
        // completion callback does nothing.
        viewModel.loadTemplates(category.id, idx) {}
        // Rebuilds the same merged list when activities change, using the templates already
        // loaded, or an empty list if none are. If the activities value is null, the adapter is
        // left unchanged.
        mainViewModel.activities.observe(viewLifecycleOwner){ actDatas ->
            val list = mutableListOf<TemplateModel>()
            val datas = viewModel.getTemplates(category.id, idx)?.value
            list.addAll(datas?.distinctBy { it.id } ?: arrayListOf())
            actDatas?.apply {
                insertPlaceholders(this, list )
                Log.e("TAG", "initUItest: ")
                (binding.swipeTarget.adapter as MainEffectAdapter).apply {
                    setItems(list)
                }
            }
        }
        mainViewModel.popUp.observe(viewLifecycleOwner){
            it?.let(::onPopUpChanged)
        }
    }

    /**
     * Sorts actDatas in place by sort, which reorders the list held by the home view model. It
     * then inserts placeholders in ascending sort order, so earlier inserts shift later items.
     */
    fun insertPlaceholders(actDatas: MutableList<ActivityModel>, templates: MutableList<TemplateModel>?) {
        // No placeholders for other categories
        if(templateType == TemplateType.Face && category.id == mainViewModel.getFaceCategoryId()){
        // Only show placeholders for the specified category
        if (actDatas.size > 1) actDatas.sortWith(compareBy { it.sort })

        // Example: with 10 templates, a COLLECTION activity with sort 3 is inserted at index 3 as
        // a 168x280 item, and the list grows to 11. A later activity with sort 12 is skipped
        // because 12 is not below 11.
        actDatas.forEachIndexed { _, actData ->
            val sortIdx = actData.sort ?: 0
            // Each activity type gets a fixed placeholder size. Unknown types get width -1, which
            // the check below uses to skip them.
            var itemSize = when (actData.activity_type) {
                ActivityType.IMAGE.ordinal -> ItemSize(168, 200)
                ActivityType.WEBVIEW.ordinal -> ItemSize(168, 200)
                ActivityType.COLLECTION.ordinal -> ItemSize(168, 280)
                ActivityType.DISCOUNT.ordinal -> ItemSize(168, 200)
                ActivityType.HOT.ordinal -> ItemSize(168, 280)
                ActivityType.REDBOOK.ordinal -> ItemSize(168, 200)
                ActivityType.DOUYIN.ordinal -> ItemSize(168, 200)
                ActivityType.IMAGEHOT.ordinal -> ItemSize(168, 280)
                ActivityType.DIGGRANK.ordinal -> ItemSize(168, 280)
                ActivityType.AVATARPACK.ordinal -> ItemSize(168, 280)
                ActivityType.SINGLEAVATARPACK.ordinal -> ItemSize(168, 200)
                else -> ItemSize(-1, -1)
            }

            // An activity with no sort value is placed at index 0. A sort at or beyond the current
            // list size is dropped rather than appended.
            if (sortIdx < (templates?.size ?: 0) && itemSize.width != -1) {
                if (actData.activity_type != ActivityType.HOT.ordinal && actData.activity_type != ActivityType.IMAGEHOT.ordinal)
                    templates?.add(
                        sortIdx,
                        TemplateModel(
                            activityModel = actData,
                            height = itemSize.height,
                            width = itemSize.width
                        )
                    )
                else {
                    // HOT and IMAGEHOT placeholders are added only once the hot templates LiveData
                    // holds a value. Otherwise they are left out until the list is next rebuilt.
                    if(mainViewModel.getHotTemplates().value!=null)
                        templates?.add(
                            sortIdx,
                            TemplateModel(
                                height = itemSize.height,
                                width = itemSize.width,
                                activityModel = actData
                            )
                        )
                }
            }
        }}
    }

    companion object
}
