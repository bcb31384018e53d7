package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RatingBar
import android.widget.Toast
import app.binding.DialogBaseOneButtonBinding
import app.binding.DialogBaseTwoButtonBinding
import app.binding.DialogReportSuccessBinding
import app.prefs.AppPreferences
import app.prefs.rateUsSaveWorkScore
import app.ui.template.TemplateType
import com.blankj.utilcode.util.Utils
import com.tellevo.videomake.activity.webview.Webviewctivity
import io.reactivex.rxjava3.disposables.Disposable
import tellevo.xqys.videomake.R

/** Dialogs, toasts and small helpers shared by the screens. */
object DialogUtils {

    /** Runs [block] unless the activity behind [context] is finishing or destroyed. */
    fun runIfActivityAlive(context: Context, block: () -> Unit) {
        val activity = context.findActivity()
        if (activity == null || (!activity.isFinishing && !activity.isDestroyed)) block()
    }

    /** A dialog with a title, a message and two buttons; [onConfirm] runs on the second. */
    fun showTwoActionDialog(
        context: Context,
        title: String,
        message: String,
        cancelText: String,
        confirmText: String,
        onConfirm: () -> Unit
    ) {
        val binding = DialogBaseTwoButtonBinding.inflate(LayoutInflater.from(context))
        val dialog = createDialog(context, binding.root)
        binding.tvTitle.text = title
        binding.tvCenter.text = message
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        runIfActivityAlive(context) { dialog.show() }
    }

    /** The dialog after a report was sent; [onConfirm] runs when it is closed. */
    fun showSingleActionDialog(context: Context, onConfirm: () -> Unit) {
        val binding = DialogReportSuccessBinding.inflate(LayoutInflater.from(context))
        val dialog = createDialog(context, binding.root)
        binding.confirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        runIfActivityAlive(context) { dialog.show() }
    }

    /** The WeChat contact of the feedback screen, with one button that closes it. */
    fun showSimpleDialog(activity: Activity) {
        val binding = DialogBaseOneButtonBinding.inflate(LayoutInflater.from(activity))
        val dialog = createDialog(activity, binding.root)
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        binding.tvConfirm.setOnClickListener { dialog.dismiss() }
        runIfActivityAlive(activity) { dialog.show() }
    }

    /**
     * Asks for a rating of the app once: [onScore] gets the stars given (1 to 5). Returns whether
     * the dialog was shown, that is whether no score was stored yet.
     */
    fun showSaveSuccessDialog(activity: Activity, onScore: (Int) -> Unit): Boolean {
        if (AppPreferences.rateUsSaveWorkScore >= 0) return false
        showOptionsDialog(activity) { score ->
            AppPreferences.rateUsSaveWorkScore = score.toLong()
            onScore(score)
        }
        return true
    }

    /** Five stars to choose from; [onSelected] gets the number chosen. */
    fun showOptionsDialog(context: Context, onSelected: (Int) -> Unit) {
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        val dialog = createDialog(context, ratingBar)
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                dialog.dismiss()
                onSelected(rating.toInt())
            }
        }
        runIfActivityAlive(context) { dialog.show() }
    }

    fun showCenteredToast(message: String?) {
        if (message.isNullOrEmpty()) return
        val toast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show()
    }

    fun dismissSafely(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }

    /** The analytics name of a template type (TemplateType's ordinal). */
    fun getModeName(type: Int): String = TemplateType.values().getOrNull(type)?.name ?: ""

    /** The app's page in the device's app store. */
    fun openAppStore(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openUserAgreement(context: Context) {
        Webviewctivity.start(context, "https://www.host.example/html/agreement.html", true)
    }

    fun openPrivacyPolicy(context: Context) {
        Webviewctivity.start(context, "https://www.host.example/html/privacy.html", true)
    }

    fun openMembershipAgreement(context: Context) {
        Webviewctivity.start(context, "https://www.host.example/html/membership.html")
    }

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Whether this build signs in (and so reports itself as the "android" market). */
    fun needLogin(): Boolean = Utils.getApp().resources.getBoolean(R.bool.need_login)

    private fun createDialog(context: Context, view: android.view.View): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
