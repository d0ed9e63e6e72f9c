/*
 * Schedules a wake-up alarm that broadcasts to AlarmReceiver once a signed-in user has been idle
 * for the configured period, and records the start moment as the last active time. The
 * PendingIntent built in the constructor is shared by start and stop, so starting again replaces
 * the pending alarm and stopping cancels it.
 */
package com.bridabex.subtemp.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.ZYLog;

import java.util.Date;

public class IdleUserService {
    private PendingIntent pendingIntent;

    private long maxIdlePeriod;

    public IdleUserService(Context context, long maxIdlePeriod) {
        this.maxIdlePeriod = maxIdlePeriod;
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        // FLAG_IMMUTABLE exists only from API 23, hence the version check; FLAG_CANCEL_CURRENT
        // replaces any earlier PendingIntent for this receiver with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }

    private void createAlarm(Context context, long idlePeriod) {
        Date now = new Date();
        UserDefaultsHelper helper = UserDefaultsHelper.getInstance(context);
        helper.setLastActiveTime(context, now);

        // Wall-clock milliseconds: a period of 300000 puts the alarm five minutes after now.
        long time = now.getTime() + idlePeriod;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    private void startIdleTimerWithIdlePeriod(Context context, long idlePeriod) {
        // When signed off, nothing is scheduled, and an alarm already set is left as it is.
        if(UserDefaultsHelper.getInstance(context).isSignedOn()) {
            ZYLog.log("Starting idle timer (idlePeriod: " + idlePeriod + ")");
            createAlarm(context, idlePeriod);
        }
    }

    /**
     * Takes effect at the next startIdleTimer; an alarm already set keeps its time.
     */
    public void setMaxIdlePeriod(long maxIdlePeriod) {
        this.maxIdlePeriod = maxIdlePeriod;
    }

    public void startIdleTimer(Context context) {
        startIdleTimerWithIdlePeriod(context, maxIdlePeriod);
    }

    public void stopIdleTimer(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
