/*
 * Static helpers that convert between Date values and the text forms the app reads and writes:
 * yyMM card expiry codes, ISO 8601 timestamps in several shapes, SQLite-style timestamps, plain
 * yyyy-MM-dd days and various display patterns. The parsers mostly return null on empty or
 * unparseable input, logging the failure instead of throwing. Day arithmetic goes through
 * java.util.Calendar in the device's default time zone, truncating to local midnight with
 * resetTime or one of its equivalents. The week helpers build on dayIndexInWeek, which reads the
 * week's start day from the last selected tenant, so weekStartingDate and weekEndingDate change
 * with that preference.
 */
package com.bridabex.subtemp.utilities;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds no instance state; each method builds its own formatter or Calendar per call, so no
 * SimpleDateFormat instance is shared between callers.
 */
public class DateHelper {

    /**
     * Fixed English/US locale for formats that are parsed or stored, so their text does not vary
     * with the device language.
     */
    private static Locale enUSPosixLocale = new Locale("en", "US", "POSIX");

    //Convert yyMM credit card expiry text to the first day of the month after the expiry month.
    public static Date ccExpiryToDate(String creditCardExpiry)
    {
        // Expects at least four characters; shorter input throws StringIndexOutOfBoundsException.
        // Example: "2705" gives year "2027" and month "05".
        String year = "20" + creditCardExpiry.substring(0, 2);
        String month = creditCardExpiry.substring(2, 4);
        // Parsed in the default time zone, so the month start is local midnight.
        SimpleDateFormat formatter4 = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        String inputString = year + "-" + month + "-" + "01";
        try {
            Date date = formatter4.parse(inputString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Calendar.add carries into the year, so "2712" goes from 2027-12-01 to 2028-01-01.
            calendar.add(Calendar.MONTH, 1);
            Date firstDayOfNextMonth = calendar.getTime();
            formatter4.format(firstDayOfNextMonth);
            ZYLog.log("ccExpiry last Day of Month" + formatter4.format(firstDayOfNextMonth));
            return firstDayOfNextMonth;

        } catch (ParseException e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Compares only calendar days in the default time zone: both values are truncated to midnight
     * first, so 09:00 and 23:00 on one day give 0, an earlier day is negative and a later day is
     * positive.
     */
    public static int compareTwoDays(Date date1, Date date2)
    {
        Date startDate = resetTime(date1);
        Date endDate = resetTime(date2);
        return startDate.compareTo(endDate);
    }


    /**
     * Callers replace this formatter's LONG style with applyPattern, so the style only fixes the
     * locale and calendar setup.
     */
    public static SimpleDateFormat createDefaultDateFormat()
    {
        return (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, enUSPosixLocale);
    }

    /**
     * Negative offsets move backwards, and Calendar.add carries across month and year ends while
     * keeping the local wall-clock time across daylight-saving changes rather than adding fixed
     * 24-hour blocks.
     */
    public static Date dateByAddingDays(int daysOffset, Date oldDate)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(oldDate);
        cal.add(Calendar.DAY_OF_YEAR, daysOffset);
        return cal.getTime();
    }

    /**
     * Month abbreviation follows the device locale, e.g. "Mar 05, 2024" in English.
     */
    public static String dateFormat(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Tries patterns in turn until one parses, choosing the later ones from the string's shape.
     * Returns null for null or empty input or when every attempt fails. A failure of the first
     * attempt is swallowed silently, while failures of the later attempts are logged.
     */
    @Nullable
    public static Date dateFromISO8601String(String dateTimeString)
    {
        if(dateTimeString==null || dateTimeString.equals(""))
        {
            return null;
        }

        Date date = null;
        SimpleDateFormat dateFormatter = createDefaultDateFormat();
        dateFormatter.setCalendar(new GregorianCalendar());
        // The literal-'Z' patterns below treat Z as plain text, so this GMT zone is what makes
        // them read the time as UTC.
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        // First attempt expects a numeric offset, e.g. "2024-03-05T10:00:00-0500", the form
        // dateToISO8601String writes.
        dateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        try
        {
            date = dateFormatter.parse(dateTimeString);
        }
        catch (Exception x){}
        if (date == null)
        {
            if (dateTimeString.endsWith("Z"))
            { //UTC time
                // A dot marks fractional seconds: "2024-03-05T10:00:00.123Z" takes the millisecond
                // pattern and "2024-03-05T10:00:00Z" the plain one.
                if (dateTimeString.contains("."))
                {   //with milliseconds
                    dateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                }
                else
                {
                    dateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                }

                try
                {
                    date = dateFormatter.parse(dateTimeString);

                } catch (Exception e)
                {
                    SubwayLog.e("Error calling DateHelper.parseISO8601DateTime Method params: "+ Arrays.toString(new Object[]{ dateTimeString }), e);
                }
                if (dateTimeString.contains("."))
                {
                    dateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                }
            }
            else
            {
                // Without a Z suffix the text is read as local wall-clock time, so the GMT zone
                // set earlier is replaced by the device default.
                dateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss");
                dateFormatter.setTimeZone(TimeZone.getDefault());
                try
                {
                    date = dateFormatter.parse(dateTimeString);

                }
                catch (Exception ex)
                {
                    SubwayLog.e("Error calling DateHelper.parseISO8601DateTime Method params: "+ Arrays.toString(new Object[]{ dateTimeString }), ex);
                }

                if(date == null)
                {
                    // Last fallback accepts a space instead of T, e.g. "2024-03-05 10:00:00".
                    dateFormatter.applyPattern("yyyy-MM-dd HH:mm:ss");
                    dateFormatter.setTimeZone(TimeZone.getDefault());
                    try
                    {
                        date = dateFormatter.parse(dateTimeString);

                    }
                    catch (Exception ex)
                    {
                        SubwayLog.e("Error calling DateHelper.parseISO8601DateTime Method params: "+ Arrays.toString(new Object[]{ dateTimeString }), ex);
                    }
                }
            }
        }

        return date;
    }

    /**
     * Reads text in the same pattern and locale that stringFromDateForSQLite writes, in the
     * default time zone. Input rejected by the null-or-empty check returns null without logging;
     * text that does not match is logged and also yields null.
     */
    public static Date dateFromSQLiteString(String dateTimeString)
    {
        if(!Utilities.getUtilities().stringIsNotNullOrEmpty(dateTimeString))
        {
            return null;
        }

        Date date = null;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", enUSPosixLocale);
        try
        {
            date = dateFormatter.parse(dateTimeString);
        }
        catch (ParseException ex)
        {
            SubwayLog.e("Error calling DateHelper.dateFromSQLiteString Method params: "+ Arrays.toString(new Object[]{ dateTimeString }), ex);
        }
        return date;
    }

    @Nullable
    public static Date dateFromSimpleDateString(String dateTimeString)
    {
        // Besides null or empty text, the literal word "null" in any letter case counts as no
        // date.
        if(!Utilities.getUtilities().stringIsNotNullOrEmpty(dateTimeString) || dateTimeString.equalsIgnoreCase("null")) {
            return null;
        }

        // Uses the device default locale and time zone, so a parsed day comes back as local
        // midnight.
        @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date date_parsed = new Date();
        try
        {
            date_parsed = formatter.parse(dateTimeString);

        }
        catch (ParseException ex){
            ex.printStackTrace();
        }
        return date_parsed;
    }

    /**
     * Follows the user's system date-format setting through Android's DateFormat, unlike the fixed
     * patterns elsewhere here.
     */
    public static java.text.DateFormat dateLocaleFormat(Context ctx) {

        return android.text.format.DateFormat.getDateFormat(ctx);

    }

    /**
     * Returns null only when format throws, as it does for a null date; the exception is printed,
     * not propagated.
     */
    @Nullable
    public static String dateNoTimeString(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());

        try
        {
            return formatter.format(date);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    public static String dateToDevelopedString(Date date)
    {
        // Only the pattern is overridden, so day and month names still come from the default
        // locale, e.g. "Tuesday, March 5, 2024".
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern("EEEE, MMMM d, yyyy");
        return simpleDateFormat.format(date);
    }

    public static String dateToFull24hTimeString(Date date)
    {
        // 24-hour clock with seconds, e.g. "14:05:09".
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern("HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Writes local time with a numeric offset such as +0100, which the first attempt in
     * dateFromISO8601String reads back; unlike iso8601UTCStringFromDate it does not convert to
     * UTC.
     */
    public static String dateToISO8601String(Date date)
    {
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        return simpleDateFormat.format(date);
    }

    public static String dateToReportFormat(Date date) {
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        // Underscore separators, e.g. "03_05_24", keep slashes out of the result.
        simpleDateFormat.applyPattern("MM_dd_yy");
        return simpleDateFormat.format(date);
    }

    public static String dateToTimeString(Date date) {
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        // 12-hour clock with a locale-dependent AM/PM marker, e.g. "02:05 PM".
        simpleDateFormat.applyPattern("hh:mm aa");
        return simpleDateFormat.format(date);
    }

    public static String dateToWeeklyReportFormat(Date date)
    {
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern("MM-dd-yy");
        return simpleDateFormat.format(date);
    }

    /**
     * Returns the position 0 to 6 of the date's weekday within a week that begins on the tenant's
     * configured start day.
     */
    public static int dayIndexInWeek(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        int weekStartDayIndex = UserDefaultsHelperKt.getLastSelectedTenant(UserDefaultsHelperKt.UserDefaults()) != null ? UserDefaultsHelperKt.getLastSelectedTenant(UserDefaultsHelperKt.UserDefaults()).getWeekStartDay() : 3; // default is Wednesday (Sunday = 0)
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the Sunday = 0 numbering the start
        // day uses.
        int weekDayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // Adding 7 keeps the left operand non-negative for start days 0 to 6, because Java's %
        // keeps the dividend's sign. Example: start 3, Friday 5 gives (5 + 4) % 7 = 2; Monday 1
        // gives 5.
        int dayIndex = (weekDayIndex + (7 - weekStartDayIndex)) % 7;
        return dayIndex;
    }

    /**
     * Counts calendar days by stepping one day at a time between the two local midnights, so the
     * loop runs once per day of difference. Positive when targetDate is later, negative when
     * earlier, 0 on the same day. Example: Monday 23:00 to Tuesday 01:00 gives 1 although only two
     * hours apart.
     */
    public static int daysFromDate(Date sourceDate, Date targetDate) {
        int difference = 0;
        Calendar sourceCal = new GregorianCalendar();
        Calendar targetCal = new GregorianCalendar();

        sourceCal.setTime(startOfDayForDate(sourceDate));
        targetCal.setTime(startOfDayForDate(targetDate));

        // The direction comes from the full timestamps, but the count uses the midnight-truncated
        // calendars, so two times on one day give 0 in either branch.
        int comparsionResult = sourceDate.compareTo(targetDate);

        if (comparsionResult < 0) {
            while(sourceCal.before(targetCal)) {
                sourceCal.add(Calendar.DATE, 1);
                difference += 1;
            }

            return difference;
        } else {
            while (targetCal.before(sourceCal)) {
                targetCal.add(Calendar.DATE, 1);
                difference += 1;
            }
            return -difference;
        }
    }

    /**
     * Produces a display date such as "March 05, 2024" only for Z-suffixed text; null, empty,
     * offset-bearing or local strings and parse failures all leave the result null.
     */
    public static String formatFromISO8601String(String dateTimeString) {

        SimpleDateFormat dateFormatter = createDefaultDateFormat();
        String formattedString = null;

        if(dateTimeString == null || dateTimeString.equals(""))
        {
        }
        else if (dateTimeString.endsWith("Z"))
        { //UTC time
            dateFormatter.applyPattern(dateTimeString.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'");

            SimpleDateFormat newDateFormatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
            try
            {
                Date parsedDate = dateFormatter.parse(dateTimeString);
                formattedString = newDateFormatter.format(parsedDate);

            }
            catch (Exception ex)
            {
                SubwayLog.e("Error calling DateHelper.parseISO8601DateTime Method params: "+ Arrays.toString(new Object[]{ dateTimeString }), ex);
            }
        }

        return formattedString;
    }

    /**
     * Adds dayNum days, then truncates to local midnight; zero gives the start of the same day and
     * negative values move backwards.
     */
    public static Date getDayAfter(Date date,int dayNum) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, dayNum);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    /**
     * Same result as getDayAfter(date, -1).
     */
    public static Date getDayBefore(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    /**
     * Keeps only the text before the first T, so "2024-03-05T10:00:00Z" and "2024-03-05" both give
     * local midnight of that day. Null input throws at split; unparseable text returns null
     * without logging.
     */
    @Nullable
    public static Date getDayFromDate(String dateString)
    {
        String[] segments = dateString.split("T");

        //get date only
        String noTimeString = segments[0];
        SimpleDateFormat formatter = createDefaultDateFormat();
        formatter.applyPattern("yyyy-MM-dd");
        Date date = null;
        try
        {
            date = formatter.parse(noTimeString);
        }
        catch (Exception ex)
        {

        }

        return date;
    }

    /**
     * Describes second relative to first: the same calendar day gives its time, e.g. "3:45 PM", a
     * gap under seven days its weekday name, otherwise MM/dd/yy. Example: first Friday noon,
     * second the previous Monday noon gives a diff of four days, so "Monday".
     */
    public static String getDifferenceDateDescription(Date first, Date second)
    {
        Calendar firstDate = Calendar.getInstance();
        Calendar secondDate = Calendar.getInstance();
        firstDate.setTime(first);
        secondDate.setTime(second);

        String dateDif="";
        boolean isSameDay = firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR) && firstDate.get(Calendar.DAY_OF_YEAR) == secondDate.get(Calendar.DAY_OF_YEAR);
        if(isSameDay)
        {
            SimpleDateFormat fmt = new SimpleDateFormat("h:mm a",Locale.US);
            dateDif = fmt.format(second);
        }
        else
        {
            // The difference is first minus second, in milliseconds.
            long diff = firstDate.getTimeInMillis()-secondDate.getTimeInMillis();
            // 604,800,000 fits within int range, so the int product does not overflow before
            // widening to long.
            long menuItems = 7*24*60*60*1000;//7day

            if(diff < menuItems)
            {
                SimpleDateFormat weekday = new SimpleDateFormat("EEEE",Locale.US);
                dateDif = weekday.format(second);
            }
            else
            {
                SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yy",Locale.US);
                dateDif = fmt.format(second);
            }
        }

        return dateDif;
    }

    /**
     * Same-day test as getDifferenceDateDescription; same day gives "Today at 3:45 PM", otherwise
     * e.g. "March 05, 2024 at 3:45 PM", always in English through Locale.US.
     */
    public static String getLongDifferenceDateDescription(Date first,Date second)
    {
        Calendar firstDate = Calendar.getInstance();
        Calendar secondDate = Calendar.getInstance();
        firstDate.setTime(first);
        secondDate.setTime(second);

        String dateDif="";
        boolean isSameDay = firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR) && firstDate.get(Calendar.DAY_OF_YEAR) == secondDate.get(Calendar.DAY_OF_YEAR);
        if(isSameDay)
        {
            SimpleDateFormat fmt = new SimpleDateFormat("h:mm a",Locale.US);
            dateDif = "Today at "+fmt.format(second);
        }
        else
        {
            SimpleDateFormat fmt = new SimpleDateFormat("MMMM dd, yyyy 'at' h:mm a",Locale.US);
            dateDif = fmt.format(second);

        }

        return dateDif;
    }

    /**
     * Converts to UTC before formatting, so the literal Z matches the value: 10:00 local at +0100
     * becomes "...T09:00:00Z". dateFromISO8601String reads this back through its Z branch.
     */
    public static String iso8601UTCStringFromDate(Date date)
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", enUSPosixLocale);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(date);
    }

    /**
     * Truncates to midnight in the default time zone, so one instant can fall on different days on
     * devices in different zones.
     */
    public static Date resetTime(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Builds one fixed local-midnight day; clear() drops the current time first, and
     * Calendar.MONTH is zero-based, so 11 is the twelfth month.
     */
    public static Date setCertainDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR,2017);
        calendar.set(Calendar.MONTH,11);
        calendar.set(Calendar.DAY_OF_MONTH,22);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String simpleDateToString(Date date)
    {
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Same result as resetTime and startOfDayForDate.
     */
    public static Date startOfDate(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTime(date);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * daysFromDate uses this to line both calendars up on local midnight.
     */
    public static Date startOfDayForDate(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTime(date);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static String stringFromDate(Date date)
    {
        // Four-digit year, e.g. "03/05/2024"; stringFromDateShort gives the two-digit form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Null in gives null out; otherwise text such as "2024-03-05 14:05:09.123" in the default time
     * zone, which dateFromSQLiteString parses back.
     */
    public static String stringFromDateForSQLite(Date date)
    {
        if(date == null) {
            return null;
        }
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", enUSPosixLocale);
        return dateFormatter.format(date);
    }

    public static String stringFromDateShort(Date date)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String stringFromDateTime(Date date)
    {
        // The pattern ends with a space, so the result does too, e.g. "03/05/24, 02:05 PM ".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy, hh:mm aa ", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Moves forward to index 6, the last day of the configured week, keeping the input's time of
     * day. Example: index 2 gives 6 - 2 = 4 days ahead.
     */
    public static Date weekEndingDate(Date day)
    {
        int weekDayIndex = dayIndexInWeek(day);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.setTime(day);

        int addDayNum = -weekDayIndex+6;
        cal.add(Calendar.DATE, addDayNum);
        return cal.getTime();
    }

    /**
     * Steps back weekDayIndex days to the configured week start at local midnight. Example: with a
     * Wednesday start, a Friday has index 2 and maps to Wednesday 00:00.
     */
    public static Date weekStartingDate(Date day)
    {
        int weekDayIndex = dayIndexInWeek(day);
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int addDayNum = -weekDayIndex;
        cal.add(Calendar.DATE, addDayNum);
        Date startDayOfWeek = cal.getTime();
        return startDayOfWeek;
    }

    public static Date yyyyMMddHHmmssString(String dateTimeString)
    {
        // Parses a 14-digit compact local timestamp, e.g. "20240305140509" for 14:05:09. Parse
        // failures are logged and return null.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddkkmmss", enUSPosixLocale);
        try
        {
            return dateFormatter.parse(dateTimeString);
        }
        catch (ParseException ex)
        {
            SubwayLog.e("Error calling DateHelper.yyyyMMddHHmmssString Method params: "+ Arrays.toString(new Object[]{ dateTimeString }), ex);
            return null;
        }
    }

}
