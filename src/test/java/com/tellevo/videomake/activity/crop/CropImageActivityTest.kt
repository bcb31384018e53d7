/*
 * CropImageActivityTest opens CropImageActivity through its launcher on a 400x200 PNG and waits
 * until the crop view has the image. It then confirms and checks the result intent: a non-empty
 * IMG_CROP_*.png output URI, the source path under originPathKey, and a 9-value matrix under
 * imageMatrixKey.
 */
package com.tellevo.videomake.activity.crop

import testsupport.waitFor
import android.app.Activity
import android.net.Uri
import android.os.Looper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode decodes and draws real bitmaps, so the crop view gets a drawable and the
 * saved PNG has content.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropImageActivityTest {


    @Test
    fun confirmSavesThePngAndReturnsItWithTheSource() {
        val source = File(RuntimeEnvironment.getApplication().filesDir, "photo.png")
        ImageIO.write(BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", source)
        val host = Robolectric.setupActivity(Activity::class.java)
        CropImageActivity.launcher.start(host, source.path, 1f, FloatArray(0))
        val started = shadowOf(host).nextStartedActivityForResult
        // The launcher starts the screen for a result with CropImageActivity.requestCode.
        assertEquals(CropImageActivity.requestCode, started.requestCode)
        val activity = Robolectric.buildActivity(CropImageActivity::class.java, started.intent).setup().get()
        // Confirming before the image has loaded would have nothing to crop.
        waitFor { activity.binding.cropView.cropImageView.drawable != null }

        activity.binding.confirmText.performClick()
        // The result is set after the save finishes, so the test waits for it.
        waitFor { shadowOf(activity).resultIntent != null }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // The output location comes back as a Uri extra, whose file path is then checked.
        val output = File(result.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!.path!!)
        assertTrue(output.name.startsWith("IMG_CROP_") && output.name.endsWith(".png") && output.length() > 0)
        assertEquals(source.path, result.getStringExtra(CropImageActivity.originPathKey))
        // The matrix comes back as 9 floats, the 3x3 values of the image's matrix.
        assertEquals(9, result.getFloatArrayExtra(CropImageActivity.imageMatrixKey)!!.size)
    }
}
