/*
 * Lets the user pick a font from a list fetched from the server, download missing font files and
 * hand the choice back to the launching activity. onCreate sets up the adapter and then calls
 * loadFonts, whose subscription lives in disposables until onDestroy. A finished download reloads
 * the whole list so the download flags refresh, and each selection sets selectedFont, which
 * ConfirmClickListener reads to build the result.
 */
package com.tellevo.videomake.activity.font

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingActivity
import app.binding.ActivityFontSelectionBinding
import app.font.FontAdapter
import app.font.FontItem
import app.storage.StoragePaths
import com.tellevo.videomake.network.Font
import com.tellevo.videomake.network.TellevoApiClient
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink

class FontSelectionActivity : BaseBindingActivity<ActivityFontSelectionBinding>() {
    /**
     * Disposed in onDestroy so that a late font-list response cannot touch the views of a
     * destroyed screen.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private lateinit var fontAdapter: FontAdapter
    /**
     * Public so ConfirmClickListener can read it; it stays null until a list item is tapped or the
     * preset id matches a fetched font.
     */
    var selectedFont: Font? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A redirect to splash closes the screen before any views or requests are set up.
        if (redirectedToSplash) {
            finish()
            return
        }
        initViews()
        loadFonts()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun loadFonts() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

        // The request runs on the io scheduler and results come back on the main thread, because
        // both callbacks change views.
        val disposable = TellevoApiClient.getApiInstance()
            .fetchFonts(1, 50)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                    // Only errno 0 with non-null data fills the list; any other response just logs
                    // its message and leaves the list unchanged.
                    if (response.errno == 0 && response.data != null) {
                        // Convert Fonts to FontItems with download status
                        val fontItems = response.data!!.fonts.map { font ->
                            FontItem(
                                font = font,
                                isDownloaded = isFontDownloaded(font)
                            )
                        }
                        fontAdapter.submitList(fontItems)
                        
                        // Pre-select if passed
                        val preSelectedFontId = intent.getIntExtra(EXTRA_CURRENT_FONT_ID, -1)
                        // selectedFont needs the fetched Font object, so the preset id is matched
                        // here; initViews could only highlight the id.
                        if (preSelectedFontId != -1) {
                            val font = response.data!!.fonts.find { it.id == preSelectedFontId }
                            if (font != null) {
                                selectedFont = font
                                fontAdapter.setSelectedId(preSelectedFontId)
                                binding.tvConfirm.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        Log.e("FontSelection", "Error: ${response.message}")
                    }
                },
                { error ->
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    Log.e("FontSelection", "Network error", error)
                }
            )
        disposables.add(disposable)
    }

    /**
     * A font counts as downloaded when any file exists at the path built by getFontPath, with no
     * size or content check.
     */
    private fun isFontDownloaded(font: Font): Boolean {
        val file = File(getFontPath(font))
        return file.exists()
    }

    /**
     * The path is built by plain string concatenation, so templatesDir must end with a separator
     * to match the File(dir, name) that downloadFont writes; for id 12, the file name is
     * font_12.ttf.
     */
    fun getFontPath(font: Font): String {
        return StoragePaths.templatesDir + "font_${font.id}.ttf"
    }

    private fun downloadFont(font: Font) {
        binding.progressBar.visibility = View.VISIBLE
        val destinationFile = File(StoragePaths.templatesDir, "font_${font.id}.ttf")
        // Already on disk: only refresh the list
        if (destinationFile.exists()) {
            binding.progressBar.visibility = View.GONE
            loadFonts()
            return
        }

        // A new OkHttpClient is built for each download, and enqueue runs the call off the main
        // thread, so every view change in the callbacks goes through runOnUiThread.
        val client = OkHttpClient()
        val request = Request.Builder().url(font.fileUrl).build()

        client.newCall(request).enqueue(object : Callback {
            // A failed connection only hides the progress bar; nothing is written and no message
            // is shown.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The response is closed here because the finally below only covers the try that
                // follows.
                if (!response.isSuccessful) {
                    response.close()
                    runOnUiThread { binding.progressBar.visibility = View.GONE }
                    return
                }
                try {
                    // The body streams straight into the destination file, and use closes the sink
                    // even if the write throws.
                    response.body?.let { body ->
                        destinationFile.sink().buffer().use { sink ->
                            sink.writeAll(body.source())
                        }

                        // After writing, the whole list is fetched again so that the item's
                        // downloaded flag is recomputed from disk.
                        runOnUiThread {
                            binding.progressBar.visibility = View.GONE
                            // Refresh list to update download status
                            loadFonts()
                        }
                    } ?: run {
                        runOnUiThread { binding.progressBar.visibility = View.GONE }
                    }
                } catch (e: Exception) {
                    // Any failure while writing removes the partial file and hides the progress bar. No message is shown.
                    destinationFile.delete()
                    runOnUiThread { binding.progressBar.visibility = View.GONE }
                } finally {
                    // Closing in finally releases the response whether the write succeeded, the
                    // body was missing or the write failed.
                    response.close()
                }
            }
        })
    }

    private fun initViews() {
        binding.title.text = "选择字体"

        with(binding.ivBack) { setOnClickListener(BackClickListener(this, 500,this@FontSelectionActivity)) }
        with(binding.tvConfirm) { setOnClickListener(ConfirmClickListener(this, 500,this@FontSelectionActivity)) }

        fontAdapter = FontAdapter(
            onFontDownload = { font ->
                downloadFont(font)
            },
            onFontSelected = { font ->
                selectFont(font)
            }
        )
        
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FontSelectionActivity)
            adapter = fontAdapter
        }
        
        // Check intent for pre-selected font
        val preSelectedFontId = intent.getIntExtra(EXTRA_CURRENT_FONT_ID, -1)
        // This highlights the preset id before any fonts load and shows the confirm view, though
        // selectedFont stays null until loadFonts finds the matching font.
        if (preSelectedFontId != -1) {
            fontAdapter.setSelectedId(preSelectedFontId)
            // Show confirm button if we have a selection
             binding.tvConfirm.visibility = View.VISIBLE
        }
    }

    private fun selectFont(font: Font) {
        selectedFont = font
        fontAdapter.setSelectedId(font.id)
        binding.tvConfirm.visibility = View.VISIBLE
    }

    override fun createBinding(): ActivityFontSelectionBinding {
        return ActivityFontSelectionBinding.inflate(layoutInflater)
    }

    companion object {
        const val EXTRA_CURRENT_FONT_ID = "key_current_font_id"
        const val RESULT_FONT_ID = "key_result_font_id"
        const val RESULT_FONT_NAME = "key_result_font_name"
        const val RESULT_FONT_PATH = "key_result_font_path"

        /**
         * A null currentFontId leaves the extra out, so the picker opens with nothing preselected;
         * the caller receives the result in onActivityResult under request code 1001.
         */
        fun start(activity: Activity, currentFontId: Int?) {
            val intent = Intent(activity, FontSelectionActivity::class.java)
            if (currentFontId != null) {
                intent.putExtra(EXTRA_CURRENT_FONT_ID, currentFontId)
            }
            activity.startActivityForResult(intent, 1001) // Request code
        }
    }
}

/* The names under which this screen reads the bound views. */
private val ActivityFontSelectionBinding.ivBack get() = back
private val ActivityFontSelectionBinding.tvConfirm get() = confirm
