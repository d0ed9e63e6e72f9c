/*
 * Works out which enabled time interval of a schedule applies right now, and provides the date
 * helpers that such comparisons depend on. Interval start and end times are compared only as times
 * of day, all placed on 1 January 2000, so parseDate and getDateWithCurrentTime must both produce
 * values on that same date. The interval lookup tries three queries in turn and stops at the first
 * that finds a row. A single eagerly created instance reaches the database through RealmService.
 */
package com.bridabex.subtemp.realm.manager;

import android.annotation.SuppressLint;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.TimeInterval;
import com.bridabex.subtemp.realm.pojos.TimeSchedule;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Singleton manager class to call time interval methods
 */
public class TimeIntervalManager {
    /**
     * Created when the class loads and never replaced, so getInstance always returns this same
     * object.
     */
    private static final TimeIntervalManager ourInstance = new TimeIntervalManager();

    private TimeIntervalManager() {
    }

    public static TimeIntervalManager getInstance() {
        return ourInstance;
    }


    /**
     * get the 01/01/2000 @ current's timezone time
     */
    public static Date getDateWithCurrentTime() {
        // Keeps the current hour, minute, second and millisecond in the default time zone and
        // moves only the calendar date to 1 January 2000, so the result can be compared with
        // stored interval times on that date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);

        return calendar.getTime();
    }

    public static Date getDateWithoutTime() {

        // Returns the start of today, 00:00:00.000, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);

        return calendar.getTime();
    }

    /**
     * Parse time string to the date with 01/01/2000 but with time based off string
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String timeStr) throws ParseException {
        // The pattern uses the 24-hour clock. For example, "14:05:00" parses to 1 January 1970 at
        // 14:05, and the steps below move it to 1 January 2000 at 14:05. Both the formatter and
        // the calendar use the default time zone, so the clock time is kept. A string whose start
        // does not match the pattern throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date timeDate = sdf.parse(timeStr);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timeDate);
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);

        return calendar.getTime();
    }

    public TimeInterval getCurrentTimeIntervalForTimeSchedule(TimeSchedule timeSchedule) {
        // Requires a non-null timeSchedule, because its uuid is read in every query.
        Realm realm = RealmService.getmRealm();

        Date currentTime = TimeIntervalManager.getDateWithCurrentTime();

        // get enabled intervals that contain the current time
        RealmResults<TimeInterval> timeIntervals = realm.where(TimeInterval.class)
            .equalTo("timeScheduleUuid", timeSchedule.getUuid())
            .equalTo("enabled", true)
            .lessThanOrEqualTo("startTime", currentTime)
            .greaterThanOrEqualTo("endTime", currentTime)
            .sort("order", Sort.ASCENDING).findAll();

        // Example: order 1 runs 08:00–12:00 and order 2 runs 13:00–17:00. At 12:30 neither
        // interval contains the time, and only order 1 has started, so order 1 is chosen. At 18:00
        // both have started, and the descending sort picks order 2. "Latest" here means the
        // highest order value, not the latest start time.
        if (timeIntervals.size() == 0) {// no intervals are active, so use last interval
            // get the latest enabled interval that has already started
            timeIntervals = realm.where(TimeInterval.class)
                    .equalTo("timeScheduleUuid", timeSchedule.getUuid())
                    .equalTo("enabled", true)
                    .lessThanOrEqualTo("startTime", currentTime)
                    .sort("order", Sort.DESCENDING)
                    .findAll();
        }

        // Reached when nothing has started yet, such as at 07:00 in the example above; the enabled
        // interval with the lowest order is used.
        if (timeIntervals.size() == 0) { //  no active intervals, use first existing enabled interval
            timeIntervals = realm.where(TimeInterval.class)
                    .equalTo("timeScheduleUuid", timeSchedule.getUuid())
                    .equalTo("enabled", true)
                    .sort("order", Sort.ASCENDING)
                    .findAll();
        }

        // Null only when the schedule has no enabled intervals at all.
        TimeInterval timeInterval = timeIntervals.size() > 0 ? timeIntervals.first() : null;

        return timeInterval;
    }

    public List<TimeInterval> getEnabledTimeIntervals(TimeSchedule timeSchedule) {
        Realm realm = RealmService.getmRealm();
        // Returns the live query results, in ascending order, typed as a List.
        RealmResults<TimeInterval> timeIntervals = realm.where(TimeInterval.class)
                .equalTo("timeScheduleUuid", timeSchedule.getUuid())
                .equalTo("enabled", true)
                .sort("order", Sort.ASCENDING).findAll();
        return timeIntervals;
    }
}
