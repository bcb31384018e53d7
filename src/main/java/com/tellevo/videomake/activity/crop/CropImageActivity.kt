/*
 * Lets the user crop one image to a fixed aspect ratio with uCrop's view and returns the cropped
 * file to the caller. start passes the source path, the ratio and an optional 9-value matrix;
 * setupCropView reads them, loads the image and reapplies the matrix once loading completes, so an
 * earlier framing comes back. Confirm saves a PNG into cacheDir; CropCallback then sets the result
 * (output URI, current matrix and source path) and closes the screen. Replace opens the media
 * picker, and its result reloads the view with the new path and drops the saved matrix. Reset
 * reloads the current path and Rotate turns by 90 degrees; every button ignores taps for 500 ms
 * after each tap.
 */
package com.tellevo.videomake.activity.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base.BaseBindingActivity
import app.binding.ActivityCropImageBinding
import com.blankj.utilcode.util.SizeUtils
import com.tellevo.videomake.activity.mediaselect.MediaSelectActivity
import com.tellevo.videomake.activity.render.RenderActivity
import com.yalantis.ucrop.view.TransformImageView
import gd.NameUtils
import java.io.File
import mediaselect.SelectMode
import com.yalantis.ucrop.callback.BitmapCropCallback
import media.MediaItem
import com.yalantis.ucrop.view.UCropViewCompat

class CropImageActivity : BaseBindingActivity<ActivityCropImageBinding>() {

    companion object Launcher {

        /**
         * An empty matrix array is left out of the intent, so the crop view keeps its default fit
         * on load.
         */
        fun start(context: Activity, originPath: String, aspectRatio: Float, imageMatrix: FloatArray) {
            val intent = Intent()
            intent.putExtra(ORIGIN_PATH_KEY, originPath)
            intent.putExtra(RATIO_KEY, aspectRatio)
            if (imageMatrix.isNotEmpty()) {
                intent.putExtra(IMAGE_MATRIX_KEY, imageMatrix)
            }
            intent.setClass(context, CropImageActivity::class.java)
            // The result comes back to the caller's onActivityResult under REQUEST_CROP.
            context.startActivityForResult(intent, REQUEST_CROP)
        }

        val REQUEST_CROP = 10001

        val ORIGIN_PATH_KEY = "originPath"

        val RATIO_KEY = "ratio"

        val IMAGE_MATRIX_KEY = "image_matrix"

        /* The forms in which callers reach the companion and its values. */
        val launcher get() = this
        val requestCode get() = REQUEST_CROP
        val imageMatrixKey get() = IMAGE_MATRIX_KEY
        val originPathKey get() = ORIGIN_PATH_KEY

    }

    /**
     * The path being cropped now: a pick replaces it, Reset reloads it and returnResult sends it
     * back.
     */
    private var originPath = ""
    /**
     * Used only when the intent carries no ratio extra.
     */
    private var aspectRatio = 1.7F// 裁剪比例
    /**
     * Applied by onLoadComplete; cleared after a pick so it is never applied to a different image.
     */
    private var imageMatrix: Matrix? = null


    private fun setupCropView() {
        val imagePath = intent.getStringExtra(ORIGIN_PATH_KEY)
        this.aspectRatio = intent.getFloatExtra(RATIO_KEY, aspectRatio)
        val floatArray = intent.getFloatArrayExtra(IMAGE_MATRIX_KEY)
        // Matrix.setValues needs at least nine values; arrays made by returnResult hold exactly
        // nine.
        if (floatArray != null && floatArray.isNotEmpty()) {
            val matrix = Matrix()
            matrix.setValues(floatArray)
            this.imageMatrix = matrix
        }

        // A unique name on every load keeps earlier crops in cacheDir from being overwritten.
        val outFile = File(cacheDir, NameUtils.uniqueName("IMG_CROP_") + ".png")
        // A null path becomes an empty file path here, and originPath stores an empty string.
        val imageUri = Uri.fromFile(File(imagePath ?: ""))
        this.originPath = imagePath ?: ""


        binding.cropView.cropImageView.targetAspectRatio = aspectRatio
        binding.cropView.overlayView.setCropFrameColor(Color.parseColor("#FFD85C"))
        binding.cropView.overlayView.setCropFrameStrokeWidth(SizeUtils.dp2px(2f))
        binding.cropView.overlayView.setShowCropGrid(false)
        binding.cropView.cropImageView.setImageUri(imageUri, Uri.fromFile(outFile))
        binding.cropView.cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            // The listener stays registered, so it also runs after loadImage: Reset keeps
            // imageMatrix and restores the framing passed at launch, while a pick has already
            // cleared it.
            override fun onLoadComplete() {
                // Restore the saved transform once the image has loaded.
                val savedMatrix = imageMatrix
                if (savedMatrix != null) {
                    binding.cropView.cropImageView.setImageMatrix(savedMatrix)
                }
            }

            // Load failures, rotation and scale changes are ignored.
            override fun onLoadFailure(e1: Exception) {
            }

            override fun onRotate(f1: Float) {
            }

            override fun onScale(f1: Float) {
            }
        })
    }

    private fun bindClickListeners() {
        binding.confirmText.setOnClickListener(ConfirmClickListener(binding.confirmText, 500L, this))
        binding.replaceText.setOnClickListener(ReplaceClickListener(binding.replaceText, 500L, this))
        binding.resetText.setOnClickListener(ResetClickListener(binding.resetText, 500L, this))
        binding.rotateText.setOnClickListener(RotateClickListener(binding.rotateText, 500L, this))
        binding.backView.setOnClickListener(BackClickListener(binding.backView, 500L, this))
    }

    override fun createBinding(): ActivityCropImageBinding {
        return ActivityCropImageBinding.inflate(layoutInflater)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for the single-picture request is handled; the first selected item's path
        // is used, or an empty string if the list is missing or empty.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RenderActivity.getRequestCodeSinglePic()) {
                val imageSelected = data?.getParcelableArrayListExtra<MediaItem>(RenderActivity.getSelectedMediaKey())
                val imagePath = imageSelected?.getOrNull(0)?.path ?: ""
                originPath = imagePath
                // Cleared before loading, so onLoadComplete does not apply the old image's matrix
                // to the new image.
                imageMatrix = null
                this.loadImage(imagePath)
            }
        }
    }

    private fun loadImage(imagePath: String) {
        val imageUri = Uri.fromFile(File(imagePath ?: ""))
        val outFile = File(cacheDir, NameUtils.uniqueName("IMG_CROP_") + ".png")
        UCropViewCompat.resetCropImageView(binding.cropView)
        // The ratio is set again on the reset view before the new URI is given.
        binding.cropView.cropImageView.targetAspectRatio = aspectRatio
        binding.cropView.cropImageView.setImageUri(imageUri, Uri.fromFile(outFile))
        resetRotation()
    }

    private fun resetRotation() {
        // Rotating by minus currentAngle brings the angle back to 0; after two Rotate taps
        // currentAngle is 180, so this posts -180.
        binding.cropView.cropImageView.postRotate(-binding.cropView.cropImageView.currentAngle)
        // Rescales and moves the image so it again covers the crop frame after the angle change.
        binding.cropView.cropImageView.setImageToWrapCropBounds()
    }

    private fun rotate(degree: Int) {
        binding.cropView.cropImageView.postRotate(degree.toFloat())
        binding.cropView.cropImageView.setImageToWrapCropBounds()
    }

    private fun saveCrop() {
        // The loading dialog stays up until CropCallback dismisses all dialogs, on both success
        // and failure.
        showLoadingDialog()
        binding.cropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, CropCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (redirectedToSplash) {
            finish()
            return
        }

        setupCropView()
        bindClickListeners()
    }

    private fun returnResult(uri: Uri) {
        // Read at the moment of the result, so passing these nine values to a later start restores
        // the same scale, translation and rotation.
        val values = FloatArray(9)
        binding.cropView.cropImageView.imageMatrix.getValues(values)
        // The output URI goes under uCrop's output-URI key string.
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra(IMAGE_MATRIX_KEY, values)
                .putExtra(ORIGIN_PATH_KEY, originPath)
        )
    }

    private fun openMediaSelector() {
        // Single picture, at most one, with the same request code that onActivityResult checks.
        MediaSelectActivity.launch(this, SelectMode.SINGLE_PIC, 1, RenderActivity.getRequestCodeSinglePic(), false)
    }

    private fun returnError(e1: Throwable) {
        // The throwable goes under uCrop's error key; the activity stays open after a failure, so
        // the user can try again.
        setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", e1))
    }

    private class CropCallback(private val activity: CropImageActivity) : BitmapCropCallback {
        override fun onCropFailure(t: Throwable) {
            activity.returnError(t)
            activity.dismissAllDialogs()
        }

        /**
         * The result is set before onBackPressed so that it goes with the closing activity; the
         * two size arguments are unused.
         */
        override fun onBitmapCropped(resultUri: Uri, arg1: Int, arg2: Int) {
            activity.returnResult(resultUri)
            activity.onBackPressed()
            activity.dismissAllDialogs()
        }
    }

    /**
     * Blocks a second save request for 500 ms; saveCrop also shows a loading dialog while the save
     * runs.
     */
    private class ConfirmClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: CropImageActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            activity.saveCrop()
            target.postDelayed(ReenableConfirmRunnable(target), delayMs)
        }

        private class ReenableConfirmRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Blocks repeat taps for 500 ms so one tap opens the picker only once.
     */
    private class ReplaceClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: CropImageActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            activity.openMediaSelector()
            target.postDelayed(ReenableReplaceRunnable(target), delayMs)
        }

        private class ReenableReplaceRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Reloads originPath, which also sets the rotation back to 0.
     */
    private class ResetClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: CropImageActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            activity.loadImage(activity.originPath)
            target.postDelayed(ReenableResetRunnable(target), delayMs)
        }

        private class ReenableResetRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Each tap adds 90 degrees to the current angle.
     */
    private class RotateClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: CropImageActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            activity.rotate(90)
            target.postDelayed(ReenableRotateRunnable(target), delayMs)
        }

        private class ReenableRotateRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Leaves without setting a result.
     */
    private class BackClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: CropImageActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            activity.onBackPressed()
            target.postDelayed(ReenableBackRunnable(target), delayMs)
        }

        private class ReenableBackRunnable(
            private val target: View
        ) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }
}
