/*
 * Shows a titled screen with one remote image. start puts an optional URL and title into the
 * intent; onCreate reads them back and, when a URL is present, loads it through Glide as a bitmap.
 * BitmapTarget receives the decoded bitmap and, on the UI thread, rewrites the container's
 * constraints so the image view takes the bitmap's aspect ratio, then sets the bitmap. The back
 * view ignores further taps for 500 ms after each tap.
 */
package com.tellevo.videomake.activity.contactus

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.base.BaseBindingActivity
import app.binding.ActivityContactUsBinding
import app.dialogs.DialogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ContactUsActivity : BaseBindingActivity<ActivityContactUsBinding>() {

    companion object Launcher {

        /**
         * Either extra may be null: a missing title falls back to a string resource in onCreate,
         * and a missing URL leaves the screen without an image.
         */
        fun start(context: Context, url: String? = null, title: String? = null) {
            val intent = Intent(context, ContactUsActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }

        val KEY_URL = "key_url"
        val KEY_TITLE = "key_title"
    }

    override fun createBinding(): ActivityContactUsBinding {
        return ActivityContactUsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the base class has sent the user to the splash screen, the activity closes before
        // it touches any view.
        if (redirectedToSplash) {
            finish()
            return
        }
        val backView = binding.backView
        backView.setOnClickListener(BackClickListener(backView, 500L, this))

        val url = intent.getStringExtra(KEY_URL)
        val title = intent.getStringExtra(KEY_TITLE) ?: getString(tellevo.xqys.videomake.R.string.feed_back)

        // Without a URL the title text is not set either, even when a title extra was passed.
        if (url != null) {
            binding.titleText.text = title
            // With this activity as the Glide lifecycle owner, the request is tied to the activity
            // rather than the application.
            DialogUtils.runIfActivityAlive(this) {
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(BitmapTarget(this))
            }
        }
    }

    /**
     * Disables its view, goes back, then re-enables the view after delayMs, so taps inside that
     * window do nothing.
     */
    private class BackClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: ContactUsActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            activity.onBackPressed()
            target.postDelayed(ReenableBackClickRunnable(target), delayMs)
        }

        private class ReenableBackClickRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    private class BitmapTarget(
        private val activity: ContactUsActivity
    ) : SimpleTarget<Bitmap>() {
        /**
         * The view changes are posted to the UI thread because ConstraintSet and setImageBitmap
         * both modify views.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            activity.runOnUiThread {
                showBitmap(resource, activity)
            }
        }

        companion object {
            fun showBitmap(resource: Bitmap, activity: ContactUsActivity) {
                // Give the image view the loaded bitmap's aspect ratio
                ConstraintSet()
                    .apply {
                        clone(activity.binding.container)
                        // A height of 0 px means match constraints, which lets the ratio below
                        // decide the height.
                        constrainHeight(
                            tellevo.xqys.videomake.R.id.iv_contact_us,
                            SizeUtils.dp2px(0f)
                        )
                        // For example, a 1080x540 bitmap gives "1080:540", so a view 360 px wide
                        // becomes 180 px tall.
                        setDimensionRatio(
                            tellevo.xqys.videomake.R.id.iv_contact_us,
                            "${resource.width}:${resource.height}"
                        )
                        // The constraints are applied before the bitmap is set, so the image is
                        // laid out at its final height.
                        applyTo(activity.binding.container)
                    }
                activity.binding.contactUsView.setImageBitmap(resource)
            }
        }

    }

}
