/*
 * ConfirmSelfieActivityTest confirms a generated PNG in ConfirmSelfieActivity and lets the stub
 * server's face check decide the outcome. A colour gradient is accepted, and the screen returns
 * RESULT_OK with origin_path set to its uri. An image left black is rejected, and the screen
 * returns RESULT_CANCELED and shows the server's tip as a toast. The helper launches the screen
 * through its own start method from a host activity, so it is tested with the intent that the app
 * builds.
 */
package com.tellevo.videomake.activity.confirmselfie

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.prefs.AppPreferences
import app.prefs.avatarFromCamera
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R

@RunWith(RobolectricTestRunner::class)
class ConfirmSelfieActivityTest {

    /** Confirms a later (not first) photo and waits for the screen's answer. */
    private fun confirm(photo: BufferedImage): ConfirmSelfieActivity {
        TellevoStubServer.startForApp()
        val face = File(RuntimeEnvironment.getApplication().filesDir, "face.png")
        // The photo is written into the app's files directory, and its file URI and path are
        // handed to the screen.
        ImageIO.write(photo, "png", face)
        val host = Robolectric.setupActivity(Activity::class.java)
        ConfirmSelfieActivity.start(host, face.toURI().toString(), face.path, false, false)
        // start() launches for a result, so the intent is taken from the result-started queue.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(ConfirmSelfieActivity::class.java, intent).setup().get()
        activity.binding.confirmText.performClick()
        // Confirming takes two taps: the confirm text, then the dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        // The test polls for up to 10 seconds, idling the main looper every 20 ms, because the
        // server's answer is posted back from another thread.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A screen that has not finished by the deadline fails the test here.
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun aPhotoWithAFaceSizedPictureIsAccepted() {
        val photo = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        // Red rises with x and green with y, from 0 to 199, so neighbouring pixels differ across
        // the image.
        for (y in 0 until 200) for (x in 0 until 200) photo.setRGB(x, y, (x shl 16) or (y shl 8))
        val activity = confirm(photo)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(activity.uri, shadowOf(activity).resultIntent.getStringExtra("origin_path"))
        // A photo given as a file is not marked as coming from the camera.
        assertFalse(AppPreferences.avatarFromCamera)
    }

    @Test
    fun anEmptyPhotoIsRejectedWithTheServersTips() {
        // A new BufferedImage starts with every pixel black, so this photo has no content.
        val activity = confirm(BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("照片中没有人脸，请上传清晰的正脸照片", ShadowToast.getTextOfLatestToast())
    }
}
