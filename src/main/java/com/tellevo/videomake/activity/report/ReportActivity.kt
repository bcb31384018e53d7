/*
 * Shows a report form for an item whose id arrives as an intent extra, and sends it through
 * ReportViewModel. Six chips pick report types, one field holds a description of at most 200
 * characters and another holds a contact. Every change to these reruns isFormValid, which enables
 * or disables the submit view. On submit, getSelectedTypes flattens the chips into a code string,
 * which goes to viewModel.submit with the id and both texts.
 */
package com.tellevo.videomake.activity.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import app.base.BaseBindingActivity
import app.binding.ActivityReportBinding
import app.dialogs.DialogUtils
import app.viewmodel.ReportViewModel
import tellevo.xqys.videomake.R

class ReportActivity : BaseBindingActivity<ActivityReportBinding>() {

    /**
     * Navigator.start writes the id under the same key that loadReportIdFromIntent reads, so both
     * sides stay in step through EXTRA_KEY_ID.
     */
    companion object Navigator {
        private const val EXTRA_KEY_ID = "key_id"

        fun getKeyId(): String = EXTRA_KEY_ID

        fun start(context: Context, id: String) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(getKeyId(), id)
            context.startActivity(intent)
        }
    }

    val viewModel by viewModels<ReportViewModel>()

    /**
     * Empty until loadReportIdFromIntent runs, and stays empty if the launching intent carried no
     * id.
     */
    private var reportId: String = ""

    override fun createBinding() = ActivityReportBinding.inflate(layoutInflater)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When redirectedToSplash is set, the activity closes at once, so no listeners are bound
        // and no id is read.
        if (redirectedToSplash) {
            finish()
            return
        }
        bindListeners()
        setupChipsSelectable()
        loadReportIdFromIntent()
    }

    private fun setupChipsSelectable() {
        binding.chipAttack.setChipSelectableWithoutIcon(true)
        binding.chipIllegal.setChipSelectableWithoutIcon(true)
        binding.chipSex.setChipSelectableWithoutIcon(true)
        binding.chipViolent.setChipSelectableWithoutIcon(true)
        binding.chipYoung.setChipSelectableWithoutIcon(true)
        binding.chipPatent.setChipSelectableWithoutIcon(true)
    }

    // Comma-separated codes of the selected report types
    fun getSelectedTypes(): String {
        // Codes follow a fixed order that is not the chip order: attack, illegal, sex, young,
        // violent, patent. For example, attack and sex selected give "4,2," with a trailing comma.
        // With no chip selected the result is an empty string, which isFormValid rejects.
        val types = StringBuilder()
        if (binding.chipAttack.chipSelected) {
            types.append("4,")
        }
        if (binding.chipIllegal.chipSelected) {
            types.append("1,")
        }
        if (binding.chipSex.chipSelected) {
            types.append("2,")
        }
        if (binding.chipYoung.chipSelected) {
            types.append("5,")
        }
        if (binding.chipViolent.chipSelected) {
            types.append("3,")
        }
        if (binding.chipPatent.chipSelected) {
            types.append("6,")
        }
        return types.toString()
    }

    private fun bindListeners() {
        // Blocks further taps on back for 500 ms, so a double tap cannot trigger onBackPressed
        // twice.
        binding.ivBack.setOnClickListener { binding.ivBack.isClickable = false; onBackPressed(); binding.ivBack.postDelayed({binding.ivBack.isClickable = true},500)}
        binding.etOtherQuestion.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the raw length over 200. For example, 201 characters gives
                // "201/200" in pink, and updateSubmitEnabled then disables submit because the
                // limit is exceeded.
                val length = s.toString().length
                binding.tvCount.text = "$length/200"
                if (length > 200) {
                    binding.tvCount.setTextColor(resources.getColor(R.color.text_pink))
                } else {
                    binding.tvCount.setTextColor(resources.getColor(R.color.text_hint_grey))
                }
                updateSubmitEnabled()
            }
        })
        binding.etContact.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }
        })
        // Both selecting and closing a chip recheck the form, so the submit view's enabled state
        // follows the chip set.
        binding.chipSex.setOnSelectClickListener { v, isSelected -> updateSubmitEnabled() }
        binding.chipSex.setOnCloseClickListener { updateSubmitEnabled() }
        binding.chipAttack.setOnSelectClickListener { v, isSelected -> updateSubmitEnabled() }
        binding.chipAttack.setOnCloseClickListener { updateSubmitEnabled() }
        binding.chipIllegal.setOnSelectClickListener { v, isSelected -> updateSubmitEnabled() }
        binding.chipIllegal.setOnCloseClickListener { updateSubmitEnabled() }
        binding.chipViolent.setOnSelectClickListener { v, isSelected -> updateSubmitEnabled() }
        binding.chipViolent.setOnCloseClickListener { updateSubmitEnabled() }
        binding.chipYoung.setOnSelectClickListener { v, isSelected -> updateSubmitEnabled() }
        binding.chipYoung.setOnCloseClickListener { updateSubmitEnabled() }
        binding.chipPatent.setOnSelectClickListener { v, isSelected -> updateSubmitEnabled() }
        binding.chipPatent.setOnCloseClickListener { updateSubmitEnabled() }
        binding.tvSubmit.setOnClickListener {
            // Submit ignores taps for 500 ms. A valid form sends the report and shows a dialog
            // whose action goes back, while an invalid one only shows a toast.
            binding.tvSubmit.isClickable = false
            if (isFormValid()) {
                viewModel.submit(
                    reportId,
                    getSelectedTypes(),
                    binding.etOtherQuestion.text.toString(),
                    binding.etContact.text.toString()
                )
                DialogUtils.showSingleActionDialog(this) { onBackPressed() }
            } else {
                DialogUtils.showCenteredToast(getString(R.string.invalid_params))
            }
            binding.tvSubmit.postDelayed({binding.tvSubmit.isClickable = true},500)
        }
    }

    private fun updateSubmitEnabled() {
        binding.tvSubmit.isEnabled = isFormValid()
    }

    private fun isFormValid(): Boolean {
        // Valid means the description has 1 to 200 characters, the contact is not empty and at
        // least one chip is selected.
        return (binding.etOtherQuestion.text.length <= 200) && getSelectedTypes().isNotEmpty()
                && binding.etContact.text.toString().isNotEmpty() && binding.etOtherQuestion.text.isNotEmpty()
    }

    private fun loadReportIdFromIntent() {
        reportId = intent.getStringExtra(EXTRA_KEY_ID) ?: ""
    }
}
