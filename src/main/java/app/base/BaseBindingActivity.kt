/*
 * Base activity that builds its view binding through createBinding, sets it as content, pads the
 * root by the system bar insets and scales resources through AutoSizeCompat against an 812 dp
 * height. It keeps one loading dialog and one upload dialog, each created on first show and reused
 * after that. When the activity is recreated from saved state, onCreate starts SplashActivity,
 * finishes, and returns before the binding exists. After a successful result for loginRequestCode,
 * it asks the user to bind a phone number if the stored login info has an empty one.
 */
package app.base

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.account.AvatarManager
import app.dialogs.DialogUtils
import app.helper.ActivityHelper
import app.loading.LoadingDialog
import app.upload.UploadDialog
import com.tellevo.videomake.activity.bindingphonenunmber.BindingPhoneNumberActivity
import com.tellevo.videomake.activity.splashactivity.SplashActivity
import com.tellevo.videomake.network.LoginResponse
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity(),
    CustomAdapt {
    /**
     * Assigned only in onCreate when there is no saved state; reading it after a splash redirect
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    private var loadingDialog: LoadingDialog? = null
    private var uploadDialog: UploadDialog? = null
    /**
     * Set to true once onCreate has redirected a recreated activity, so a subclass can check it
     * after super.onCreate and skip its own setup.
     */
    var redirectedToSplash = false
        private set
    /**
     * Matched in onActivityResult; this class never starts an activity with it, so the launching
     * code must pass the same value.
     */
    private  val loginRequestCode = 20000

    /**
     * Returns the superclass resources without the density conversion that getResources applies.
     */
    fun getSystemResources(): Resources {
        return super.getResources()
    }

    fun dismissUploadDialog() {
        if (!isFinishing) {
            try {
                if (uploadDialog != null && uploadDialog!!.isShowing) {
                    uploadDialog!!.dismiss()
                }
            } catch (e: Exception) {
                // If dismiss throws, the reference is dropped so the next showUploadDialog builds
                // a fresh dialog.
                uploadDialog = null
                e.printStackTrace()
            }
        }
    }

    fun dismissAllDialogs() {
        if (!isFinishing) {
            try {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            } catch (e: Exception) {
                loadingDialog = null
                e.printStackTrace()
            }
        }
        // Called even while finishing, but dismissUploadDialog then does nothing.
        dismissUploadDialog()
    }

    override fun getResources(): Resources {
        // Density is converted only on the main thread; calls from other threads get the resources
        // unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            // This scales against the 812 dp height, not the width, because isBaseOnWidth returns
            // false.
            AutoSizeCompat.autoConvertDensity(
                super.getResources(),
                812f,
                isBaseOnWidth()
            ) // 单位：dp
        }
        return super.getResources()
    }


    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 812f
    }

    fun showUploadDialog(uri: Uri) {
        try {
            if (!this.isFinishing) {
                if (uploadDialog == null) {
                    uploadDialog = UploadDialog(this)
                }
                uploadDialog!!.setUri(uri)
                // A dialog that is already showing is dismissed and shown again, so it appears
                // with the new uri.
                if (uploadDialog!!.isShowing) {
                    uploadDialog!!.dismiss()
                }
                uploadDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLoadingDialog() {
        try {
            if (!this.isFinishing) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this)
                }
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                loadingDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The resources as this class adapts them; a subclass's getResources override ends here. */
    fun getAdaptedResources(): Resources = super@BaseBindingActivity.getResources()

    /** The call form of hiding the loading dialog (and the upload dialog with it). */
    fun hideLoadingDialog() = dismissAllDialogs()

    abstract fun createBinding(): T

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == loginRequestCode) {
            // A null value, or a missing userInfo or telephone, makes the check below false, so no
            // prompt is shown.
            val loginResponse = AvatarManager.loginInfo().value as LoginResponse?
            // Prompt only when the user info carries an empty phone number
            if (loginResponse?.userInfo?.telephone?.isEmpty() == true) {
                DialogUtils.showTwoActionDialog(
                    this, "绑定手机号", "根据国家法律法规\n" +
                            "发布内容需绑定手机号", "取消", confirmText = "绑定"
                ) {
                    BindingPhoneNumberActivity.start(
                        this
                    )
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here: the splash screen is started, this activity finishes, the flag is
        // set, and the method returns before createBinding runs.
        if (savedInstanceState != null) {
            // 如果应用被系统销毁后重建，跳转到SplashActivity
            startActivity(Intent(this, SplashActivity::class.java))
            finish() // 结束当前Activity
            redirectedToSplash = true
            return
        }
        binding = createBinding()
        setContentView(binding.root)
        ActivityHelper.setupWindow(this, true)
        ActivityHelper.initWindow(this)
        // The insets are returned unconsumed, so child views still receive them after the root is
        // padded.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
            )
            insets
        }

    }
}
