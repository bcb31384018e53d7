package app.dialogs

import android.app.Activity
import android.app.Dialog
import app.binding.DialogTermsAndPrivacyBinding
import app.prefs.AppPreferences
import app.prefs.alreadyAgreeTerms
import app.prefs.alreadyShowPrivacyId

/**
 * The consent to the user agreement and the privacy policy, asked at the start until the user
 * agrees (and again for a new privacy policy). Disagreeing closes the screen that asked;
 * Webviewctivity's disagree button withdraws the consent.
 */
object TermsConsentDialog {
    /** The version of the privacy policy the dialog asks consent to. */
    const val PRIVACY_ID = 1

    /** Shows the dialog over [activity] unless the user already agreed to this version. */
    fun showIfNeeded(activity: Activity) {
        if (AppPreferences.alreadyAgreeTerms && AppPreferences.alreadyShowPrivacyId == PRIVACY_ID) return
        val binding = DialogTermsAndPrivacyBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.tvServiceAgreement.setOnClickListener { DialogUtils.openUserAgreement(activity) }
        binding.tvAgreeTermAct.setOnClickListener { DialogUtils.openUserAgreement(activity) }
        binding.tvPrivacyPolicy.setOnClickListener { DialogUtils.openPrivacyPolicy(activity) }
        binding.tvAgreePrivacyAct.setOnClickListener { DialogUtils.openPrivacyPolicy(activity) }
        binding.ivArgee.setOnClickListener { it.isSelected = !it.isSelected }
        binding.tvAgree.setOnClickListener {
            if (binding.ivArgee.isSelected) {
                AppPreferences.alreadyAgreeTerms = true
                AppPreferences.alreadyShowPrivacyId = PRIVACY_ID
                dialog.dismiss()
            } else {
                showCenteredToast(binding.tvAgreePrivacy.text.toString())
            }
        }
        binding.tvDisagree.setOnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        dialog.show()
    }
}
