/*
 * Keeps its own copy of the banners, replaced whole by setData, and binds each row: title text, a
 * tap passing the view and banner to the listener from setOnBannerClick, and a Glide-loaded cover.
 */
package app.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemThemeTemplateBinding
import app.dialogs.runIfActivityAlive
import com.bumptech.glide.Glide
import com.tellevo.videomake.models.BannerModel

/** The home screen's row of banners: cover and title; a tap hands the banner on. */
class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerHolder>() {
    private val banners = ArrayList<BannerModel>()
    private var onBannerClick: ((View, BannerModel) -> Unit)? = null

    /**
     * Copies data, so later changes to the caller's list show only after the next call; every row
     * redraws.
     */
    fun setData(data: List<BannerModel>) {
        banners.clear()
        banners.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnBannerClick(listener: (View, BannerModel) -> Unit) {
        onBannerClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BannerHolder(ItemThemeTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val banner = banners[position]
        holder.binding.themeText.text = banner.title
        // The listener is read at tap time; with none set, a tap does nothing.
        holder.binding.root.setOnClickListener { onBannerClick?.invoke(it, banner) }
        holder.itemView.context.runIfActivityAlive {
            // An empty cover falls back to imgUrl.
            Glide.with(holder.itemView).load(banner.cover.ifEmpty { banner.imgUrl }).into(holder.binding.previewImage)
        }
    }

    override fun getItemCount() = banners.size

    class BannerHolder(val binding: ItemThemeTemplateBinding) : RecyclerView.ViewHolder(binding.root)
}
