/*
 * Schedules seven weekly reminder alarms, one per weekday at 20:00, and turns each alarm broadcast
 * into a notification. scheduleReminders tags every alarm intent with its Calendar day number as
 * the "type" extra, and skips all setup once a preference flag is set. When an alarm fires,
 * onReceive reads that extra and picks the text through getMessageForType. It then creates the
 * "tellevo" channel on API 26 and up and posts the notification, whose tap opens SplashActivity
 * with the same type as a string.
 */
package com.tellevo.videomake.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.prefs.AppPreferences
import app.prefs.isInitAlarm
import java.util.Calendar

import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.activity.splashactivity.SplashActivity

import androidx.core.app.NotificationCompat

import tellevo.xqys.videomake.R

class NotificationPublisher : BroadcastReceiver() {

    companion object{
        var notificationIdKey = "notification-id"
        var notificationKey = "notification"

        /**
         * Sets, once (pref isInitAlarm), a weekly reminder for each day of the week at 20:00. Its
         * type is the day (Calendar's 1 for Sunday to 7), which picks the message.
         */
        fun scheduleReminders(context: Context) {
            // The flag is written only after all seven alarms are set, so an exception inside the
            // loop leaves it false and the next call schedules everything again.
            if (AppPreferences.isInitAlarm) return
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val now = Calendar.getInstance()
            for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
                val time = (now.clone() as Calendar).apply {
                    set(Calendar.DAY_OF_WEEK, day)
                    set(Calendar.HOUR_OF_DAY, 20)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    // Setting DAY_OF_WEEK stays in the week that contains now, so a slot that has
                    // already passed moves one week ahead: with now a Wednesday at 21:00, the
                    // Wednesday slot at 20:00 lies before now and becomes next Wednesday's.
                    if (before(now)) add(Calendar.WEEK_OF_YEAR, 1)
                }
                val intent = Intent(context, NotificationPublisher::class.java).putExtra("type", day)
                // The day doubles as the request code, which keeps the seven pending intents
                // distinct; calling again for the same day updates that intent's extras rather
                // than adding a second alarm.
                val pending = PendingIntent.getBroadcast(context, day, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                alarmManager.setInexactRepeating(AlarmManager.RTC, time.timeInMillis, AlarmManager.INTERVAL_DAY * 7, pending)
            }
            AppPreferences.isInitAlarm = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val mBuilder = NotificationCompat.Builder(CommonApplication.Companion.getContext(), "tellevo")
            // A missing extra gives 0, and getMessageForType answers 0 with its fallback text.
            val type = intent.getIntExtra("type", 0)

            mBuilder.setContentTitle("片头")
                .setContentText(getMessageForType(type))
                .setPriority(0)
                .setDefaults(-1)
                .setSmallIcon(R.mipmap.icon_ai_24)
                .setAutoCancel(true)

            // 设置点击通知时的响应事件
            val resultIntent = Intent(CommonApplication.Companion.getContext(), SplashActivity::class.java)
            resultIntent.putExtra("type", type.toString())
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // Every reminder uses request code 0, and FLAG_UPDATE_CURRENT overwrites the type
            // extra, so the tap action carries the type of the latest reminder.
            val resultPendingIntent = PendingIntent.getActivity(CommonApplication.Companion.getContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            mBuilder.setContentIntent(resultPendingIntent)

            if(Build.VERSION.SDK_INT >= 26){
                // 设置通知渠道
                val channel = NotificationChannel("tellevo",
                    "clipstudio",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = "clipstudio"
                notificationManager?.createNotificationChannel(channel)
            }
            // The fixed id 0 makes each reminder replace the previous one if it is still showing;
            // any exception above ends the broadcast with no notification.
            notificationManager?.notify(0, mBuilder.build())
        } catch (e: Exception) {
        }
    }

    fun getMessageForType(type: Int): String {
        // Days 2 to 7 (Monday to Saturday) each have their own text; Sunday's 1 and the
        // missing-extra 0 share the else text.
        return when (type) {
            2 -> "如果你打了一个喷嚏，那一定是我在想你～！"
            3 -> "每天遇见不一样的自己！今天的你在哪里～？"
            4 -> "朋友圈营业啦！再也不担心没有好看的自拍啦！"
            5 -> "与其继续摆烂，不如背水一战，看看今天会遇见怎样的自己吧！"
            6 -> "咚咚！你的心里有人吗？我可以住进去吗？"
            7 -> "你就是最美的！不要怀疑！今天的OOTD已经为你准备好啦！"
            else -> "今日素材已更新，快来看看有没有你喜欢的吧！"
        }
    }

}
