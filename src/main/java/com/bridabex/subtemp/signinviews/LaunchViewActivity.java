/*
 * Runs the launch screen: it checks total device RAM against two thresholds and lets the user exit
 * or continue when it is low, requests a batch of runtime permissions, may then ask for contacts,
 * and finally opens MainActivity after a short delay or on the first touch. The RAM check is
 * skipped when the stored app version equals the running one, and that version is stored only when
 * the permission steps finish. Permission results return through onRequestPermissionsResult under
 * request codes 10 and 3, which lead to the contacts step and to navigation.
 */
package com.bridabex.subtemp.signinviews;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.main.BaseFragmentActivity;
import com.bridabex.subtemp.main.MainActivity;
import com.bridabex.subtemp.permissions.PermissionUtils;
import com.bridabex.subtemp.permissions.SnackBarCallback;
import com.bridabex.subtemp.realm.pojos.AppModule;
import com.bridabex.subtemp.realm.pojos.AppModuleKt;
import com.bridabex.subtemp.utilities.UIAlertView;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.UserDefaultsHelperKt;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.subtemp.utilities.ZYLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class LaunchViewActivity extends BaseFragmentActivity implements View.OnTouchListener
{
    //region Constants
    private static final int AUTO_EXPIRE_DELAY = 1000;
    /**
     * Thresholds in GiB, compared with <=. At or below TOTAL_REQUIRED_MEMORY the
     * minimum-requirement alert is shown, above it and up to AVERAGE_REQUIRED_MEMORY the
     * average-requirement alert is shown, and higher values pass with no alert.
     */
    private static final double TOTAL_REQUIRED_MEMORY = 1.0;
    private static final double AVERAGE_REQUIRED_MEMORY = 1.5;
    //endregion

    private Context context;
    /**
     * Assigned during the memory check and written to preferences in onPermissionsGranted. On the
     * debug troubleshoot path it is never assigned, but that path finishes before the value is
     * used.
     */
    private String currentAppVersion;

    //region Instance methods
    private void goToMainActivity(int expireDelay)
    {
        ZYLog.log("Going to Main Activity in" + expireDelay);
        // Handler() binds to the calling thread's Looper, here the main thread, so navigation runs
        // on the UI thread. Even a delay of 0 is posted rather than run inline.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent(LaunchViewActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the launch screen, so Back from the main screen does not
                // return here.
                finish();
            }
        }, expireDelay);
    }

    private void validateRAMThenGoToMainScreen()
    {
        // The flag is read and then cleared at once, so it affects only this launch.
        boolean fromTroubleShoots = UserDefaultsHelper.getInstance(context).troubleshootAtLaunch();
        UserDefaultsHelper.getInstance(context).setTroubleshootAtLaunch(context, false);

        // In debug mode, a launch that came from troubleshooting closes the screen with no checks
        // and no navigation.
        if (fromTroubleShoots && SubWayApplication.isDebugMode) {
            finish();
            return;
        }

        String appVersion = UserDefaultsHelper.getInstance(context).getAppVersion();
        currentAppVersion = Utilities.getUtilities().getVersionName(context);
        // A matching stored version (compared case-insensitively) skips the RAM alert and goes
        // straight to permissions. An empty or missing stored version forces the check.
        if (!TextUtils.isEmpty(appVersion) &&
                appVersion.equalsIgnoreCase(currentAppVersion)) {
            defaultBehaviour();
            return;
        }

        double memory = getTotalMemoryAPI16AndAbove();

        // Example: 1.0 GiB takes this branch, 1.2 GiB takes the average branch, and 2.0 GiB goes
        // to defaultBehaviour.
        if (memory <= TOTAL_REQUIRED_MEMORY) {
            String app = LaunchViewActivity.this.getString(R.string.app_name);
            // The minimum message takes the app name as its format argument. The average message
            // below takes no argument.
            String message = String.format(LaunchViewActivity.this.getString(R.string.minimum_requirement_message_s), app);
            showMinimumRequirementAlert(message);
        }

        else if (memory <= AVERAGE_REQUIRED_MEMORY) {
            String message = LaunchViewActivity.this.getString(R.string.average_requirement_message_s);
            showMinimumRequirementAlert(message);
        }

        else {
            defaultBehaviour();
        }
    }

    private void showMinimumRequirementAlert(String message)
    {
        // Exit finishes the activity and Continue resumes the normal permission path, so a
        // low-memory device can still proceed.
        UIAlertView.showAlertWithTitle(this, getString(R.string.minimum_requirement), message, getString(R.string.exit), getString(R.string.Continue),
                new Handler.Callback() {
                    public boolean handleMessage(Message message)
                    {
                        // Exit the app
                        finish();
                        return false;
                    }
                },
                new Handler.Callback() {
                    public boolean handleMessage(Message message)
                    {
                        // Continue like default Behaviour
                        defaultBehaviour();
                        return false;
                    }
                });
    }

    private void defaultBehaviour()
    {
        ArrayList<String> permissions = new ArrayList<>();

        // These five are requested on every device. The same group is checked together when
        // request code 10 returns.
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        
        // From API S, Bluetooth scan and connect are added only when the Temp module is enabled,
        // and biometric is always added. From M up to S, fingerprint is added instead. Below M
        // neither is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (AppModuleKt.getModules(AppModule.Companion).contains(AppModule.Temp)) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            permissions.add(Manifest.permission.USE_BIOMETRIC);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.add(Manifest.permission.USE_FINGERPRINT);
        }

        final LaunchViewActivity activity = this;
        // Request code 10 matches the first case in onRequestPermissionsResult. The lambda gives
        // PermissionUtils a way into the contacts step.
        PermissionUtils.requestPermissions(this, permissions.toArray(new String[0]), 10, findViewById(R.id.parentView), () -> requestContactsPermissionWithExplanation(activity));
    }

    private void requestContactsPermissionWithExplanation(Activity activity)
    {
        // Contacts are asked for only when emails are sent through the device client. If that
        // setting is off, or the permission is already held, flow goes straight to navigation.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_CONTACTS) ||
                !UserDefaultsHelperKt.getSendEmailsUsingDeviceClient(UserDefaultsHelperKt.UserDefaults())) {
            onPermissionsGranted();
            return;
        }

        // The app name is joined directly to the explanation text with no separator.
        String message = activity.getString(R.string.app_name) + activity.getString(R.string.contact_permission_request);

        UIAlertView.showAlertWithTitle(activity, "", message, completion -> {
            // Request code 3 matches the contacts case in onRequestPermissionsResult, which
            // continues to navigation whatever the user chooses.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 3);
            return false;
        });

    }

    private void onPermissionsGranted()
    {
        // With wait-for-launch set, navigation waits for a touch on parentView, handled in
        // onTouch. Otherwise it happens after AUTO_EXPIRE_DELAY.
        if (UserDefaultsHelper.getInstance(this).hasWaitForLaunch()) {
            findViewById(R.id.parentView).setOnTouchListener(this);
        }
        else {
            goToMainActivity(AUTO_EXPIRE_DELAY);
        }

        // Because the version is stored only here, later launches of the same version skip the RAM
        // alert only after the permission steps have completed once.
        UserDefaultsHelper.getInstance(context).setAppVersion(context, currentAppVersion);
    }

    private double getTotalMemoryAPI16AndAbove()
    {
        ActivityManager actManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem is in bytes, and dividing by 1024^3 gives GiB; for example, 2147483648 bytes
        // becomes 2.0.
        double totalMemory = (double)memInfo.totalMem / (1024 * 1024 * 1024);
        return totalMemory;
    }

    private double getTotalMemoryAPI15AndBelow()
    {
        BufferedReader reader = null;
        double totalMem = -1;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            reader = new BufferedReader(fstream, 8192);
            String load = reader.readLine();
            String[] separatedString = load.split("\\s+");
            double memoryInGB = Double.valueOf(separatedString[1]) / ((double)1024 * 1024);
            totalMem = memoryInGB;
        } catch (Exception ignored) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return totalMem;
    }
    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_launch_view);

        // Must be set before validateRAMThenGoToMainScreen, which reads context.
        this.context = this;

        // Check Ram size first
        validateRAMThenGoToMainScreen();

        // A finish() call during the check does not stop onCreate, so the version label is still
        // filled in.
        final TextView versionLabel = findViewById(R.id.versionInfoLabel);
        // The second %s always receives an empty string, so version name X and code Y produce "vX
        // (Build Y)".
        String version = String.format("v%s (%sBuild %s)", Utilities.getUtilities().getVersionName(this), "", Utilities.getUtilities().getVersionCode(this));

        String copyright = getString(R.string.copyright_message_s_, Utilities.getUtilities().getPatentNumber(this));
        versionLabel.setText(String.format("%s\n%s", version, getString(R.string.copyright) + " " + Utilities.getUtilities().getCompany(this) + "\n" + copyright));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode) {
            case 10:
                Log.i("PermissionUtils", "Received response for permissions request.");
                // At API level 32 or lower, storage must actually be granted. Above that it counts
                // as granted whatever the result.
                boolean writeExternalStorageGranted = (Build.VERSION.SDK_INT <= 32) ? PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) : true;
                boolean cameraGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA);
                boolean accessCoarseLocationGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean accessFineLocationGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION);
                boolean readPhoneStateGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE);

                // Both Bluetooth flags default to true and are checked only under the same module
                // and API conditions used when requesting, so devices that never asked for them
                // are not blocked.
                boolean bluetoothScanGranted = true;
                if (AppModuleKt.getModules(AppModule.Companion).contains(AppModule.Temp) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bluetoothScanGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.BLUETOOTH_SCAN);
                    Log.i("PermissionUtils", "Bluetooth scan permission was " + (bluetoothScanGranted ? "granted" : "NOT granted."));
                }

                boolean bluetoothConnectGranted = true;
                if (AppModuleKt.getModules(AppModule.Companion).contains(AppModule.Temp) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bluetoothConnectGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.BLUETOOTH_CONNECT);
                    Log.i("PermissionUtils", "Bluetooth connect permission was " + (bluetoothConnectGranted ? "granted" : "NOT granted."));
                }

                // Location counts as granted only when both coarse and fine are granted.
                boolean accessLocation = accessCoarseLocationGranted && accessFineLocationGranted;
                Log.i("PermissionUtils", "Storage permission was " + (writeExternalStorageGranted ? "granted" : "NOT granted."));
                Log.i("PermissionUtils", "Camera permission was " + (cameraGranted ? "granted" : "NOT granted."));
                Log.i("PermissionUtils", "Location permission was " + (accessLocation ? "granted" : "NOT granted."));
                Log.i("PermissionUtils", "Phone state permission was " + (readPhoneStateGranted ? "granted" : "NOT granted."));
                // Biometric and fingerprint results take no part in this check. If every required
                // permission is granted, flow goes on to the contacts step. Otherwise a snackbar
                // appears and the activity closes once it is dismissed.
                if (writeExternalStorageGranted && cameraGranted && accessLocation && readPhoneStateGranted && bluetoothScanGranted && bluetoothConnectGranted) {
                    final LaunchViewActivity activity = this;
                    requestContactsPermissionWithExplanation(activity);
                } else {
                    PermissionUtils.showSnackBar(findViewById(R.id.parentView), getString(R.string.permissions_denied), null, 0, new SnackBarCallback() {
                        @Override
                        public void onSnackBarOK() {

                        }

                        @Override
                        public void onSnackBarDismissed()
                        {
                            finish();
                        }
                    });
                }
                break;

            case 3:
                Log.i("PermissionUtils", "Received response for Contacts permission request.");
                boolean readContactsGranted = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_CONTACTS);
                Log.i("PermissionUtils", "Contacts permission was " + (readContactsGranted ? "granted" : "NOT granted."));

                // Navigation continues even when contacts is denied, and the result is only
                // logged.
                onPermissionsGranted();
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //endregion

    //region Touch Listeners Handler
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only ACTION_DOWN navigates, with no delay. Every event, including that one, is consumed
        // by returning true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                goToMainActivity(0);
                return true;
        }

        return true;
    }
    //endregion
}
