/*
 * Supplies the app-wide SharedPrefs, backed by a private preferences file named after the package.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.tellevo.videomake.CommonApplication

object AppPreferences : SharedPrefs {

    override val preferences: SharedPreferences? =
        CommonApplication.context?.getSharedPreferences(
            CommonApplication.context?.packageName.toString(), Context.MODE_PRIVATE)

    /**
     * Created once with the object; every setter reuses this one editor, and both values stay null
     * if no context existed at that moment.
     */
    override val editor: SharedPreferences.Editor? = preferences?.edit()
}
