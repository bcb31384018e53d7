/*
 * Inflates the download layout and switches between an action area and a progress group according
 * to the DownloadUi mode. bindTemplate sets the action label and adds a crown icon when the
 * template is VIP and the user is not. setProgress forwards fractions to the inner progress
 * widget.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemDownloadProgressBinding
import app.prefs.AppPreferences
import app.prefs.getIsVip2
import com.tellevo.videomake.models.TemplateModel
import tellevo.xqys.videomake.R
import download.DownloadUi
import download.UIMode

class DownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DownloadUi {

    lateinit var binding: ItemDownloadProgressBinding

    var state: UIMode = UIMode.IDLE

    init {
        inflate(context, R.layout.download_layout, this)
        // Binds to this layout after inflation has added the children, so binding is ready before
        // any other method runs.
        binding = ItemDownloadProgressBinding.bind(this)
    }

    fun bindTemplate(model: TemplateModel) {
        // The crown appears only when vip is non-zero and the user is not VIP. The else branch
        // clears the drawables, which matters when the same view is bound to another template.
        if (model.vip != 0 && !AppPreferences.getIsVip2()) {
            binding.tvAction.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.mipmap.crown),
                null,
                null,
                null
            )
            binding.tvAction.text = "一键制作"
        } else {
            binding.tvAction.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.tvAction.text = "一键制作"
        }
    }

    override fun getUIMode(): UIMode {
        return state
    }

    override fun setUIMode(mode: UIMode) {
        state = mode;
        when (mode) {
            UIMode.IDLE -> {
                // INVISIBLE rather than GONE keeps both areas' space in the layout, so switching
                // modes does not move other views.
                binding.flAction.visibility = View.VISIBLE
                binding.groupProgress.visibility = View.INVISIBLE
            }
            UIMode.PROGRESS -> {
                binding.flAction.visibility = View.INVISIBLE
                binding.groupProgress.visibility = View.VISIBLE
                // Entering PROGRESS resets the bar, so a new download starts from empty.
                setProgress(0f)
            }
            UIMode.COMPLETE -> {
                binding.flAction.visibility = View.VISIBLE
                binding.groupProgress.visibility = View.INVISIBLE
            }
        }
    }

    override fun setProgress(progress: Float) {
        // Scales the fraction by 10000, so 0.25 is sent as 2500.
        binding.downloadProgress.setProgress(progress * 10000)
    }
}
