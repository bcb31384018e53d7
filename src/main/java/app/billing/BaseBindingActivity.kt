/*
 * Base activity that inflates a binding supplied by the subclass, makes the window full screen
 * with a transparent status bar, and pads the root for the side and bottom system bars. In
 * onCreate it also requests user info on an IO thread. Back on the main thread it stores the login
 * data. An errno 501 reply clears the login and VIP flags, then either calls the subclass's
 * onSessionRestored hook or shows a re-login toast.
 */
package app.billing

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.helper.ActivityHelper
import app.account.AvatarManager
import app.dialogs.showCenteredToast
import app.prefs.AppPreferences
import app.prefs.isVip2
import app.prefs.setIsLogin
import app.prefs.setIsVip
import io.reactivex.rxjava3.schedulers.Schedulers as IoScheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainScheduler
import com.tellevo.videomake.models.ApiResponse
import com.tellevo.videomake.network.LoginResponse
import com.tellevo.videomake.network.TellevoApiClient
import com.tellevo.videomake.network.userInfo
import me.jessyan.autosize.internal.CustomAdapt
import tellevo.xqys.videomake.R

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity(), CustomAdapt {
    lateinit var binding: T

    companion object {
        /**
         * On success the data is cast to LoginResponse and stored. Any other errno besides 501 is
         * ignored. For 501, isVip2 is read before the flags are cleared, and its value picks
         * between the subclass hook and the toast.
         */
        private fun handleUserInfo(activity: BaseBindingActivity<*>, response: ApiResponse<*>) {
            if (response.success()) {
                AvatarManager.updateLoginInfo(response.data as LoginResponse?)
            } else if (response.errno == 501) {
                if (AppPreferences.isVip2) {
                    AppPreferences.setIsLogin(false)
                    AppPreferences.setIsVip(false)
                    AvatarManager.updateLoginInfo(null)
                    activity.onSessionRestored()
                } else {
                    AvatarManager.updateLoginInfo(null)
                    AppPreferences.setIsLogin(false)
                    AppPreferences.setIsVip(false)
                    showCenteredToast(activity.getString(R.string.toast_relogin))
                }
            }
        }

        private fun onComplete() {
            // 无需做任何事情
        }

        private fun showError(e: Throwable) {
            showCenteredToast(e.localizedMessage)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned before setContentView and the insets
        // listener read binding.root. A subclass can use binding once its super.onCreate call
        // returns.
        binding = createBinding()
        setContentView(binding.root)
        loadUserInfo()
        ActivityHelper.setStatusBarTransparent(this, true)
        ActivityHelper.setFullScreen(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    /**
     * Example: system bar insets of left 0, top 88, right 0, bottom 48 give padding (0, 0, 0, 48),
     * so content runs under the transparent status bar. The insets are returned unconsumed, so
     * child views still receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // 为左右两侧和底部的系统栏留出内边距
        view.setPadding(
            systemBars.left, 0, // 顶部不留内边距
            systemBars.right, systemBars.bottom
        )
        return insets
    }

    private fun loadUserInfo() {
        // Results are observed on the main thread, so the toasts and the onSessionRestored hook
        // run on the UI thread. A failed request only shows the error's localized message.
        TellevoApiClient.apiInstance.userInfo.subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread()).subscribe(
                { response -> handleUserInfo(this, response) }, { e -> showError(e) },
                { onComplete() })
    }

    /**
     * 创建对应的 ViewBinding
     */
    abstract fun createBinding(): T

    /**
     * Runs on the main thread after an errno 501 reply while isVip2 was set. By then the login and
     * VIP flags are already false.
     */
    abstract fun onSessionRestored()

    /**
     * With isBaseOnWidth false, AutoSize scales this screen by its height against an 812 dp design
     * size.
     */
    override fun getSizeInDp(): Float = 812F

    override fun isBaseOnWidth(): Boolean = false
}
