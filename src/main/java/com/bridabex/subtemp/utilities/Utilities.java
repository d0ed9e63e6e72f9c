/*
 * Gathers the app's shared helpers: locale-aware number and temperature formatting, time and
 * battery-image strings, device and package info, keyboard and view utilities, list and JSON
 * conversions, and a file copy into the external cache. Static helpers are called directly, while
 * instance helpers are reached through the single lazily created object returned by getUtilities.
 * Temperatures are taken as Celsius and pass through toFahrenheit when the unit is "F", then
 * through localeDecimalFormatter, which fixes the digit count and turns off grouping. The only
 * shared state is that single instance; no call order is required.
 */
package com.bridabex.subtemp.utilities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.app.AppFlavorCurrentKt;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.signinviews.SignInState;
import com.bridabex.utils.system.AppFlavor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
public class Utilities {
    // Holds the one object handed out by getUtilities; it stays null until the first call to that
    // method.
    private static Utilities instance = null;
    // Private so that instances can only come from getUtilities.
    private Utilities() {}

    // Throws AssertionError whether or not JVM assertions are enabled; the message is built with
    // String.format only on failure, so args cost nothing when the condition holds.
    public static void Assert(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new AssertionError(String.format(message, args));
        }
    }

    // averages only the values within one standard deviation of the mean
    public static float averageWithoutOutliersFromArray(List<Float> arr){
        // Sums and squares are gathered in one pass so the population standard deviation can be
        // derived as sqrt(mean of squares minus square of mean).
        float average, sum = 0, sumOfSquares = 0, accumulator = 0;
        int count = 0;
        for(float num : arr){
            sum += num;
            sumOfSquares += num*num;
        }
        // For an empty list this divides 0 by 0, giving NaN, and the method then returns NaN
        // through the fallback below.
        average = sum/arr.size();
        float stdDev = (float) Math.sqrt( sumOfSquares/arr.size() - average*average);

        for(float num : arr){
            // Bounds are strict. Example [1,2,3,10]: mean 4, mean of squares 28.5, variance 12.5,
            // deviation about 3.54, so 1, 2 and 3 are kept and the result is 2.
            if((num > average-stdDev) &&( num < average+stdDev)){
                accumulator += num;
                count++;
            }
        }
        average = count == 0 ? 0 : (accumulator/count);

        // Falls back to the plain mean when nothing was kept or the kept values sum to zero.
        // Example [5,5,5]: the deviation is 0, no value is strictly inside the band, count stays
        // 0, so the result is 5.
        if(average == 0){
            sum = 0;
            for(float num : arr){
                sum += num;
            }
            average = sum/arr.size();
        }
        return average;
    }

    // Hides the soft keyboard for whatever window the given view belongs to; flags 0 means no
    // extra hide conditions.
    public static void dismissKeyboard(Context context, View windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
    }

    // Maps options to 0, 1 and 2, the inverse of intToFingerPrintOption; a null argument makes the
    // enum switch throw NullPointerException.
    public static int fingerPrintOptionToInt(SignInState.FingerPrintOptions fingerPrint) {
        int returnValue = 0;
        switch (fingerPrint) {
            case disabled:
                returnValue = 0;
                break;
            case enabled:
                returnValue = 1;
                break;
            case skipped:
                returnValue = 2;
                break;
        }
        return returnValue;

    }

    // Builds a drawable name from the level, with a "_c" suffix when charging. Example: level 3 on
    // external power gives "battery_level_3_c".
    public static String getBatteryImageNameForLevel(int level, boolean onExternalPower) {
        String imageName = "battery_level_" + level;
        if (onExternalPower) {
            imageName += "_c";
        }
        return imageName;
    }



    // Infers the natural orientation of the device by comparing the current rotation with the
    // current configuration.
    @SuppressWarnings("ConstantConditions")
    private int getDeviceDefaultOrientation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Configuration config = context.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // A landscape configuration at 0 or 180 degrees, or a portrait one at 90 or 270 degrees,
        // means the unrotated device is landscape; any other combination counts as portrait.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    // Rounds to a whole number and appends the ppm string. Example: 12.6 gives "13" followed by
    // that string.
    public static String getSanitizerConcentrationForDisplayWithUnit(float concentration, Context context) {
        return String.format(Locale.getDefault(), "%s%s", localeDecimalFormatter(concentration, 0), context.getString(R.string.ppm));
    }

    // Unlike getBatteryImageNameForLevel, this name has an "ic_" prefix and no charging variant.
    public static String getSenseBatteryImageNameForLevel(int level) {
        String imageName = "ic_battery_level_" + level;
        return imageName;
    }

    // The input is treated as Celsius; only the exact string "F" converts it, any other unit keeps
    // Celsius, and a null unit throws. Example: 20.0 with "F" becomes 68.0 plus the Fahrenheit
    // suffix.
    public static String getTemperatureForDisplay(float temperature, String tempUnit, Context context) {
        if (tempUnit.equals("F")) {
            temperature = toFahrenheit(temperature);
            return String.format(Locale.getDefault(), "%s%s", localeDecimalFormatter(temperature, 1), context.getString(R.string.degree_fahrenheit));
        }
        return String.format(Locale.getDefault(),"%s%s", localeDecimalFormatter(temperature, 1), context.getString(R.string.degree_celsius));
    }

    // Same conversion rule as getTemperatureForDisplay, but the caller chooses the decimals and no
    // unit is appended.
    public static String getTemperatureForDisplayWithoutUnit(float temperature, String tempUnit, Context context, int decimals) {
        if (tempUnit.equals("F")) {
            temperature = toFahrenheit(temperature);
            return String.format(Locale.getDefault(), "%s",localeDecimalFormatter(temperature, decimals));
        }
        return String.format(Locale.getDefault(),"%s", localeDecimalFormatter(temperature, decimals));
    }

    // Truncates each part toward zero. Example: 3725000 ms is 3725 s, giving 1 hour, 2 minutes and
    // 5 seconds, so "1:02:05"; 125000 ms gives "02:05", because the hour part is dropped when it
    // is zero.
    public static String getTimeRemaining(double millis) {
        double seconds = millis / 1000;
        int hours = (int) (seconds / 3600);
        int minutes = (int) ((seconds - hours * 3600) / 60);
        int secs = (int) (seconds - hours * 3600 - minutes * 60);
        String hoursString = hours > 0 ? String.valueOf(hours) + ":" : "";
        return String.format(Locale.getDefault(), "%s%02d:%02d", hoursString, minutes, secs);
    }

    // Creates the instance on the first call and returns the same object afterwards.
    public static Utilities getUtilities() {
        if (Utilities.instance == null) {
            Utilities.instance = new Utilities();
        }
        return Utilities.instance;
    }

    // Depth first: matches inside a child ViewGroup are added before the child itself, and the
    // root itself is never tested.
    public static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<>();
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();
            // Uses equals on the tag, so only a tag equal to the given String matches.
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }

        }
        return views;
    }

    // Any integer other than 0, 1 or 2 falls back to disabled.
    public static SignInState.FingerPrintOptions intToFingerPrintOption(int i) {
        SignInState.FingerPrintOptions returnValue = SignInState.FingerPrintOptions.disabled;
        switch (i) {
            case 0:
                returnValue = SignInState.FingerPrintOptions.disabled;
                break;
            case 1:
                returnValue = SignInState.FingerPrintOptions.enabled;
                break;
            case 2:
                returnValue = SignInState.FingerPrintOptions.skipped;
                break;
        }
        return returnValue;
    }

    public static boolean isValidEmail(CharSequence target) {
        // A null target gives false instead of reaching the matcher.
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    // True only for an attached view whose current animation has started and not yet ended; the
    // checks short-circuit, so a null view or a missing animation returns false.
    public static boolean isViewAnimating(View view) {
        return view != null &&
                view.isAttachedToWindow() &&
                view.getAnimation() != null &&
                view.getAnimation().hasStarted() &&
                !view.getAnimation().hasEnded();
    }

    // The float is formatted in the device's default locale; see the three-argument overload for
    // how the digits are fixed.
    public static String localeDecimalFormatter(float value, int decimals) {
        return localeDecimalFormatter(value, decimals, Locale.getDefault());
    }

    // SHOW_IMPLICIT asks for the keyboard without forcing it.
    public static void showKeyboard(Context context, View view) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private boolean stringIsNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }



    //only makes sense for positive numbers
    public static int unsignedComplement(int i) {
        int h = Integer.highestOneBit(i) << 1;
        return ~i & (h - 1);
    }

    // Writes the display store number to the label and, if present, the title; the side images are
    // shown only when an alternate config is used for the current store.
    public static void updateTopbarLabelWithActivity(Context context, Activity activity, TextView label, TextView titleTV,ImageView leftImage, ImageView rightImage) {
        Store currentStore = EntityManager.currentStore();
        boolean isCustomConfig = EntityManager.altConfigUsedForStore(currentStore);
        String labelText = EntityManager.currentStoreNumberForDisplay(context);
        label.setText(labelText);
        label.setVisibility(View.VISIBLE);
        // Store number "99999" is drawn in red and every other store in white; a null store counts
        // as not matching.
        boolean isDemoStore = (currentStore != null && currentStore.getNumber().equals("99999"));
        int color = (isDemoStore) ? Color.RED : Color.WHITE;
        label.setTextColor(color);   // store number
        if (titleTV != null) {
            titleTV.setText(labelText);
            titleTV.setTextColor(color);
        }

        if (isCustomConfig) {
            if (leftImage != null) {
                leftImage.setVisibility(View.VISIBLE);
            }
            if (rightImage != null) {
                rightImage.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (leftImage != null) {
                leftImage.setVisibility(View.INVISIBLE);
            }
            if (rightImage != null) {
                rightImage.setVisibility(View.INVISIBLE);
            }
        }

    }

    // Scales by density relative to 160 dpi. Example: 10 dp at 480 dpi gives 30 px.
    public float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    // Copies a file into the external cache dir under its own file name and returns the copy's
    // absolute path, or null if opening or copying failed.
    public String createFilePathAtExternalStorage(Context context,String largeFilePath) {
        // Keeps the text after the last character with code 47; when none is found lastIndexOf
        // returns -1, so the whole string is kept.
        int lastIndexOfDirectory = largeFilePath.lastIndexOf(47) + 1;
        String trimmedPath = largeFilePath.substring(lastIndexOfDirectory);
        File fileToCopy = new File(largeFilePath);
        File externalCache = context.getExternalCacheDir();
        File outputFile = new File(externalCache, trimmedPath);

        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel source = null;
        FileChannel destination = null;
        boolean rc;

        try {
            fileInputStream = new FileInputStream(fileToCopy);
            fileOutputStream = new FileOutputStream(outputFile);
            destination = fileOutputStream.getChannel();
            source = fileInputStream.getChannel();
            long size = source.size();
            // Copies the whole source in a single channel transfer starting at offset 0.
            source.transferTo(0, size, destination);
            rc = true;
        } catch (FileNotFoundException e) {
            SubwayLog.e("Unable to read file %s", largeFilePath);
            rc = false;
        } catch (IOException e) {
            SubwayLog.e("Unable to copy file from %s to %s", largeFilePath, outputFile.getAbsoluteFile());
            rc = false;
        } finally {
            // Closes channels before their streams; every failure to close is only logged and does
            // not change the returned path.
            try {
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                SubwayLog.e("Unable to close file for read or write");
            }
        }
        if (rc) {
            return outputFile.getAbsolutePath();
        }
        else {
            return null;
        }
    }

    public String deviceLocalizedModel()
    {
        // Returns the build product name, not a localized string.
        return Build.PRODUCT;
    }

    public String deviceModel()
    {
        // Example format: manufacturer, " | ", then model.
        return Build.MANUFACTURER + " | " + Build.MODEL;
    }

    public String deviceSystemName() {
        return "Android";
    }

    public String deviceSystemVersion()
    {
        return Build.VERSION.RELEASE;
    }

    // Uses the default locale with 0 to 2 fraction digits and grouping on; for example 1234.567 in
    // a US locale gives "1,234.57".
    public String formatNumber(double value) {
        return formatNumber(value, Locale.getDefault(), true);
    }

    public String formatNumber(double value, int minimumFractionDigits, int maximumFractionDigits) {
        return formatNumber(value, minimumFractionDigits, maximumFractionDigits, Locale.getDefault(), true);
    }

    public String formatNumber(double value, Locale locale, boolean useGrouping) {
        return formatNumber(value, 0, 2, locale, useGrouping);
    }

    // All the other formatNumber overloads end here; a new NumberFormat is made on each call, so
    // no formatter state is shared.
    public String formatNumber(double value, int minimumFractionDigits, int maximumFractionDigits, Locale locale, boolean useGrouping) {
        NumberFormat formatter = NumberFormat.getInstance(locale);
        formatter.setMinimumFractionDigits(minimumFractionDigits);
        formatter.setMaximumFractionDigits(maximumFractionDigits);
        formatter.setGroupingUsed(useGrouping);
        String result = formatter.format(value);
        return result;
    }

    public String generateUniqueIdString() {
        // Random UUID in upper case, giving 36 characters with hyphens.
        return UUID.randomUUID().toString().toUpperCase();
    }

    public String getAppBuildFlavor(Context applicationContext) {
        // Chooses the debug or release string from the app's static debug flag.
        return SubWayApplication.isDebugMode ? applicationContext.getString(R.string.debug) : applicationContext.getString(R.string.release);
    }

    public String getAppName(Context applicationContext) {
        return applicationContext.getString(R.string.subtemp);
    }

    public String getBleDeviceName(Context applicationContext) {
        return applicationContext.getString(R.string.bledevicename);
    }

    public String getCompany(Context applicationContext) {
        return applicationContext.getString(R.string.company);
    }

    // Reads the separator from the default locale's symbols, for example "." for US English and
    // "," for German.
    public String getDecimalSeparator() {
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        DecimalFormat decimalFormat = (DecimalFormat) format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        return String.valueOf(symbols.getDecimalSeparator());
    }

    // When createLooper is true, Looper.prepare runs on the calling thread; a second prepare on
    // the same thread throws, which the catch below turns into Build.MODEL.
    public String getDeviceName(boolean createLooper) {
        try {
            String deviceName;
            if (createLooper) {
                Looper.prepare();
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                String adapterName = adapter.getName();
                // The Bluetooth adapter name is used only when it is non-null and non-empty;
                // otherwise the build model is used.
                if (adapterName != null && !adapterName.equals("")) {
                    deviceName = adapterName;
                } else {
                    deviceName = Build.MODEL;
                }
            } else {
                deviceName = Build.MODEL;
            }
            return deviceName;
        } catch (Exception e) {
            return Build.MODEL;
        }
    }

    // Same lookup as getDecimalSeparator but for the thousands separator, for example "," for US
    // English.
    public String getGroupingSeparator() {
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        DecimalFormat decimalFormat = (DecimalFormat) format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        return String.valueOf(symbols.getGroupingSeparator());
    }

    public String getInventoryName(Context applicationContext) {
        return applicationContext.getString(R.string.inventoryname);
    }

    // Returns NaN for any text that does not parse, and for null, since parseFloat throws on null
    // and the catch swallows it.
    public float getNumber(String numberString) {
        float f;
        float value = Float.NaN;
        try {
            f = Float.parseFloat(numberString);
        } catch (Exception e) {
            f = value;
        }
        return f;
    }

    public String getPatentNumber(Context applicationContext) {
        // Only the Go flavor shows the patent number string; every other flavor shows patent
        // pending.
        if (AppFlavorCurrentKt.getCurrent(AppFlavor.Companion).equals(AppFlavor.Go)) {
            return applicationContext.getString(R.string.patentnumber);
        }
        return applicationContext.getString(R.string.patent_pending);
    }

    // Returns the numeric version code as text, or an empty string after logging when the package
    // lookup fails.
    public String getVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException ex) {
            SubwayLog.e("Error calling Utilities.getVersionCode Method params: " + Arrays.toString(new Object[]{context}), ex);
        } catch (RuntimeException e) {
            SubwayLog.e("Error calling Utilities.getVersionName Method params: " + Arrays.toString(new Object[]{context}), e);
        }
        return versionCode;
    }

    // Returns an empty string when the lookup fails; on success the version name from the package
    // info is returned as is.
    public String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            SubwayLog.e("Error calling Utilities.getVersionName Method params: " + Arrays.toString(new Object[]{context}), ex);
        } catch (RuntimeException e) {
            SubwayLog.e("Error calling Utilities.getVersionName Method params: " + Arrays.toString(new Object[]{context}), e);
        }
        return versionName;
    }

    // Converts each element with toString; an element whose read throws JSONException is skipped
    // after its stack trace is printed, so the list can be shorter than the array.
    public List<String> jsonArrayToList(JSONArray arr) {
        List<String> strings = new ArrayList<>();
        int length = arr.length();
        for (int i = 0; i < length; i++) {
            try {
                strings.add(arr.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    // Checks size and membership only, ignoring order and multiplicity. Example: [a,a,b] and
    // [a,b,b] compare equal.
    public <T> boolean listsEqual(List<T> list1, List<T> list2) {
        if (list1.size() == list2.size()) {
            for (Object obj : list1) {
                if (!list2.contains(obj)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Keeps list1's order and its duplicates. Example: [a,b,a] with [a] gives [a,a].
    public List<String> listsIntersection(List<String> list1, List<String> list2) {
        List<String> list = new ArrayList<>();
        for (String t : list1) {
            if (list2.contains(t)) {
                list.add(t);
            }
        }
        return list;
    }

    // Tries the market scheme first and, if no activity handles it, opens the web store page for
    // the same package.
    public void rateTheApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    // Tries every path even after a failure and logs each result.
    public void removeFiles(String[] paths) {
        for (String path : paths) {
            File file = new File(path);
            boolean deleted = file.delete();
            if (deleted) {
                SubwayLog.i("Removed file: %s", path);
            } else {
                SubwayLog.e("Unable to remove file: %s", path);
            }
        }
    }

    @Deprecated
    public boolean stringIsNotNullOrEmpty(String value) {
        // Logical negation of the private null-or-empty check.
        return !stringIsNullOrEmpty(value);
    }

    // Finds the first occurrence of the prefix anywhere in the string, not only at its start.
    // Example: "key:value" with "key:" gives "value"; an empty or null argument, or a missing
    // prefix, gives null.
    public String substringAfterPrefix(String string, String prefix) {
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(prefix)) {
            int prefixIndex = string.indexOf(prefix, 0);
            if (prefixIndex == -1) {
                return null;
            }
            int startIndex = prefixIndex + prefix.length();
            String substring = string.substring(startIndex);
            return substring;
        }
        return null;
    }

    public void watchVideo(Context context,String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.no_suitable_video_player_found_on_the_device), Toast.LENGTH_LONG).show();
        }
    }

    // Same result as the Context overload but takes its strings from the application context.
    public static String getSanitizerConcentrationForDisplayWithUnit(float concentration) {
        return String.format(Locale.getDefault(), "%s%s", localeDecimalFormatter(concentration, 0), SubWayApplication.getAppContext().getString(R.string.ppm));
    }

    public static String localeDecimalFormatter(double value, int decimals) {
        return localeDecimalFormatter(value, decimals, Locale.getDefault());
    }

    // Fixes the fraction digits to exactly decimals and turns off grouping. Example: 1234.5 with 1
    // decimal gives "1234.5" in US English and "1234,5" in German.
    public static String localeDecimalFormatter(double value, int decimals, Locale locale) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(locale);
        formatter.setMinimumFractionDigits(decimals);
        formatter.setMaximumFractionDigits(decimals);
        formatter.setGroupingUsed(false);
        return formatter.format(value);
    }

    // Same formatting as the double overload; the float is widened to double when it is formatted.
    public static String localeDecimalFormatter(float value, int decimals, Locale locale) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(locale);
        formatter.setMinimumFractionDigits(decimals);
        formatter.setMaximumFractionDigits(decimals);
        formatter.setGroupingUsed(false);
        return formatter.format(value);
    }

    // Example: 212 gives 100.
    public static float toCelsius(float fahrenheit) {
        return ((fahrenheit - 32) * 5 / 9);
    }

    // Divides before multiplying. Example: 100 gives 20, then 180, then 212.
    public static float toFahrenheit(float celsius) {
        return ((celsius / 5) * 9 + 32);
    }
}
