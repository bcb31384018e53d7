/*
 * Lets the user edit one text string and returns it to the caller with an optional font.
 * startEditor packs size, max lines, content, hint and font fields into the launch intent, and
 * readIntentExtras unpacks them. A text watcher mirrors the field into the center preview, and an
 * insets listener lifts the input panel above the soft keyboard. A font chosen on the font screen
 * comes back through onActivityResult and is applied to both views. Confirm returns the text and
 * any non-null font fields, while back leaves without setting a result here.
 */
package com.tellevo.videomake.activity.inputext

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseBindingActivity
import com.tellevo.videomake.activity.font.FontSelectionActivity
import com.tellevo.videomake.activity.render.RenderActivity
import app.binding.ActivityInputTextBinding
import app.binding.TextInputBinding
import com.blankj.utilcode.util.KeyboardUtils

class InputTextActivity : BaseBindingActivity<ActivityInputTextBinding>() {

    override fun createBinding(): ActivityInputTextBinding {
        return ActivityInputTextBinding.inflate(layoutInflater)
    }
    /**
     * The defaults 10 and 2 match the fallbacks that readIntentExtras passes to getIntExtra.
     */
    private var textSize = 10
    private var maxLines = 2
    private var hintText = ""
    private var contentText = ""
    /**
     * The three font fields stay null until an intent extra or a font-selection result fills them,
     * and only the non-null ones are written into the result.
     */
    private var fontId: Int? = null
    private var fontName: String? = null
    private var fontPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class reports a redirect, the screen finishes before any listener or view
        // state is set up.
        if (redirectedToSplash) {
            finish()
            return
        }
        attachInsetsListener();
        // This is posted, so the field is emptied and the keyboard requested once the view
        // hierarchy has run its pending work.
        binding.root.post { clearAndShowKeyboard(); }
        readIntentExtras();
        attachTextWatcher();
        // This copies whatever the field holds now. The intent's content reaches the preview
        // later, when restoreInputState's setText fires the watcher.
        syncPreview();
        bindClickListeners();
    }

    private fun attachInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            onImeInsetsChanged(insets);
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
    }

    private fun clearAndShowKeyboard() {
        binding.editTextLayout.inputText.setText("");
        KeyboardUtils.showSoftInput(binding.editTextLayout.inputText)
    }

    private fun readIntentExtras() {
        textSize = intent.getIntExtra(sizeKey, 10)
        maxLines = intent.getIntExtra(maxLineKey, 2)
        hintText = intent.getStringExtra(hintKey) ?: ""
        contentText = intent.getStringExtra(contentKey) ?: ""

        /* 恢复已选字体相关参数（如果存在） */
        val existingFontId = intent.getIntExtra(resultFontIdKey, -1)
        val existingFontName = intent.getStringExtra(resultFontNameKey)
        val existingFontPath = intent.getStringExtra(resultFontPathKey)
        // A value of -1 means no font was passed, because startEditor omits a null id. A name or
        // path is only taken together with an id, and applyTypeface then does nothing if the path
        // is null.
        if (existingFontId != -1) {
            fontId = existingFontId
            fontName = existingFontName
            fontPath = existingFontPath
            applyTypeface()
        }
    }

    private fun attachTextWatcher() {
        binding.editTextLayout.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                syncPreview()
            }
        })
        // This is posted after the watcher is attached, so setting the content also refreshes the
        // preview.
        binding.editTextLayout.inputText.post { restoreInputState() }
    }

    private fun restoreInputState() {
        // 恢复内容与hint
        binding.editTextLayout.inputText.hint = hintText
        binding.editTextLayout.inputText.setText(contentText)
        // The cursor is placed after the last character. For example, content "abc" puts the
        // selection at 3.
        binding.editTextLayout.inputText.setSelection(contentText.length)
    }

    private fun syncPreview() {
        val text = binding.editTextLayout.inputText.text.toString()
        binding.center.text = text
    }

    private fun applyTypeface() {
        // A null path leaves both typefaces as they are. If the file fails to load, only the
        // preview falls back to the default, and the input field keeps its previous typeface.
        fontPath?.let { path ->
            try {
                val tf = Typeface.createFromFile(path)
                binding.center.typeface = tf
                binding.editTextLayout.inputText.typeface = tf
            } catch (_: Exception) {
                // 忽略加载失败，保持默认字体
                binding.center.typeface = Typeface.DEFAULT
            }
        }
    }

    private fun bindClickListeners() {
        binding.editTextLayout.tvConfirm.setOnClickListener(ConfirmClickListener(binding.editTextLayout.tvConfirm))
        binding.ivBack.setOnClickListener(BackClickListener(binding.ivBack));
        binding.editTextLayout.llFontSelection.setOnClickListener(FontClickListener(binding.editTextLayout.llFontSelection));
    }

    fun onImeInsetsChanged(insets: WindowInsetsCompat): WindowInsetsCompat {
        // The bottom inset of the IME is the keyboard height. A height of 800 px moves the panel
        // up by 800, and a hidden keyboard (0) moves it back.
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (imeHeight > 0) {
            binding.editTextLayout.root.animate().translationY(-imeHeight.toFloat())
        } else {
            binding.editTextLayout.root.animate().translationY(0f)
        }
        return insets
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply to request 1001 is handled. Null data returns without changing the
        // font.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            val returned = data ?: return
            // A reply without an id stores -1 here, and confirm then sends -1 as the font id.
            fontId = returned.getIntExtra(resultFontIdKey, -1)
            fontName = returned.getStringExtra(resultFontNameKey)
            fontPath = returned.getStringExtra(resultFontPathKey)
            applyTypeface()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The same keys are used for the launch extras and for the result extras, so a result can be
     * fed straight back into startEditor.
     */
    companion object {
        private const val sizeKey = "key_size"
        private const val maxLineKey = "key_maxLine"
        private const val hintKey = "key_hint"
        const val contentKey = "key_content"
        private const val resultKey = "key_result"
        private const val resultFontIdKey = "key_result_font_id"
        private const val resultFontNameKey = "key_result_font_name"
        private const val resultFontPathKey = "key_result_font_path"

        /** The key of the chosen font's file in the result, as the editor reads it. */
        const val fontPathKey = resultFontPathKey

        /**
         * The editor is started for a result, so the caller's onActivityResult receives the text
         * and font fields under RenderActivity's request code.
         */
        fun startEditor(
            activity: Activity,
            size: Int,
            maxLine: Int,
            content: String,
            hint: String,
            fontId: Int?,
            fontName: String?,
            fontPath: String?
        ) {
            val intent = Intent(activity, InputTextActivity::class.java).apply {
                putExtra(sizeKey, size)
                putExtra(maxLineKey, maxLine)
                putExtra(contentKey, content)
                putExtra(hintKey, hint)
                // Null font values are left out, and readIntentExtras then sees an id of -1 and
                // null strings.
                fontId?.let { putExtra(resultFontIdKey, it) }
                fontName?.let { putExtra(resultFontNameKey, it) }
                fontPath?.let { putExtra(resultFontPathKey, it) }
            }
            // The result comes back to the caller under RenderActivity.getRequestCodeInputText().
            activity.startActivityForResult(intent, RenderActivity.getRequestCodeInputText())
        }

        fun getSizeKey(): String {
            return sizeKey;
        }

        fun getMaxLineKey(): String {
            return maxLineKey;
        }

        fun getContentKey(): String {
            return contentKey;
        }

        fun getHintKey(): String {
            return hintKey;
        }

        fun getResultKey(): String {
            return resultKey;
        }

        fun getFontIdKey(): String {
            return resultFontIdKey
        }

        fun getFontNameKey(): String {
            return resultFontNameKey
        }

        fun getFontPathKey(): String {
            return resultFontPathKey
        }
    }

    /**
     * The view is made unclickable before the result is set, so a second tap within the delay
     * cannot run the click again.
     */
    inner class ConfirmClickListener(
        private val view: View,
        private val delay: Long = 500
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            this.view.isClickable = false//禁用点击
            setResult(RESULT_OK, Intent().apply {
                putExtra(contentKey, binding.editTextLayout.inputText.text.toString())
                fontId?.let { putExtra(resultFontIdKey, it) }
                fontName?.let { putExtra(resultFontNameKey, it) }
                fontPath?.let { putExtra(resultFontPathKey, it) }
            })

            KeyboardUtils.hideSoftInput(binding.editTextLayout.inputText)
            finish();
            // The view is made clickable again after the delay (500 ms by default), even though
            // finish has already been called.
            view.postDelayed(ReenableConfirmClickRunnable(view), delay)
        }

        private inner class ReenableConfirmClickRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true;
            }

        }
    }

    inner class BackClickListener(private val view: View, private val delay: Long = 500) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            view.isClickable = false; //禁用点击

            // This leaves through the normal back handling, so this listener sets no result.
            onBackPressed()

            view.postDelayed(ReenableBackClickRunnable(view), delay)
        }

        inner class ReenableBackClickRunnable(val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }

        }
    }

    inner class FontClickListener(private val view: View, private val delay: Long = 500) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            view.isClickable = false; //禁用点击
            // The current fontId is passed along, and the chosen font comes back through
            // onActivityResult.
            FontSelectionActivity.start(this@InputTextActivity, fontId);
            view.postDelayed(ReenableFontClickRunnable(view), delay);
        }

        private inner class ReenableFontClickRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true;
            }
        }

    }
}

/* The names under which this screen reads the bound views. */
private val ActivityInputTextBinding.editTextLayout get() = editText
private val ActivityInputTextBinding.ivBack get() = back
private val TextInputBinding.tvConfirm get() = confirm
private val TextInputBinding.llFontSelection get() = fontSelection
