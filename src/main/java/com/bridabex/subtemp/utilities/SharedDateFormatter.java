/*
 * Builds SimpleDateFormat instances and parses typed time strings. Fixed machine-readable patterns
 * use an en_US POSIX locale. The display formatters take the device's date field order from
 * getDateFormatOrder and reduce it to day-first or month-first in localizedDateComponents. They
 * then order pattern pieces in localizePatternComponents and, for numeric forms, join them with
 * the separator from dateSeparator. parseTimeString tries defaultTimeFormats in turn and backs
 * hhmmTimeFromTimeString and parseTimeStringToComponents, and each formatter method builds a new
 * instance, so callers never share one.
 */
package com.bridabex.subtemp.utilities;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SharedDateFormatter {
    /**
     * Fixed locale so the machine-readable patterns give the same text whatever the device
     * language is.
     */
    private static Locale enUSPosixLocale = new Locale("en", "US", "POSIX");
    /**
     * Order matters: parseTimeString stops at the first pattern that parses, so the 12-hour
     * patterns with a marker are tried before the 24-hour ones.
     */
    private static String[] defaultTimeFormats = new String[]{"h:mm a", "hh:mma", "hha", "HH:mm", "HH"};

    public static SimpleDateFormat dateOnlyFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd", enUSPosixLocale);
    }

    /**
     * Takes the first non-word character of the default locale's default pattern, e.g. "M/d/yy
     * h:mm a" gives "/" and "dd.MM.yy HH:mm" gives "."; falls back to "/" when the pattern has
     * none.
     */
    private static String dateSeparator() {
        String dateFormatString = new SimpleDateFormat().toPattern();
        Matcher separatorMatcher = Pattern.compile("[^\\w]").matcher(dateFormatString);
        return separatorMatcher.find() ? separatorMatcher.group(0) : "/";
    }

    /**
     * Falls back to M, d, y when Android's call throws an Exception or returns null. The fallback
     * message is logged on every path except a successful return, and any other Throwable is
     * logged and rethrown.
     */
    private static char[] getDateFormatOrder(Context context) {
        char[] charArray;
        try {
            try {
                charArray = DateFormat.getDateFormatOrder(context);
                if (charArray != null) {
                    return charArray;
                }
            } catch (Exception e) {
                Error error = new Error();
                error.code = -1;
                error.description = e.getMessage();
                ZYLog.error("Unable to retrieve a correct date format order", error);
            }
        } catch (Throwable th) {
            ZYLog.log("+Using default date format order: mm, dd, yyyy");
            throw th;
        }
        ZYLog.log("+Using default date format order: mm, dd, yyyy");
        charArray = new char[]{'M', 'd', 'y'};
        return charArray;
    }

    private static SimpleDateFormat hhmmTimeFormatter(Context context) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat();
        dateFormatter.setCalendar(new GregorianCalendar());
        dateFormatter.applyPattern("HH:mm");
        return dateFormatter;
    }

    /**
     * E.g. "3:05 PM" matches "h:mm a" under English AM/PM markers and comes back as "15:05"; null
     * when no pattern parses.
     */
    public static String hhmmTimeFromTimeString(Context context, String timeString) {
        Date parsedDate = parseTimeString(context, timeString);
        if (parsedDate != null) {
            return hhmmTimeFormatter(context).format(parsedDate);
        }
        return null;
    }

    public static SimpleDateFormat hhmmssTimeFormatter() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm:ss", enUSPosixLocale);
        dateFormatter.setCalendar(new GregorianCalendar());
        return dateFormatter;
    }

    /**
     * Orders pieces by argument position: a day-first order puts the second argument first and the
     * first argument second, otherwise the first argument leads, and the third always stays last.
     * With ("MMM", "dd", "yyyy") a day-first order gives ["dd", "MMM", "yyyy"] and a month-first
     * order gives ["MMM", "dd", "yyyy"].
     */
    private static String[] localizePatternComponents(Context context, String day, String month, String year) {
        DateComponent[] localizedOrder = localizedDateComponents(context);
        if (localizedOrder != null) {
            return new String[]{localizedOrder[0] == DateComponent.DateComponentDay ? month : day, localizedOrder[1] != DateComponent.DateComponentMonth ? month : day, year};
        } else {
            return null;
        }
    }

    /**
     * Only the day-versus-month order survives and the year always goes last: a leading 'y' is
     * skipped and the next character decides, so y, M, d becomes Month, Day, Year.
     */
    private static DateComponent[] localizedDateComponents(Context context) {
        char[] dateFormatOrder = getDateFormatOrder(context);
        DateComponent[] components = new DateComponent[3];
        char c = dateFormatOrder[0];
        if (c == 'y') {
            c = dateFormatOrder[1];
        }
        components[0] = c == 'd' ? DateComponent.DateComponentDay : DateComponent.DateComponentMonth;
        components[1] = c == 'd' ? DateComponent.DateComponentMonth : DateComponent.DateComponentDay;
        components[2] = DateComponent.DateComponentYear;
        return components;
    }

    public static SimpleDateFormat logDateFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", enUSPosixLocale);
    }

    /**
     * E.g. "MMM dd, yyyy" for month-first or "dd MMM, yyyy" for day-first, with the fixed pattern
     * as the fallback.
     */
    public static SimpleDateFormat mediumDateFormatter(Context context) {
        String pattern = null;
        String[] components = localizePatternComponents(context, "MMM", "dd", "yyyy");
        if (components != null) {
            pattern = String.format("%s %s, %s", components[0], components[1], components[2]);
        }
        SimpleDateFormat dateFormatter = new SimpleDateFormat();
        if (pattern != null) {
            dateFormatter.applyPattern(pattern);
        } else {
            dateFormatter.applyPattern("MMM dd, yyyy");
        }
        return dateFormatter;
    }

    public static SimpleDateFormat mediumDateTimeFormatter(Context context) {
        String pattern = null;
        SimpleDateFormat dateFormatter = new SimpleDateFormat();
        dateFormatter.applyPattern("MMM dd, yyyy, h:mm a");
        String[] components = localizePatternComponents(context, "MMM", "dd", "yyyy");
        if (components != null) {
            pattern = String.format("%s %s, %s, h:mm a", components[0], components[1], components[2]);
        }
        if (pattern != null) {
            dateFormatter.applyPattern(pattern);
        }
        return dateFormatter;
    }

    /**
     * One default-locale formatter is reused, with only its pattern changing per attempt, and a
     * failed attempt just moves on to the next. E.g. "14:30" fails the three marker patterns and
     * parses with "HH:mm". Only time fields are parsed, so the date part lands on the epoch day in
     * the default time zone.
     */
    public static Date parseTimeString(Context context, String timeString) {
        SimpleDateFormat dateFormatter = (SimpleDateFormat) java.text.DateFormat.getDateTimeInstance();
        dateFormatter.setCalendar(new GregorianCalendar());
        String[] timeFormats = defaultTimeFormats;
        for (String formatString : timeFormats) {
            dateFormatter.applyPattern(formatString);
            try {
                Date parsedDate = dateFormatter.parse(timeString);
                if (parsedDate != null) {
                    return parsedDate;
                }
            } catch (ParseException e) {
            }
        }
        return null;
    }

    /**
     * The hour comes from HOUR_OF_DAY (0–23) in the default time zone, e.g. "9:15 PM" gives 21 and
     * 15; null when nothing parses.
     */
    public static TimeCouple parseTimeStringToComponents(String timeString) {
        Date parsedDate = parseTimeString(null, timeString);
        if (parsedDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            return new TimeCouple(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        return null;
    }

    /**
     * Month and day only, e.g. "MM/dd" or "dd.MM"; the empty third piece is left out of the
     * pattern.
     */
    public static SimpleDateFormat shortDateFormatter(Context context) {
        String pattern = null;
        SimpleDateFormat dateFormatter = new SimpleDateFormat();
        dateFormatter.applyPattern("MM/dd");
        String[] components = localizePatternComponents(context, "MM", "dd", "");
        String separator = dateSeparator();
        if (!(components == null || separator == null)) {
            pattern = String.format("%s%s%s", components[0], separator, components[1]);
        }
        if (pattern != null) {
            dateFormatter.applyPattern(pattern);
        }
        return dateFormatter;
    }

    /**
     * E.g. "dd.MM.yy, h:mm a" for a day-first order with a dot separator.
     */
    public static SimpleDateFormat shortDateTimeFormatter(Context context) {
        String pattern = null;
        SimpleDateFormat dateFormatter = new SimpleDateFormat();
        dateFormatter.applyPattern("MM/dd/yy, h:mm a");
        String[] components = localizePatternComponents(context, "MM", "dd", "yy");
        String separator = dateSeparator();
        if (!(components == null || separator == null)) {
            pattern = String.format("%s%s%s%s%s, h:mm a", components[0], separator, components[1], separator, components[2]);
        }
        if (pattern != null) {
            dateFormatter.applyPattern(pattern);
        }
        return dateFormatter;
    }

    public static SimpleDateFormat shortTimeFormatter(Context context) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat();
        dateFormatter.setCalendar(new GregorianCalendar());
        dateFormatter.applyPattern("h:mm a");
        return dateFormatter;
    }

    public static SimpleDateFormat standardDateFormatter(Context context) {
        String pattern = null;
        SimpleDateFormat dateFormatter = new SimpleDateFormat();
        dateFormatter.applyPattern("M/dd/yy");
        String[] components = localizePatternComponents(context, "MM", "dd", "yy");
        String separator = dateSeparator();
        if (!(components == null || separator == null)) {
            // Only a leading month is shortened to "M", so month-first gives "M/dd/yy" and
            // day-first keeps "dd/MM/yy".
            if (components[0].equals("MM")) {
                components[0] = "M";
            }
            pattern = String.format("%s%s%s%s%s", components[0], separator, components[1], separator, components[2]);
        }
        if (pattern != null) {
            dateFormatter.applyPattern(pattern);
        }
        return dateFormatter;
    }

    public static SimpleDateFormat yyyyMMddDateFormatter() {
        return new SimpleDateFormat("yyyyMMdd", enUSPosixLocale);
    }

    public static SimpleDateFormat yyyyMMddHHmmssDateFormatter() {
        return new SimpleDateFormat("yyyyMMddHHmmss", enUSPosixLocale);
    }

    /**
     * Formats in UTC rather than the default zone and returns the text itself; a null date gives
     * null.
     */
    public static String yyyyMMddHHmmssGMTDateFormatter(Date date) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss", enUSPosixLocale);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return date == null ? null : dateFormatter.format(date);
    }

    private enum DateComponent {
        DateComponentDay,
        DateComponentMonth,
        DateComponentYear
    }

    /**
     * Hour (0–23) and minute as produced by parseTimeStringToComponents.
     */
    public static class TimeCouple {
        private int hour;
        private int minute;

        public TimeCouple(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        public int getHour() {
            return this.hour;
        }

        public int getMinute() {
            return this.minute;
        }
    }
}
