/*
 * Feeds a RecyclerView of templates with three row layouts chosen by each template's activity
 * type: plain template cards, collection banners, and a ranking block of up to four entries.
 * setItems replaces the backing list. getItemViewType reads activity_type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands the item to that holder's bind. Labels
 * and ranking lists are read from the optional HomeViewModel's templateLists pair at bind time, so
 * they show whatever value it holds when a row is bound. Every holder sizes its Glide requests
 * from the screen width scaled by device level, and sends taps to onItemClickListener, ignoring
 * further taps for half a second.
 */
package app.label

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding.CollectionItemBinding
import app.binding.ItemHotHomeBinding
import app.binding.TemplateItemBinding
import app.binding.cover
import app.binding.name
import app.binding.rankIcon
import app.binding.useCount
import app.dialogs.runIfActivityAlive
import app.home.HomeViewModel
import app.prefs.AppPreferences
import app.prefs.recommendPosition
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.models.ActivityType
import com.tellevo.videomake.models.CategoryModel
import com.tellevo.videomake.models.TemplateModel
import java.security.MessageDigest
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import tellevo.xqys.videomake.R
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource

/**
 * viewModel is optional. Without it, templateModel and iapModel stay null, so normal cards keep
 * their label only for recent templates, and ranking rows show no entries and get no click
 * listener. category only matters for the recommend-position check in NormalViewHolder.
 */
class TemplateAdapter(private var selectable: Boolean = false,
                      val viewModel: HomeViewModel? = null,
                      val selectMode: Boolean = false,
                      val category: CategoryModel? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter. Positions passed to getItemViewType and onBindViewHolder
     * index straight into it, so it must change only through setItems.
     */
    private val items = ArrayList<TemplateModel>()

    /**
     * Copies the given list rather than keeping a reference, so later changes to the caller's list
     * do not reach the adapter until setItems is called again.
     */
    fun setItems(items: List<TemplateModel>) {
        this.items.clear()
        this.items.addAll(items)
        // Redraws every row, because no per-item diff is computed.
        notifyDataSetChanged()
    }

    /**
     * Receives the view to animate from (the cover, or the whole row) and the bound template. When
     * it is null, a tap still disables the row for 500 ms but does nothing else.
     */
    var onItemClickListener: ((View, TemplateModel) -> Unit)? = null

    /** The call form of the tag page (LabelActivity). */
    @JvmName("onItemClick")
    fun setOnItemClickListener(listener: (View, TemplateModel) -> Unit) {
        // Same effect as assigning onItemClickListener directly. The JvmName gives Java callers
        // the onItemClick name.
        onItemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Items without an activity model become type 0.
        val it = items[position]
        return it.activityModel?.activity_type ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            val item = items[position]
            holder.bind(item)
        } else if (holder is CollectionViewHolder) {
            val item = items[position]
            holder.bind(item)
        } else if (holder is RankingViewHolder) {
            val item = items[position]
            holder.bind(item)
        }
    }

    /**
     * NONE's ordinal maps to the plain card, and HOT or IMAGEHOT ordinals map to the ranking
     * block. Any other type value, including ones not listed here, falls through to the collection
     * layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ActivityType.NONE.ordinal) {
            val binding = TemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NormalViewHolder(binding)
        } else if (viewType == (ActivityType.HOT.ordinal) || viewType == (ActivityType.IMAGEHOT.ordinal)) {
            val binding = ItemHotHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RankingViewHolder(binding)
        } else {
            val binding = CollectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CollectionViewHolder(binding)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class NormalViewHolder(val binding: TemplateItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TemplateModel) {
            // In the recommend category, records the largest adapter position bound so far. The
            // preference only grows, so scrolling back up never lowers it.
            if (AppPreferences.recommendPosition < absoluteAdapterPosition && CategoryModel.isRecommend(category?.id ?: 0)) {
                AppPreferences.recommendPosition = absoluteAdapterPosition
            }
            Log.e("TAG", "bind: ${item.id} ${absoluteAdapterPosition}")
            val holder = itemView
            // Rows are recycled, so the mask is hidden first. It stays hidden when not_shot is
            // neither 1 nor 2.
            binding.mask.visibility = View.INVISIBLE

            binding.ivType.visibility = View.GONE

            // not_shot 2 shows the extra-material text, but only if the template uses at least one
            // media item.
            if (item.not_shot == 2){

                binding.mask.text = (holder.context.getString(R.string.need_extra_material))
                if (item.useMediaCount > 0){
                    binding.mask.visibility = View.VISIBLE
                }else {
                    binding.mask.visibility = View.INVISIBLE
                }

            }else if (item.not_shot == 1){

                binding.mask.text = (holder.context.getString(R.string.tag_cutout))
                if (item.no_shot_sub_type == 1){
                    binding.mask.visibility = View.VISIBLE
                }else {
                    binding.mask.visibility = View.INVISIBLE
                }
            }
            // Gives the cover a transition name taken from the template id. This is the view
            // passed to the click listener.
            binding.ivEffectCover.transitionName = "${item.id}"
            val cs = ConstraintSet()
            // Only an exact float match of height divided by width gets the fixed 260 dp height.
            // For example, 1080 by 1920 gives 1.7777778f. Any other shape uses a 0 dp height plus
            // a width:height dimension ratio, so the constraint layout derives the height from the
            // cover's width.
            if (item.width != 0 && (item.height.toFloat() / item.width) == 1.7777778f){
                cs.clone(binding.root)
                cs.constrainHeight(R.id.iv_effect_cover, SizeUtils.dp2px(260f))
                cs.applyTo(binding.root)
            }
            else {
                cs.clone(binding.root)
                cs.constrainHeight(R.id.iv_effect_cover, SizeUtils.dp2px(0f))
                cs.setDimensionRatio(R.id.iv_effect_cover, "${item.width}:${item.height}")
                cs.applyTo(binding.root)
            }
            val level = CommonApplication.getDeviceLevel()
            // Device level 0 requests images at 15 percent of screen width, level 1 at 20 percent,
            // and any other level at 30 percent.
            val ratio = when (level) {
                0 -> 0.15
                1 -> 0.2
                else -> 0.3
            }
            var width = (ScreenUtils.getScreenWidth() * ratio).toInt()
            // Falls back to 200 px when the computed width truncates to 0.
            if (width == 0) {
                width = 200
            }
            // Keeps the template's aspect ratio in integer pixels. For example, a 1080 px screen
            // at level 1 gives width 216, and a 720 by 1280 template gives height 216 * 1280 / 720
            // = 384. A zero template width gives height 0 instead of dividing by zero.
            val height = if (item.width != 0) width * item.height / item.width else 0

            // Returns each frame bitmap unchanged and adds nothing to the cache key. Wrapped in
            // GifDrawableTransformation, it lets the GIF request pass through a transform step
            // without altering frames.
            val mTransform = object : Transformation<Bitmap> {
                override fun transform(
                    context: Context,
                    resource: Resource<Bitmap>,
                    outWidth: Int,
                    outHeight: Int
                ): Resource<Bitmap> {
                    return resource
                }

                override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
            }
            // Level 0 devices, and templates without a GIF, load the static cover. Other devices
            // animate the GIF.
            if (item.gif.isNullOrEmpty() || CommonApplication.getDeviceLevel() == 0) {
                // Glide is only started while the hosting activity is alive. If it is not, the
                // cover keeps whatever the recycled view last showed.
                holder.context.runIfActivityAlive {
                    Glide.with(holder.context)
                        .load(item.cover)
                        .override(width, height)
                        .into(binding.ivEffectCover)
                }
            } else {
                holder.context.runIfActivityAlive {
                    Glide.with(holder.context)
                        .load(item.gif)
                        .override(width, height)
                        .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(mTransform))
                        .into(binding.ivEffectCover)
                }
            }

            binding.name.text = item.name ?: ""
            // Clickability is turned off before the callback and restored after 500 ms, so a quick
            // double tap fires the listener only once.
            holder.setOnClickListener {
                holder.isClickable = false
                onItemClickListener?.invoke(binding.ivEffectCover, item)
                holder.postDelayed({
                    holder.isClickable = true
                }, 500L)
            }

            binding.ivVip.visibility = (View.GONE)

            // Labels depend on the view model's template and product lists
            val templateModel = viewModel?.templateLists?.value?.first?.firstOrNull {
                val templateId = it.id
                val id = templateId
                id == item.id
            }
            // Looks for this template's product_id in the second list.
            val iapModel = viewModel?.templateLists?.value?.second?.firstOrNull {
                val productId = it.product_id
                val id = productId
                id == item.product_id
            }
            val timeStamp = item.time_stamp ?: 0L
            // time_stamp is in seconds and is converted to milliseconds. A template counts as
            // recent when it is less than 86,400,000 ms (24 hours) old. A null time stamp becomes
            // 0, which is never recent.
            val isRecent = System.currentTimeMillis() - timeStamp * 1000 < 24 * 3600 * 1000
            // Select mode shows the hot-count row instead of the label. The rule below can then
            // only hide the label further.
            if (selectMode) {
                binding.ivLabel.visibility = View.INVISIBLE
                binding.llLabelHotCount.visibility = View.VISIBLE
            }
            else {
                binding.ivLabel.visibility = View.VISIBLE
                binding.llLabelHotCount.visibility = View.INVISIBLE
            }
            // The label stays visible when any one of these holds: the template is recent; it
            // appears in the template list and has no face_fusion_info; or its product is in the
            // product list and it has face_fusion_info. In every other case the label is hidden.
            if ((templateModel == null || item.face_fusion_info != null)
                && (iapModel == null || item.face_fusion_info == null) && !isRecent) {
                binding.ivLabel.visibility = (View.INVISIBLE)
            }

            // A null use count is shown as 0.
            val count = (item.use_count ?: 0L).toString()
            binding.tvHotCount.text = (count)
        }
    }


    inner class CollectionViewHolder(val binding: CollectionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TemplateModel) {
            val holder = itemView
            // Only COLLECTION-type activities show the name and see-more views. Other types routed
            // here keep them invisible, so the row still takes up its space.
            val isCollection = item.activityModel != null && item.activityModel?.activity_type == ActivityType.COLLECTION.ordinal
            if (isCollection) {
                binding.name.visibility = (View.VISIBLE)
                binding.seeMore.visibility = (View.VISIBLE)
            } else {
                binding.name.visibility = (View.INVISIBLE)
                binding.seeMore.visibility = (View.INVISIBLE)
            }
            val cs = ConstraintSet()
            cs.clone(binding.root)
            // The cover ratio comes from the template's own width and height, which are written
            // into the ratio string unchecked.
            cs.setDimensionRatio(R.id.iv_collect_cover, "${item.width}:${item.height}")
            cs.applyTo(binding.root)
            val level = CommonApplication.getDeviceLevel()
            val ratio = when (level) {
                0 -> 0.15
                1 -> 0.2
                else -> 0.3
            }
            var width = (ScreenUtils.getScreenWidth() * ratio).toInt()
            if (width == 0) {
                width = 200
            }
            val height = if (item.width != 0) width * item.height / item.width else 0

            val mTransform = object : Transformation<Bitmap> {
                override fun transform(
                    context: Context,
                    resource: Resource<Bitmap>,
                    outWidth: Int,
                    outHeight: Int
                ): Resource<Bitmap> {
                    return resource
                }
                override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
            }

            val activityModel = item.activityModel
            // Loads the activity's cover URL, or an empty string when the activity model is null.
            // The GIF wrapper leaves frames unchanged, as in the normal card.
            holder.context.runIfActivityAlive {
                Glide.with(holder.context)
                    .load(activityModel?.cover_url ?: "")
                    .override(width, height)
                    .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(mTransform))
                    .into(binding.cover)
            }
            // The name view is always cleared here, so collection rows show an empty name even
            // when it is visible.
            binding.name.text = ("")
            // Same 500 ms tap lockout as the normal card, but the whole row is passed as the
            // source view.
            binding.root.setOnClickListener {
                binding.root.isClickable = false
                onItemClickListener?.invoke(binding.root, item)
                binding.root.postDelayed({
                    binding.root.isClickable = true
                }, 500L)
            }
        }
    }


    inner class RankingViewHolder(val binding: ItemHotHomeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TemplateModel) {
            val holder = itemView
            val level = CommonApplication.getDeviceLevel()
            val ratio = when (level) {
                0 -> 0.15
                1 -> 0.2
                else -> 0.3
            }
            var width = (ScreenUtils.getScreenWidth() * ratio).toInt()
            if (width == 0) {
                width = 200
            }
            // Sizing uses the bound item's dimensions for all four slots, not the dimensions of
            // each ranked entry.
            val height = if (item.width != 0) width * item.height / item.width else 0


            // All four slots are hidden and reset to CENTER_CROP first, because a recycled row may
            // still show entries or scale types from its last bind.
            binding.rank1Item.root.visibility = View.GONE
            binding.rank2Item.root.visibility = View.GONE
            binding.rank3Item.root.visibility = View.GONE
            binding.rank4Item.root.visibility = View.GONE
            binding.rank1Item.cover.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.rank2Item.cover.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.rank3Item.cover.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.rank4Item.cover.scaleType = ImageView.ScaleType.CENTER_CROP

            val isHot = item.activityModel != null && item.activityModel?.activity_type == ActivityType.HOT.ordinal



            val pair = viewModel?.templateLists?.value
            // HOT activities rank the first list of templateLists. Every other type routed here,
            // such as IMAGEHOT, ranks the second list. Only the first four entries are shown.
            val templateList: List<TemplateModel>? = if (isHot) pair?.first else pair?.second
            if (templateList != null) {
                val it = templateList.getOrNull(0)
                if (it != null) {
                    binding.rank1Item.root.visibility = View.VISIBLE
                    binding.rank1Item.rankIcon.setImageResource(R.mipmap.ranking_1)
                    holder.context.runIfActivityAlive {
                        Glide.with(holder.context)
                            .load(it.cover)
                            .override(width, height)
                            .into(binding.rank1Item.cover)
                    }
                    // Landscape covers switch to CENTER_INSIDE so the whole image fits instead of
                    // being cropped.
                    if (it.width > it.height) {
                        binding.rank1Item.cover.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    binding.rank1Item.name.text = it.name ?: ""
                    // use_count is put into the string as it stands.
                    binding.rank1Item.useCount.text = "${it.use_count}"
                }

                val it1 = templateList.getOrNull(1)
                if (it1 != null) {
                    binding.rank2Item.root.visibility = View.VISIBLE
                    binding.rank2Item.rankIcon.setImageResource(R.mipmap.ranking_2)
                    holder.context.runIfActivityAlive {
                        Glide.with(holder.context)
                            .load(it1.cover)
                            .override(width, height)
                            .into(binding.rank2Item.cover)
                    }
                    if (it1.width > it1.height) {
                        binding.rank2Item.cover.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    binding.rank2Item.name.text = it1.name ?: ""
                    binding.rank2Item.useCount.text = "${it1.use_count}"
                }

                val it2 = templateList.getOrNull(2)
                if (it2 != null) {
                    binding.rank3Item.root.visibility = View.VISIBLE
                    binding.rank3Item.rankIcon.setImageResource(R.mipmap.ranking_3)
                    holder.context.runIfActivityAlive {
                        Glide.with(holder.context)
                            .load(it2.cover)
                            .override(width, height)
                            .into(binding.rank3Item.cover)
                    }
                    if (it2.width > it2.height) {
                        binding.rank3Item.cover.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    binding.rank3Item.name.text = it2.name ?: ""
                    binding.rank3Item.useCount.text = "${it2.use_count}"
                }


                val it3 = templateList.getOrNull(3)
                if (it3 != null) {
                    binding.rank4Item.root.visibility = View.VISIBLE
                    binding.rank4Item.rankIcon.setImageResource(R.mipmap.ranking_4)
                    holder.context.runIfActivityAlive {
                        Glide.with(holder.context)
                            .load(it3.cover)
                            .override(width, height)
                            .into(binding.rank4Item.cover)
                    }
                    if (it3.width > it3.height) {
                        binding.rank4Item.cover.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    binding.rank4Item.name.text = it3.name ?: ""
                    binding.rank4Item.useCount.text = "${it3.use_count}"
                }
                // The click listener is set only when a list exists. It reports the bound row
                // item, not the ranked entry that was tapped.
                val root = binding.root
                root.setOnClickListener {
                    root.isClickable = false
                    onItemClickListener?.invoke(root, item)
                    root.postDelayed({
                        root.isClickable = true
                    }, 500L)
                }
            }

        }
    }
}

/* The name under which the holder sets the mask label. */
private var View.text: CharSequence
    get() = (this as TextView).text
    set(value) { (this as TextView).text = value }
