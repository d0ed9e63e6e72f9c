/*
 * Static helpers for runtime permissions, with parallel overloads for an Activity and a Fragment.
 * requestPermissions clears two shared static lists and has checkPermission fill them with the
 * permissions still missing and with the friendly names of those needing a rationale. It then
 * calls the callback at once when nothing is missing, requests the missing ones directly, or first
 * shows an indefinite snack bar naming them and requests on its OK action. Because both overloads
 * share the static lists, each call replaces the previous call's contents. Other helpers query
 * grant state, read request results and open the app's system settings page.
 */
package com.bridabex.subtemp.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.bridabex.subtemp.R;

import java.util.ArrayList;

public class PermissionUtils {


    public static final String TAG = "PermissionUtils";

    /**
     * Distinct request codes so that the caller can tell permission and activity results apart.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_STORAGE = 1;

    public static final int REQUEST_STORAGE_ACTIVITY_RESULT = 2;
    public static final int REQUEST_READ_CONTACTS = 3;

    public static final int REQUEST_GET_ACCOUNTS_ACTIVITY_RESULT = 4;
    public static final int REQUEST_CAMERA_ACTIVITY_RESULT = 5;
    public static final int REQUEST_READ_WRITE_CALENDAR = 6;

    public static final int REQUEST_CALENDAR_ACTIVITY_RESULT = 7;
    public static final int REQUEST_ACCESS_COARSE_LOCATION = 8;
    public static final int REQUEST_ACCESS_FINE_LOCATION = 9;
    public static final int REQUEST_ALL = 10;

    /**
     * Missing permissions from the latest requestPermissions call; the snack bar action reads this
     * list when tapped, not a copy.
     */
    private static ArrayList<String> permissionsList = new ArrayList<>();
    /**
     * Friendly names of missing permissions for which the platform wants a rationale; a non-empty
     * list switches to the snack bar path.
     */
    private static ArrayList<String> permissionNeeded = new ArrayList<>();

    /**
     * Check if the permission is already granted and adds to the permission list if not added
     * @param activity: The Context of the Activity
     * @param permission: the String value of the permission
     */
    private static void checkPermission(Activity activity, String permission){
        // Only denied permissions enter the lists; a name is added only when a rationale should be
        // shown, and permissionFriendlyName may give null for an unlisted permission.
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permissionNeeded.add(permissionFriendlyName(activity, permission));
            }


        } else {
            Log.i(TAG, String.format("Permission %s has already been granted", permission));
        }
    }


    /**
     * starts the Application Details activity, which allows user to grant permissions.
     * @param activity
     *
     * @param requestCode
     *
     */
    public static void goToAppSettings(Activity activity, int requestCode) {
        // A null activity returns silently.
        if (activity == null){
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI of this app's own package opens the details screen for this app; the
        // request code comes back in the caller's onActivityResult.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     *
     * @param activity: The current activity that requested permission
     * @param permission: User requested permission
     * @return
     */
    public static boolean isPermissionDeniedForever(Activity activity, String permission) {
        // True only when both arguments are non-null and the platform says a rationale should be
        // shown; every other case gives false.
        if(activity == null || permission == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
            return false;
        } else {
            return true;
        }
    }
    /**
     * Scans the parallel arrays for the first case-insensitive match and returns its grant; false
     * when absent. Example: permissions {CAMERA, READ_CONTACTS} with results {GRANTED, DENIED}
     * match READ_CONTACTS at index 1 and give false.
     */
    public static  boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        boolean permissionGranted = false;
        for(int i = 0 ; i < permissions.length; i++) {
            if(permission.equalsIgnoreCase(permissions[i])) {
                permissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                break;
            }
        }
        return permissionGranted;
    }
    /**
     * Maps a permission to a label for the rationale message, from string resources for most and
     * fixed English text for phone state and contacts; any other permission gives null.
     */
    private static String permissionFriendlyName(Context context, String permission) {
        switch(permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                return context.getString(R.string.storage);
            }
            case Manifest.permission.CAMERA:{
                return context.getString(R.string.camera);
            }
            case Manifest.permission.GET_ACCOUNTS:{
                return context.getString(R.string.accounts);
            }
            case Manifest.permission.ACCESS_COARSE_LOCATION:{
                return context.getString(R.string.permission_location);
            }
            case Manifest.permission.READ_PHONE_STATE: {
                return "Read phone state";
            }
            case Manifest.permission.READ_CONTACTS: {
                return "Read contacts";
            }
            case Manifest.permission.WRITE_CALENDAR:{
                return context.getString(R.string.calendar);
            }
            default: return null;
        }
    }
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, View snackBarView, PermissionCallback permissionCallback){
        if(activity == null || permissions == null || snackBarView == null || permissionCallback == null){
            return;
        }
        // Clearing the shared lists first keeps names from an earlier call out of this message.
        permissionsList.clear();
        permissionNeeded.clear();
        for (String permission : permissions){
            checkPermission(activity, permission);
        }
        if (permissionsList.size() > 0){
            if(permissionNeeded.size() > 0){
                String ok = activity.getString(R.string.ok);
                // The message is the rationale prefix, a space and the first name, then ", "
                // before each later non-empty name; camera and calendar give the rationale text,
                // the camera label, a comma and the calendar label.
                StringBuilder messageBuilder = new StringBuilder(activity.getString(R.string.permission_rational_message)+" "+permissionNeeded.get(0));
                for(int c = 1; c< permissionNeeded.size(); c++){
                    if(!TextUtils.isEmpty(permissionNeeded.get(c))){
                        messageBuilder.append(", ");
                        messageBuilder.append(permissionNeeded.get(c));
                    }
                }
                // The indefinite duration keeps the bar up until the user acts; the request
                // happens only on OK, and a dismissal without OK requests nothing.
                showSnackBar(
                        snackBarView,
                        messageBuilder.toString(),
                        ok,
                        Snackbar.LENGTH_INDEFINITE,
                        new SnackBarCallback() {

                            @Override
                            public void onSnackBarOK() {
                                Log.i(TAG, "Permissions have NOT been granted. Requesting permissions.");
                                requestPermissionsInternal(activity,permissionsList, requestCode);
                            }

                            @Override
                            public void onSnackBarDismissed() {
                            }
                        });
            } else {
                Log.i(TAG, "Permissions have not been granted yet. Request them directly.");
                // No rationale is needed, so the system dialog is shown straight away.
                requestPermissionsInternal(activity,permissionsList, requestCode);
            }
        } else {
            Log.i(TAG, "Permissions have been already granted. Hurray!");
            // The callback fires only here; results after an actual request arrive through the
            // host's permission result callback.
            permissionCallback.permissionsAlreadyGranted();
        }

    }
    private static void requestPermissionsInternal(Activity activity, ArrayList<String> permissionsList, int requestCode){
        // Converts the list to an array of its exact size for the platform request.
        ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), requestCode);
    }
    /**
     * Shows nothing when the view or message is null; with no callback the bar gets neither an
     * action nor a dismiss hook, and an empty title skips only the action.
     */
    public static void showSnackBar(View snackBarView, String message, String actionTitle, int duration, SnackBarCallback callback){
        if(snackBarView == null || message == null){
            return;
        }
        Snackbar snackBar = Snackbar.make(snackBarView, message, duration);
        ((TextView)snackBar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        if(callback != null){
            if(!TextUtils.isEmpty(actionTitle)){
                snackBar.setAction(actionTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onSnackBarOK();
                    }
                });
            }
            // onDismissed fires on every dismissal, including the one that follows a tap on the
            // action.
            snackBar.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    callback.onSnackBarDismissed();
                }
            });
        }
        snackBar.show();
    }

    /**
     * Fragment form of the rationale check; true only when both arguments are non-null and a
     * rationale should be shown.
     */
    public static boolean isPermissionDeniedForever(Fragment fragment, String permission) {
        if(fragment == null || permission == null || !fragment.shouldShowRequestPermissionRationale(permission)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * False for a null activity, a null or empty permission, or any state other than granted.
     */
    public static boolean isPermissionGranted(Activity activity, String permission) {
        if(activity == null || TextUtils.isEmpty(permission) || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests through the fragment so the result is delivered to the fragment's own callback, not
     * the activity's.
     */
    private static void requestPermissionsInternal(Fragment fragment, ArrayList<String> permissionsList, int requestCode){
        fragment.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), requestCode);
    }

    /**
     * Same as the activity version but uses the fragment's context and rationale check, so the
     * fragment must be attached.
     */
    private static void checkPermission(Fragment fragment, String permission){
        if (ContextCompat.checkSelfPermission(fragment.getContext(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                permissionNeeded.add(permissionFriendlyName(fragment.getContext(), permission));
            }


        } else {
            Log.i(TAG, String.format("Permission %s has already been granted", permission));
        }
    }

    public static void goToAppSettings(Fragment fragment, int requestCode) {
        if (fragment == null){
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Takes the package name from the fragment's context, so the fragment must be attached;
        // the result returns to the fragment.
        Uri uri = Uri.fromParts("package", fragment.getContext().getPackageName(), null);
        intent.setData(uri);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment counterpart of the activity overload: same shared lists, message format and three
     * outcomes, with strings and requests going through the fragment.
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode, View snackBarView, PermissionCallback permissionCallback){
        if(fragment == null || permissions == null || snackBarView == null || permissionCallback == null){
            return;
        }
        permissionsList.clear();
        permissionNeeded.clear();
        for (String permission : permissions){
            checkPermission(fragment, permission);
        }
        if (permissionsList.size() > 0){
            if(permissionNeeded.size() > 0){
                String ok = fragment.getString(R.string.ok);
                StringBuilder messageBuilder = new StringBuilder(fragment.getString(R.string.permission_rational_message)+" "+ permissionNeeded.get(0));
                for(int c = 1; c < permissionNeeded.size(); c++){
                    if(!TextUtils.isEmpty(permissionNeeded.get(c))){
                        messageBuilder.append(", ");
                        messageBuilder.append(permissionNeeded.get(c));
                    }
                }
                showSnackBar(
                        snackBarView,
                        messageBuilder.toString(),
                        ok,
                        Snackbar.LENGTH_INDEFINITE,
                        new SnackBarCallback() {

                            @Override
                            public void onSnackBarOK() {
                                Log.i(TAG, "Permissions have NOT been granted. Requesting permissions.");
                                // Reads the static list when OK is tapped, so any
                                // requestPermissions call made before then changes what is
                                // requested.
                                requestPermissionsInternal(fragment,permissionsList, requestCode);
                            }

                            @Override
                            public void onSnackBarDismissed() {
                            }
                        });
            } else {
                Log.i(TAG, "Permissions have not been granted yet. Request them directly.");
                requestPermissionsInternal(fragment,permissionsList, requestCode);
            }
        } else {
            Log.i(TAG, "Permissions have been already granted. Hurray!");
            permissionCallback.permissionsAlreadyGranted();
        }

    }
}
