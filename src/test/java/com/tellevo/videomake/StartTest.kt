/*
 * StartTest launches SplashActivity with the launcher intent while the SIM reports country "jp".
 * It checks the preferences the splash screen stores, then checks that it hands off to
 * MainActivity and finishes. It then brings MainActivity up from the intent the splash screen
 * started and checks that the home container is shown.
 */
package com.tellevo.videomake

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.media.CountryDetector
import app.prefs.countryCode
import app.prefs.AppPreferences
import app.prefs.avatarGroup
import app.prefs.countryCodeName
import com.tellevo.videomake.activity.splashactivity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStoresPrefsAndOpensMain() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(context is CommonApplication)
        // The SIM country is set before the splash screen is built, so country detection reads it.
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("jp")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        // The avatar group is stored as one of two values, 0 or 1.
        assertTrue(AppPreferences.avatarGroup in 0..1)
        assertEquals("JP", AppPreferences.countryCodeName)
        // The name is stored in upper case, while the numeric code comes from
        // CountryDetector.toCountryId on the ISO code as the SIM gives it.
        assertEquals(CountryDetector.toCountryId("jp"), AppPreferences.countryCode)
        // The hand-off happens during setup(), so no waiting is needed.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.binding.homeContainer.isShown)
    }
}
