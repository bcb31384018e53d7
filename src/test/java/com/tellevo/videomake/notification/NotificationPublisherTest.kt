/*
 * Schedules the weekly reminders, fires Tuesday's by hand, and checks the notification it posts
 * and the screen that notification opens.
 */
package com.tellevo.videomake.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import app.prefs.AppPreferences
import app.prefs.isInitAlarm
import com.tellevo.videomake.activity.splashactivity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NotificationPublisherTest {

    @Test
    fun reminderFiredOpensSplashWithItsType() {
        val app = RuntimeEnvironment.getApplication()
        // AppPreferences outlives each test's Application: start from a first launch
        AppPreferences.isInitAlarm = false
        NotificationPublisher.scheduleReminders(app)
        // The second call must add no alarms, so seven are expected after two calls.
        NotificationPublisher.scheduleReminders(app)
        // one weekly reminder per day, set once
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(7, alarms.size)
        // Each alarm's intent carries its weekday as the int extra "type"; Calendar.TUESDAY is 3.
        val tuesday = alarms.map { shadowOf(it.operation).savedIntent }.first { it.getIntExtra("type", 0) == Calendar.TUESDAY }

        NotificationPublisher().onReceive(app, tuesday)
        // Runs what onReceive posted to the main looper, so the notification exists before it is
        // read.
        ShadowLooper.idleMainLooper()

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component?.className)
        // The splash screen gets the type back as a string, "3" for Tuesday, not as the int the
        // alarm carried.
        assertEquals(Calendar.TUESDAY.toString(), open.getStringExtra("type"))
        assertEquals(NotificationPublisher().getMessageForType(Calendar.TUESDAY), shadowOf(posted).contentText)
    }
}
