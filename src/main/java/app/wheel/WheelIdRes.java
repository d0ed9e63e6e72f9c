/*
 * Each constant copies a view identifier from the generated R class, so wheel code reads these ids
 * from its own package.
 */
package app.wheel;

import com.bridabex.subtemp.R;

public final class WheelIdRes {

    public static final int left = R.id.left;
    public static final int center = R.id.center;
    public static final int right = R.id.right;

    /**
     * The date picker ids come in pairs: day, month and year each have one plain id and one with a
     * _tv suffix.
     */
    public static final int wheel_date_picker_day_tv = R.id.wheel_date_picker_day_tv;
    public static final int wheel_date_picker_day = R.id.wheel_date_picker_day;
    public static final int wheel_date_picker_month_tv = R.id.wheel_date_picker_month_tv;
    public static final int wheel_date_picker_month = R.id.wheel_date_picker_month;
    public static final int wheel_date_picker_year_tv = R.id.wheel_date_picker_year_tv;
    public static final int wheel_date_picker_year = R.id.wheel_date_picker_year;
}
