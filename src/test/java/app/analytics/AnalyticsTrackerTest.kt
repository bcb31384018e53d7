/*
 * Checks, through Robolectric's captured log, that logSaveVideo writes exactly one line under the
 * AnalyticsTracker tag. The line must start with the event name, contain the bundle fields, and
 * hold a JSON object with the channel, the stored user id and the video type.
 */
package app.analytics

import app.prefs.AppPreferences
import app.prefs.uId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    @Test
    fun eventCarriesItsCommonFields() {
        AppPreferences.uId = "user-7"
        // Clearing the log first lets single() see only this event's line.
        ShadowLog.clear()
        AnalyticsTracker.logSaveVideo("Sunset", "Slides")

        val logged = ShadowLog.getLogsForTag("AnalyticsTracker").single().msg
        assertTrue(logged.startsWith("SaveVideo "))
        // the bundle: the event's strings, the app version and the locale
        assertTrue(logged.contains("VideoName=Sunset") && logged.contains("Where=other") && logged.contains("Locale="))
        // the JSON: the channel of the build and the user
        val json = org.json.JSONObject(logged.substring(logged.indexOf("{\"")))
        assertEquals("local", json.getString("Channel"))
        assertEquals("user-7", json.getString("uid"))
        assertEquals("Slides", json.getString("VideoType"))
    }
}
