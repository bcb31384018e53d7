/*
 * One end-to-end test of the text input screen, including a font chosen from the server's list.
 * Robolectric does not start the next activity by itself. Each hop therefore takes the intent the
 * current activity started from its shadow and builds the target activity from it. Results travel
 * back through receiveResult: a plain host starts the editor, the editor starts the font picker,
 * the picker's result is delivered to the editor, and the editor's own confirm result is checked.
 */
package com.tellevo.videomake.activity.inputext

import testsupport.waitFor
import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.tellevo.videomake.activity.font.FontSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InputTextActivityTest {


    @Test
    fun textWithADownloadedFontIsReturnedToTheEditor() {
        TellevoStubServer.startForApp()
        val editor = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The initial text "Hello" is the value the field is expected to show once the activity is
        // built.
        InputTextActivity.startEditor(editor, 20, 2, "Hello", "Your text", null, null, null)
        val started = shadowOf(editor).nextStartedActivityForResult
        val input = Robolectric.buildActivity(InputTextActivity::class.java, started.intent).setup().get()
        // Idling the main looper runs the work the activity posted during setup before the field
        // is read.
        ShadowLooper.idleMainLooper()
        val field = input.requireViewById<EditText>(R.id.input_text)
        assertEquals("Hello", field.text.toString())
        field.setText("Happy birthday")

        // Font choice: the server's list, the first font downloaded, chosen and confirmed.
        input.requireViewById<android.view.View>(R.id.ll_font_selection).performClick()
        val fontRequest = shadowOf(input).nextStartedActivityForResult
        // 1001 is the request code the input screen uses for the font picker, so the later
        // receiveResult must use this request's intent.
        assertEquals(1001, fontRequest.requestCode)
        val fonts = Robolectric.buildActivity(FontSelectionActivity::class.java, fontRequest.intent).setup().get()
        val list = fonts.requireViewById<RecyclerView>(R.id.recycler_view)
        // Waits until both fonts from the stub server are listed and row 0 has a bound holder to
        // click.
        waitFor { (list.adapter?.itemCount ?: 0) == 2 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first tap alone does not select the font; this waits until row 0 shows its rb_select
        // marker, and only then is it tapped again.
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.requireViewById<android.view.View>(R.id.rb_select)?.visibility == android.view.View.VISIBLE }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fonts.requireViewById<android.view.View>(R.id.tv_confirm).performClick()
        val chosen = shadowOf(fonts).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).resultCode)
        assertEquals("DejaVu Sans Mono", chosen.getStringExtra(FontSelectionActivity.RESULT_FONT_NAME))
        // Hands the picker's result to the input screen as its activity result for request 1001.
        shadowOf(input).receiveResult(fontRequest.intent, Activity.RESULT_OK, chosen)

        input.requireViewById<android.view.View>(R.id.tv_confirm).performClick()
        val result = shadowOf(input).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
        assertEquals("Happy birthday", result.getStringExtra(InputTextActivity.contentKey))
        val fontPath = result.getStringExtra(InputTextActivity.fontPathKey)!!
        // More than 100,000 bytes shows the path points at the downloaded font file and not an
        // empty placeholder.
        assertTrue(File(fontPath).length() > 100_000)
        // The font id extra is 1; the default of -1 would mean it was never put.
        assertEquals(1, result.getIntExtra(InputTextActivity.getFontIdKey(), -1))
    }
}
