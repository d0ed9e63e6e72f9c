/*
 * Hosts the app's main screen, swapping fragments into the main_frame container and acting as the
 * listener for the measurement, corrective-action, temp-log and help fragments it shows. A
 * measurement log entry id and a corrective measurement session id are kept on the activity;
 * handlers set them before navigating, and the fragments read them back through
 * requestMeasurementLogEntryId and requestMeasurementSessionId. On startup, onCreate writes
 * probe-correction preferences and flags a startup scene. onResume then runs the update checks and
 * consumes that flag, and setStartupScene chooses the home screen or sign-in. Changing an entry's
 * product runs from onRequestChangeProduct through the product-pick result in onActivityResult to
 * checkProbeAndReplaceMeasurementLogEntry and moveMeasurementLogEntry, with isChangingProduct and
 * actionPendingChangeMle holding the state in between.
 */
package com.bridabex.subtemp.main;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.feedbacktree.flow.ui.views.FlowFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.bridabex.delightUtils.Id;
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemInput;
import com.bridabex.nomeMp.useCase.OpsSyncUseCase;
import com.bridabex.subtemp.MyLifecycleHandler;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.ble.BleEvent;
import com.bridabex.subtemp.ble.BleManager;
import com.bridabex.subtemp.ble.BleScanActivity;
import com.bridabex.subtemp.correctiveActions.ActionNavigateHelper;
import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment;
import com.bridabex.subtemp.correctiveActions.MeasurementSessionFragment;
import com.bridabex.subtemp.database.manager.AccountManager;
import com.bridabex.subtemp.database.manager.StoreManager;
import com.bridabex.subtemp.database.manager.SupportNotificationJobService;
import com.bridabex.subtemp.forceUpgrade.AppStatus;
import com.bridabex.subtemp.forceUpgrade.ForceUpgarde;
import com.bridabex.subtemp.fragment.ManualMeasurementFragment;
import com.bridabex.subtemp.fragment.ReviewDayLogFragment;
import com.bridabex.subtemp.fragment.homescreen.HomeFragment;
import com.bridabex.subtemp.fragment.homescreen.OnHomeFragmentInteractionListener;
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow;
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow_ModeSerializableKt;
import com.bridabex.subtemp.fragment.newhomescreen.ModeSerializable;
import com.bridabex.subtemp.fragment.pickanitemflow.PickAnItemInputExtensionsKt;
import com.bridabex.subtemp.fragment.templogcreen.OnTempLogFragmentInteractionListener;
import com.bridabex.subtemp.fragment.templogcreen.TempLogFragment;
import com.bridabex.subtemp.gcm.MyFirebaseMessagingService;
import com.bridabex.subtemp.gcm.UploadApnsTokenHelper;
import com.bridabex.subtemp.gotemp360.EquipmentFragment;
import com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow.OnReadingsFragmentInteractionListener;
import com.bridabex.subtemp.help.HelpAndSupportFragment;
import com.bridabex.subtemp.ingredient.EquipmentDetailsFragment;
import com.bridabex.subtemp.ingredient.IngredientDetailsFragment;
import com.bridabex.subtemp.measure.MeasureFlow;
import com.bridabex.subtemp.measure.MeasureFlowRoute;
import com.bridabex.subtemp.nome.itemFlows.EquipmentConfigurationFragment;
import com.bridabex.subtemp.nome.itemFlows.IngredientsFragment;
import com.bridabex.subtemp.nome.regularTasksFlow.RegularTaskFragment;
import com.bridabex.subtemp.permissions.PermissionUtils;
import com.bridabex.subtemp.permissions.SnackBarCallback;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Account;
import com.bridabex.subtemp.realm.pojos.Action;
import com.bridabex.subtemp.realm.pojos.ActionNode;
import com.bridabex.subtemp.realm.pojos.AppModule;
import com.bridabex.subtemp.realm.pojos.AppModuleKt;
import com.bridabex.subtemp.realm.pojos.DayLog;
import com.bridabex.subtemp.realm.pojos.MeasurementLog;
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry;
import com.bridabex.subtemp.realm.pojos.MeasurementSession;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.TimeInterval;
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryExtentionKt;
import com.bridabex.subtemp.realm.pojos.extentions.StoreExtensionsKt;
import com.bridabex.subtemp.realm.pojos.extentions.WorkflowExecution;
import com.bridabex.subtemp.reportview.SIActivity;
import com.bridabex.subtemp.reportview.SIEmailActivity;
import com.bridabex.subtemp.reportview.SIUploadToDropBox;
import com.bridabex.subtemp.reportview.WeeklyReportActivity;
import com.bridabex.subtemp.rx.RxBus;
import com.bridabex.subtemp.services.AuthorizationService;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.services.RestServiceClient;
import com.bridabex.subtemp.settings.HelpFragment;
import com.bridabex.subtemp.settings.RootSettingsFragment;
import com.bridabex.subtemp.settings.notifications.activity.NotificationRulesActivity;
import com.bridabex.subtemp.signinviews.SignInFragment;
import com.bridabex.subtemp.upgradeview.UpgradeViewActivity;
import com.bridabex.subtemp.usecases.ActionUseCase;
import com.bridabex.subtemp.utilities.Constants;
import com.bridabex.subtemp.utilities.DateExtensionsKt;
import com.bridabex.subtemp.utilities.DateHelper;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.FileUtil;
import com.bridabex.subtemp.utilities.Preferences;
import com.bridabex.subtemp.utilities.Prefs;
import com.bridabex.subtemp.utilities.SoftwareVersion;
import com.bridabex.subtemp.utilities.UIAlertView;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.UserDefaultsHelperKt;
import com.bridabex.subtemp.utilities.ZYLog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Each implemented listener is served by a handler below that stores the ids the next fragment
 * will request and then calls navigate.
 */
public class MainActivity extends BaseActivity implements OnHomeFragmentInteractionListener,
        OnTempLogFragmentInteractionListener, ReviewDayLogFragment.OnReviewDayLogFragmentInteractionListener,
        CorrectiveActionsFragment.OnCorrectiveActionsFragmentInteractionListener,
        MeasurementSessionFragment.OnMeasurementSessionFragmentInteractionListener,
        ManualMeasurementFragment.ManualMeasurementFragmentListener,
        OnReadingsFragmentInteractionListener, HelpAndSupportFragment.HelpAndSupportFragmentInteractionListener,
        MeasureFlow.Navigator {
    /**
     * Request code checked in onActivityResult. RESULT_OK must bring a "MeasurementLogEntryId"
     * extra naming the chosen entry. Any other result code reopens the measurement session screen
     * and ends the product change.
     */
    public static final int REQUEST_CODE_GET_PRODUCT = 666;
    /**
     * When this request returns NotificationRulesActivity's go-home result code, the activity
     * restarts on the home page.
     */
    public static final int REQUEST_CODE_NOTIFICATION_SETTINGS = 667;
    public static final String BROADCAST_CALIBRATION_BUTTON_CLICKED = "BROADCAST_CALIBRATION_BUTTON_CLICKED";
    /**
     * Bundle keys written in onSaveInstanceState. STATE_FRAGMENT always receives the same fixed
     * string.
     */
    private static final String STATE_FRAGMENT = "fragment";
    private static final String STATE_ROTATE = "rotate";
    /**
     * Static, so every instance shares it. onCreate and onConfigurationChanged update it from the
     * current orientation, and onResume logs it in a breadcrumb.
     */
    private static boolean isPortrait = true;
    private static final String TAG = "MainActivity";
    /**
     * Static one-shot flag. requestStartupScene sets it and the next onResume clears it before
     * calling setStartupScene, so the sign-in or home choice happens once per request and not on
     * every resume.
     */
    private static boolean startupSceneRequested = false;
    /**
     * Class names added through addFragmentToFragmentsStack. The list is created on first use and
     * each name is stored at most once.
     */
    private static List<String> fragments;

    /**
     * Application context assigned in onCreate. Preference, UserDefaultsHelper and token calls use
     * it, so they depend on onCreate having run first.
     */
    private Context context;

    /**
     * True from the moment a product change starts until the move succeeds or is cancelled. While
     * it is set, onSingleMeasurementTaken keeps both tracked ids in step with the newest action.
     */
    public boolean isChangingProduct = false;
    /**
     * Action waiting to be moved to another entry. checkProbeAndReplaceMeasurementLogEntry reads
     * its measurement method, and moveMeasurementLogEntry swaps it. Both paths clear it once the
     * change ends.
     */
    private Action actionPendingChangeMle;

    String currentMeasurementLogEntryId;
    String correctiveMeasurementSessionId;
    /**
     * Back-stack id returned by navigate for the measurement session screen. Popping it with
     * POP_BACK_STACK_INCLUSIVE removes that screen and everything pushed above it.
     */
    public int measurementSessionFragmentTransactionId;

    /**
     * Only logs each pairing-request intent. onCreate registers it at priority 999 and onDestroy
     * unregisters it.
     */
    private final BroadcastReceiver mPairingRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, intent.toString());
        }
    };

    /**
     * Copied from the launch intent's "autoSignOutActivityCode" extra in onCreate.
     */
    String autoSignOutActivityCode = null;
    /**
     * Mode decoded from the launch intent's "measureScreenMode" extra. setupHomeScreen uses it
     * once and then nulls it, so later home requests fall back to the left menu's home.
     */
    @Nullable
    private MeasureCameraFlow.Mode measureScreenMode = null;
    /**
     * App modules. The Temp module gates the Bluetooth prompt, forceAppUpdate and the
     * EquipmentFragment back route.
     */
    private Set<AppModule> appModules = AppModuleKt.getModules(AppModule.Companion);
    @Nullable
    private Disposable createMeasurementLogDisposable = null;
    /**
     * Subscription started in onResume when null and disposed and nulled in onPause, so each
     * resume starts a fresh one.
     */
    @Nullable
    private Disposable updateUserSessionDisposable = null;
    /**
     * Started in onResume when null but disposed only in onDestroy, so periodic sync keeps running
     * across pause and resume.
     */
    @Nullable
    private Disposable periodicConfigSyncDisposable = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FileUtil fileUtil = new FileUtil(this);
        // Full-resolution measurement images are deleted every time the activity is created.
        fileUtil.deleteFullResMeasurementImages(this);


        Intent intent = new Intent(this, com.bridabex.subtemp.gcm.NotificationJobScheduler.class);
        startService(intent);

        // These four probe and infrared correction preferences are overwritten with fixed values
        // on every creation, so any value stored earlier does not survive the next onCreate.
        Prefs.setProbeCorrectionEnabled(this, true);
        Prefs.setProbeCorrectionPoly(this,"-1.2;1.02");
        Prefs.setInfraredCorrRelativeToAmbientEnabled(this,1);
        Prefs.setAmbientCorrectionFactor(this, Float.toString(0.06f));

        this.context = getApplicationContext();
        ZYLog.log(TAG, "onCreate MainActivity");

        // Runs only while no upgrade date is stored. It takes the start of the current week, moves
        // seven days ahead and snaps back to a week start if compareTwoDays reports a negative
        // difference, then stores the date as an ISO 8601 string, which stops this block from
        // running again.
        if (Prefs.getAppUpgradeDate(context).equals("")) {
            ZYLog.log(TAG, "app not upgraded");
            // Holds the current time, not a later date.
            Date tomorrowDate = new Date();
            Date weekStartTm = DateHelper.weekStartingDate(new Date());
            int diff = DateHelper.compareTwoDays(weekStartTm, tomorrowDate);
            if (diff < 0) {
                weekStartTm = DateHelper.weekStartingDate(DateHelper.getDayAfter(weekStartTm, 7));
            }
            String nextWeekupgraded = DateHelper.dateToISO8601String(weekStartTm);
            ZYLog.log(TAG, "next week upgraded" + nextWeekupgraded);
            Prefs.setAppUpgradeDate(this.context, nextWeekupgraded);
        }

        MainActivity.isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            autoSignOutActivityCode = arguments.getString("autoSignOutActivityCode");
            // The serialized mode is turned back into a MeasureCameraFlow.Mode against the shared
            // Realm instance. startMainActivity builds the matching extra with encode.
            ModeSerializable mode = (ModeSerializable) arguments.getSerializable("measureScreenMode");
            if (mode != null) {
                measureScreenMode = MeasureCameraFlow_ModeSerializableKt.decode(MeasureCameraFlow.Mode.Companion, mode, RealmService.getmRealm());
            }
        }

        // A fresh launch asks for a startup scene. A recreation such as a rotation does not, so
        // onResume keeps the restored fragments instead of reloading home or sign-in.
        if (savedInstanceState == null) {
            MainActivity.requestStartupScene();
        }

        // If locations services is not turned in the set alert
        locationCheck();

        // The Bluetooth prompt is only needed when the Temp module is part of the app.
        if (this.appModules.contains(AppModule.Temp)) {
            BleManager.alertEnableBluetooth(this);
        }

        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        //Handle broadcast of pairing requests at high priority
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // Priority 999 puts this receiver ahead of lower-priority receivers of the ordered
        // pairing-request broadcast.
        filter.setPriority(999);
        this.registerReceiver(mPairingRequestReceiver, filter);

        View rootLayout = findViewById(R.id.rootLayout);
        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    private void locationCheck() {
        // No alert is shown when the location service is missing. Otherwise only the GPS provider
        // is checked, so a device with only network location enabled still gets the prompt.
        final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (manager == null) {
            return;
        }

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoLocation();
        }
    }

    private void buildAlertMessageNoLocation() {
        // The dialog cannot be dismissed by tapping outside it. Yes opens the system location
        // settings and No just closes it.
        if (isContextValid()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.alert_message_location_disabled)).setCancelable(false)
                    .setPositiveButton(getString(R.string.yes), (dialog, id) -> {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    })
                    .setNegativeButton(getString(R.string.no), (dialog, id) -> {
                        dialog.cancel();
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Resets the main area to a home screen. A pending measure mode builds the new-style
     * HomeFragment after clearing the whole back stack, and the fragment is not added to the back
     * stack, so Back from it goes through onBackPressed with nothing to pop. Without a mode, the
     * left menu loads its home.
     */
    private void setupHomeScreen() {
        Diagnostics.leaveBreadcrumb("MainActivity.SetupHomeScreen");
        getSlidingMenu().setTouchModeAbove(1);

        MeasureCameraFlow.Mode measureScreenMode = this.measureScreenMode;

        if (measureScreenMode != null) {
            com.bridabex.subtemp.fragment.newhomescreen.HomeFragment homeFragment =
                    com.bridabex.subtemp.fragment.newhomescreen.HomeFragment.Companion.newInstance(measureScreenMode);
            this.measureScreenMode = null;
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            navigate(homeFragment, false);
        } else {
            getLeftMenuFragment().loadHome();
        }

    }

    public static void addFragmentToFragmentsStack(Class clazz) {
        String tag = clazz.getName();
        if (fragments==null) {
            fragments = new ArrayList<>();
        }
        if (!(fragments.contains(tag))) fragments.add(tag);
    }

    /**
     * Replaces whatever fills main_frame. When added to the back stack, the entry is named after
     * the fragment's simple class name. commitAllowingStateLoss avoids an exception when this runs
     * after state was saved. It returns the back-stack id, or a negative number when the
     * transaction was not added to the back stack.
     */
    public int navigate(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        return transaction.commitAllowingStateLoss();
    }

    public void navigateToEquipmentDetails(Id id) {
        navigate(EquipmentDetailsFragment.Companion.create(id), true);
    }

    public void navigateToIngredientDetails(Id id) {
        navigate(IngredientDetailsFragment.Companion.create(id), true);
    }

    @Override
    public void navigate(MeasureFlowRoute route) {
        // MeasureFlow route requests are handled by the Kotlin extension on this activity.
        MainActivityExtensionKt.handleMeasureFlowNavigationRequest(this, route);
    }

    // Handle result of runtime permission
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // When result is about location permission
        if (requestCode == 8) {
            // Request code 8 is treated as the location permission request. Every other code is
            // passed to the superclass.
            Log.i("PermissionUtils", "Received response for Location permission request.");

            // Is the permission granted?
            if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                // Yes - the permission has been granted...
                Log.i("PermissionUtils", "Location permission has now been granted. BLE working.");

            } else {
                // No - uh oh, the permission has not been granted
                Log.i("PermissionUtils", "Location permission was NOT granted.");

                View layout = findViewById(R.id.main_frame);
                // The snackbar callbacks are empty, so the message is informational only.
                PermissionUtils.showSnackBar(layout, getString(R.string.location_permission_denied),
                        null, 0, new SnackBarCallback() {
                            @Override
                            public void onSnackBarOK() {
                            }

                            @Override
                            public void onSnackBarDismissed() {
                            }
                        });
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 with a cancelled result shows a camera-denied snackbar only if the camera
        // permission is still missing.
        if (requestCode == 5) {
            if ((resultCode == RESULT_CANCELED)) {
                // Permission was not given, notify user that camera cannot be used.
                if (!PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA)) {
                    View layout = findViewById(R.id.main_frame);
                    PermissionUtils.showSnackBar(layout, getString(R.string.camera_permission_denied), null, 0, new SnackBarCallback() {
                        @Override
                        public void onSnackBarOK() {
                        }

                        @Override
                        public void onSnackBarDismissed() {
                        }
                    });
                }
            }
        } else if (requestCode == 1010) {
            // A successful result for 1010 restarts the activity on the home page.
            if (resultCode == RESULT_OK) {
                goToHomePage();
            }
        } else if (requestCode == 1011) {
            if (resultCode == RESULT_OK) {
                // A successful result for 1011 starts a BLE scan, but only when a current store is
                // selected.
                if (EntityManager.currentStore() != null) {
                    BleManager.pushNewEvent(new BleEvent.Scan());
                }
            }
        } else if (requestCode == REQUEST_CODE_NOTIFICATION_SETTINGS) {
            if (resultCode == NotificationRulesActivity.Companion.getRESULT_CODE_GOTO_HOME()) {
                goToHomePage();
            }
        } else if (requestCode == REQUEST_CODE_GET_PRODUCT) {
            if (resultCode == RESULT_OK) {
                String mleId = data.getStringExtra("MeasurementLogEntryId");
                // The chosen entry is looked up by its id without copying it out of Realm and then
                // goes through the probe check.
                MeasurementLogEntry resultMle = RealmService.getInstance().findNoCopy("id", mleId, MeasurementLogEntry.class);
                checkProbeAndReplaceMeasurementLogEntry(resultMle);
            } else {
                measurementSessionFragmentTransactionId = navigate(MeasurementSessionFragment.newInstance(), true);
                isChangingProduct = false;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void goToHomePage() {
        // Restarts the activity without a measure mode, so setupHomeScreen ends in the left menu's
        // home.
        goToHomePage(null);
    }

    public void checkProbeAndReplaceMeasurementLogEntry(MeasurementLogEntry mle) {
        // Decides whether moving the pending action needs a probe warning first. All of these must
        // hold: an account exists, the account asks for the warning, the pending action was
        // measured by INFRARED, and the program type equals "hot" or "sink" ignoring case. For
        // example, type "HOT" with an infrared action shows the dialog, while a probe action moves
        // at once. actionPendingChangeMle is dereferenced only once the first two checks pass.
        String cookingClass = mle.getMeasurementProgram().getType();
        Account currentAccount = AccountManager.INSTANCE.currentAccount();

        boolean probeDialogFlag = (currentAccount != null)
                && currentAccount.isShowUseProbeWarningForHotItems()
                && actionPendingChangeMle.getMethod() == Constants.MeasurementMethod.INFRARED
                && (cookingClass.equalsIgnoreCase("hot")
                || cookingClass.equalsIgnoreCase("sink"));
        if (probeDialogFlag) {
            showProbeWarningDialog(mle);
        } else {
            moveMeasurementLogEntry(mle, ActionUseCase.TakeActionParameter.AttemptOnLatestSession.INSTANCE);
        }
    }

    /**
     * Moves the action pending a product change to the given measurement log entry.
     * If a corrective action is in progress, the user may choose to start a new session instead.
     *
     * @param targetMle measurement log entry that receives the pending action.
     * @param parameter how the action is applied to the target's measurement sessions.
     */
    private void moveMeasurementLogEntry(MeasurementLogEntry targetMle, ActionUseCase.TakeActionParameter parameter) {
        ActionUseCase useCase = new ActionUseCase();
        Action action = actionPendingChangeMle;

        // On success the product change ends, the tracked entry becomes the target, and the
        // session screen is pushed again with its new back-stack id. On failure the user is told
        // that a corrective action is in progress. OK retries with CreateNewSession, and Cancel
        // abandons the change. If the activity is no longer valid, no dialog appears and the
        // pending state is left as it was.
        useCase.swapAction(action, targetMle, parameter)
                .handle((mse) -> {
                    actionPendingChangeMle = null;
                    isChangingProduct = false;
                    currentMeasurementLogEntryId = targetMle.getId();
                    measurementSessionFragmentTransactionId  = navigate(MeasurementSessionFragment.newInstance(), true);
                    return null;
                }, e -> {
                    if (isContextValid()) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.warning)
                                .setMessage(R.string.corrective_action_in_progress_message)
                                .setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                                    moveMeasurementLogEntry(targetMle, ActionUseCase.TakeActionParameter.CreateNewSession.INSTANCE);
                                })
                                .setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
                                    actionPendingChangeMle = null;
                                    isChangingProduct = false;
                                })
                                .create()
                                .show();
                    }
                    return null;
                });
    }

    /**
     * Opens the home screen to retake the measurement for the given entry.
     */
    private void replaceMeasurementUsingProbe(MeasurementLogEntry mleBeingMoved) {
        // Uses the older homescreen HomeFragment and adds it to the back stack, so Back returns
        // here.
        navigate(HomeFragment.newInstance(mleBeingMoved), true);
    }

    private void showProbeWarningDialog(final MeasurementLogEntry mle) {
        if (isContextValid()) {
            // Retake with probe deletes the pending action before opening the measurement screen
            // for the entry. Use IR measurement moves the entry exactly as the no-warning path
            // does.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.hot_items_probe_warning))
                    .setPositiveButton(R.string.retake_with_probe, (dialog, whichButton) -> {
                        new ActionUseCase().deleteAction(actionPendingChangeMle);
                        replaceMeasurementUsingProbe(mle);
                    })
                    .setNegativeButton(R.string.use_ir_measurement, (dialog, whichButton) -> {
                        moveMeasurementLogEntry(mle, ActionUseCase.TakeActionParameter.AttemptOnLatestSession.INSTANCE);
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back routing goes by the fragment currently in main_frame, checked in this order. No
        // fragment or sign-in finishes the activity. Settings returns home. The new home fragment
        // may handle Back itself. Later branches let specific fragments consume Back before the
        // default pop.
        Diagnostics.leaveBreadcrumb("MainActivity.onBackPressed");
        Store store = EntityManager.currentStore();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_frame);

        if (currentFragment == null) {
            finish();
            return;
        }

        if (currentFragment instanceof SignInFragment) {
            finish();
        } else if (currentFragment instanceof RootSettingsFragment) {
            setupHomeScreen();
        } else if (currentFragment instanceof com.bridabex.subtemp.fragment.newhomescreen.HomeFragment && ((com.bridabex.subtemp.fragment.newhomescreen.HomeFragment) currentFragment).shouldGoHomeOnBackPressed()) {
            ((com.bridabex.subtemp.fragment.newhomescreen.HomeFragment) currentFragment).goBackHome();
        } else {
            if (currentFragment instanceof CorrectiveActionsFragment) {
                ((CorrectiveActionsFragment) currentFragment).sendResult();
            }

            if (currentFragment instanceof EquipmentFragment) {
                // When the equipment screen does not consume Back and both the store's licensed
                // modules and the app's modules include Temp, Back goes to the home screen instead
                // of popping.
                boolean onBackPressedHandled = ((EquipmentFragment) currentFragment).onBackPressed();
                if (!onBackPressedHandled && store != null) {
                    Set<AppModule> licensedModules = StoreExtensionsKt.getLicensedModules(store);
                    if (licensedModules.contains(AppModule.Temp) && appModules.contains(AppModule.Temp)) {
                        setupHomeScreen();
                        return;
                    }
                }
            }

            // Each of these screens is asked first. A false result, meaning not consumed, sends
            // the user to the home screen.
            if (currentFragment instanceof IngredientsFragment && !((IngredientsFragment) currentFragment).onBackPressed()) {
                setupHomeScreen();
            } else if (currentFragment instanceof EquipmentConfigurationFragment && !((EquipmentConfigurationFragment) currentFragment).onBackPressed()) {
                setupHomeScreen();
            } else if (currentFragment instanceof RegularTaskFragment && !((RegularTaskFragment) currentFragment).onBackPressed()) {
                setupHomeScreen();
            } else if (currentFragment instanceof FlowFragment && ((FlowFragment) currentFragment).onBackPressed()) {

            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_FRAGMENT, "LocationFragment");
        // Records whether the state is being saved because of a configuration change.
        outState.putBoolean(STATE_ROTATE, isChangingConfigurations());

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps the shared orientation flag current when the activity handles the change itself.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTempLogFragmentInteraction(MeasurementLogEntry mle) {
        // Opening an entry from the temp log cancels any product change in progress. The session
        // screen's back-stack id is saved for the later inclusive pops.
        isChangingProduct = false;
        currentMeasurementLogEntryId = mle.getId();
        measurementSessionFragmentTransactionId = navigate(MeasurementSessionFragment.newInstance(), true);
    }

    @Override
    public void onCorrectiveActionRequested(Action action, int position) {
        // Both ids come from the action's session: the entry id from its owning entry and the
        // session id from the session itself.
        currentMeasurementLogEntryId = action.getMeasurementSession().getMeasurementLogEntry().getId();
        correctiveMeasurementSessionId = action.getMeasurementSession().getId();
        navigate(CorrectiveActionsFragment.newInstance(position), true);
    }

    @Override
    public void onDayLogSelected(DayLog dayLog) {
        navigate(TempLogFragment.Companion.newInstance(dayLog.getId(), null), true);
    }

    @Override
    public void onUpdateTempLogClicked(DayLog dayLog, @Nullable TimeInterval interval) {
        // A null interval is passed as a null uuid, the same as onDayLogSelected.
        navigate(TempLogFragment.Companion.newInstance(dayLog.getId(), interval == null ? null : interval.getUuid()), true);
    }

    @Override
    protected void onResume() {
        // Order matters here. The update checks run first because they may start the upgrade
        // screen and finish this activity. Then the menu is refreshed, any requested startup scene
        // is shown, and the support sync job is scheduled.
        super.onResume();
        ZYLog.log("force onResume");

        forceAppUpdate();
        checkForceUpdateConfiguration();

        Diagnostics.leaveBreadcrumb("MainActivity.onResume: isPortrait= %s", isPortrait ? "true" : "false");

        if (getLeftMenuFragment() != null) {
            getLeftMenuFragment().updateLeftMenu();
        }
        if (startupSceneRequested) {
            startupSceneRequested = false;
            setStartupScene(false);
        }

        SupportNotificationJobService.scheduleSyncJob(this);

        String appLanguage = UserDefaultsHelperKt.getAppLanguage(UserDefaultsHelper.getInstance(context));
        String latestLanguage = UserDefaultsHelperKt.getLatestLanguageSentToServer(UserDefaultsHelper.getInstance(context));
        // When the app language differs from the last one sent to the server, the push token is
        // uploaded again.
        if (!appLanguage.equals(latestLanguage)) {
            ZYLog.log("Language changed");
            new UploadApnsTokenHelper().uploadApnsToken(context);
        }
        // The null checks keep a second subscription from starting while one is still live;
        // onPause and onDestroy null these fields after disposing them.
        if (updateUserSessionDisposable == null) {
            updateUserSessionDisposable = MainActivityExtensionKt.showUsersPopUpWhenUserSessionEnds(this);
        }
        if (periodicConfigSyncDisposable == null) {
            periodicConfigSyncDisposable = MainActivityExtensionKt.startLoggedInRootFlow(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Diagnostics.leaveBreadcrumb("MainActivity.onPause");
        // The field is copied to a local before the null check, disposed, and then nulled so that
        // a later onResume can start it again.
        Disposable createMeasurementLogDisposable = this.createMeasurementLogDisposable;
        if (createMeasurementLogDisposable != null) {
            createMeasurementLogDisposable.dispose();
            this.createMeasurementLogDisposable = null;
        }
        Disposable updateUserSessionDisposable = this.updateUserSessionDisposable;
        if (updateUserSessionDisposable != null) {
            updateUserSessionDisposable.dispose();
            this.updateUserSessionDisposable = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the whole app has left the foreground, application-wide flags are set for the
        // update check and bounce-on-display behaviour.
        if (!MyLifecycleHandler.isApplicationInForeground) {
            SubWayApplication.shouldCheckForAppUpdate = true;
            SubWayApplication.allowBounceOnDisplay = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mPairingRequestReceiver);
        Disposable periodicConfigSyncDisposable = this.periodicConfigSyncDisposable;
        if (periodicConfigSyncDisposable != null) {
            periodicConfigSyncDisposable.dispose();
            this.periodicConfigSyncDisposable = null;
        }
    }

    private void forceAppUpdate() {

        // Update status is checked only when the Temp module is part of the app.
        if (!this.appModules.contains(AppModule.Temp)) {
            return;
        }

        ZYLog.log("Checking for App Status Updates");
        ForceUpgarde forceUpdate = new ForceUpgarde();

        String updateState = UserDefaultsHelper.getInstance(context).appUpdateState();
        // Tells the status check whether the last stored state was "UpdateRequired", compared
        // ignoring case.
        boolean lastAppRequiredUpdate = updateState != null && updateState.equalsIgnoreCase("UpdateRequired");

        forceUpdate.checkStatus(this, lastAppRequiredUpdate, new RestServiceClient.GCompletionHandler<AppStatus>() {
            @Override
            public void callback(@Nullable AppStatus appStatus, @Nullable Object obj) {
                final Date currentDate = new Date();

                // A null second argument takes the server's status. Otherwise the stored state
                // decides. "UpdateAvailable" opens the upgrade screen only once the stored update
                // date has been reached: an update date of yesterday compares at or before now, so
                // the upgrade screen opens and this activity finishes. "UpdateRequired" always
                // does.
                if (obj == null) {
                    checkReturnedAppVersion(appStatus);
                } else {
                    Date updateDate = UserDefaultsHelperKt.getAppUpdateDate(UserDefaultsHelper.getInstance(MainActivity.this.context));
                    String updateState = UserDefaultsHelper.getInstance(MainActivity.this.context).appUpdateState();

                    switch (updateState) {
                        case "UpdateAvailable":
                            if (updateDate != null && currentDate.compareTo(updateDate) >= 0) {
                                ZYLog.log("Error getting Server data but Updates available and user reached the update date");
                                Intent intent = new Intent(MainActivity.this, UpgradeViewActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case "UpdateRequired":
                            ZYLog.log("Error getting Server data but Updates required for the current App Version");
                            Intent intent = new Intent(MainActivity.this, UpgradeViewActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                    }
                }
            }


        });
    }

    private void checkForceUpdateConfiguration() {
        // Marks every store as needing a configuration update when this install has not yet
        // applied a configuration for some listed version.
        SoftwareVersion[] versionsRequiringUpdateConfiguration = SubWayApplication.versionsRequiringUpdateConfiguration;
        String lastAppVersionWithUpdatedConfiguration = UserDefaultsHelperKt.getLastAppVersionWithUpdatedConfiguration(UserDefaultsHelperKt.UserDefaults());
        // With no recorded version, any non-empty list of versions triggers the update.
        if (lastAppVersionWithUpdatedConfiguration.isEmpty()) {
            if (versionsRequiringUpdateConfiguration.length > 0) {
                setStoresNeedsUpdate();
            }
        } else {
            SoftwareVersion lastInstalledAppVersion = new SoftwareVersion(lastAppVersionWithUpdatedConfiguration);
            // Each listed version that compares higher than the recorded one triggers
            // setStoresNeedsUpdate, so two newer versions run it twice. An equal or older version
            // triggers nothing.
            for (SoftwareVersion requiredVersion : versionsRequiringUpdateConfiguration) {
                Integer comparision = requiredVersion.compareTo(lastInstalledAppVersion);
                if (comparision >= 1) {
                    setStoresNeedsUpdate();
                }
            }
        }
    }

    private void setStoresNeedsUpdate() {
        // Every store known to StoreManager gets the same localized message. The sync ETag is
        // reset afterwards.
        List<Store> storeList = StoreManager.INSTANCE.findAll();
        for (Store store : storeList) {
            StoreManager.INSTANCE.setNeedsUpdateForStore(store, context.getString(R.string.update_configuration_required));
        }
        OpsSyncUseCase.INSTANCE.resetSyncEtag();
    }

    private void checkReturnedAppVersion(AppStatus appStatus) {
        String updateMessage = appStatus.getUpdateMessage();

        Date currentDate = new Date();
        Date lastAlertDate = UserDefaultsHelperKt.getForceUpdateLastShowAlertDate(UserDefaultsHelper.getInstance(context));
        // Number of days since the update-available alert was last shown. It limits that alert to
        // once per elapsed day or more.
        int daysBetweenDates = DateHelper.daysFromDate(lastAlertDate, currentDate);

        switch (appStatus.getAppVersionStatus()) {
            case NOUPDATE:
                ZYLog.log("No updates available for the current App Version");
                break;
            case UPDATEAVAILABLE:
                ZYLog.log("Updates available for the current App Version");
                if (daysBetweenDates >= 1) {
                    // The date is saved before the alert is posted, so repeated resumes on the
                    // same day do not show it again. runOnUiThread puts the dialog on the UI
                    // thread whatever thread this callback runs on.
                    UserDefaultsHelperKt.setForceUpdateLastShowAlertDate(UserDefaultsHelper.getInstance(context), new Date());
                    runOnUiThread(() -> {
                        String announcement = getString(R.string.s_update_available, getString(R.string.sensename));
                        // "Ask later" does nothing more. "Update now" opens the store listing and
                        // finishes this activity.
                        UIAlertView.showAlertWithTitle(this, announcement, updateMessage, getString(R.string.ask_later), getString(R.string.update_now),
                                message -> false, message -> {

                                    launchInstallUrl(context);
                                    finish();
                                    return false;
                                });
                    });
                }

                break;
            case UPDATEREQUIRED:
                ZYLog.log("Updates requires for the current App Version");
                // A required update always opens the upgrade screen and finishes this activity,
                // with no daily limit.
                Intent intent = new Intent(this, UpgradeViewActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;

        }
    }

    private void launchInstallUrl(Context context) {
        // Builds a market URI from this app's package name so the store app opens the app's own
        // listing.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    public static LocalBroadcastManager getLocalBroadcastManager(@NonNull Context context) {
        // Resolves the manager through the application context, so the caller's context, whatever
        // it is, is not the one the manager holds.
        return LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    @Override
    public void onTopMenuHelpClicked() {
        navigate(new HelpFragment(), true);
    }

    @Override
    public void onDoneManualMeasurementClicked() {
        // The done and cancel handlers both go through onBackPressed, so they follow the same back
        // routing as the hardware button.
        this.onBackPressed();
    }

    @Override
    public void onCancelManualMeasurementClicked() {
        this.onBackPressed();
    }

    @Override
    public void onRequestDelete(@NonNull MeasurementSession mse) {
        // Deletes the session's last action. If that leaves the entry with no actions, the tracked
        // entry is cleared and the session screen is popped along with everything above it.
        MeasurementLogEntry mle = mse.getMeasurementLogEntry();
        new ActionUseCase().deleteAction(mse.getLastMeasurementAction());
        if (!MeasurementLogEntryExtentionKt.hasActions(mle)) {
            currentMeasurementLogEntryId = null;
            getSupportFragmentManager().popBackStack(measurementSessionFragmentTransactionId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onSingleMeasurementCompleted(Action action, boolean isCorrectiveReading) {
        // Back is handled before a corrective reading opens the corrective actions screen, with -1
        // as the position.
        this.onBackPressed();
        if (isCorrectiveReading) {
            onCorrectiveActionRequested(action, -1);
        }
    }

    @Override
    public String requestMeasurementLogEntryId() {
        // Read by fragments to find the entry they work on. It is null once an entry loses its
        // last action.
        return currentMeasurementLogEntryId;
    }

    @Override
    public String requestMeasurementSessionId() {
        return correctiveMeasurementSessionId;
    }

    @Override
    public void actionsViewRequested(MeasurementSession mse) {
        // Only the session id changes here. The entry id keeps whatever value was set earlier.
        correctiveMeasurementSessionId = mse.getId();
        navigate(CorrectiveActionsFragment.newInstance(-1), true);
    }

    @Override
    public void onSingleMeasurementTaken(Action action) {
        // Outside a product change, the ids set by earlier navigation are left untouched.
        if (isChangingProduct) {
            currentMeasurementLogEntryId = action.getMeasurementSession().getMeasurementLogEntry().getId();
            correctiveMeasurementSessionId = action.getMeasurementSession().getId();
        }
    }

    @Override
    public void onRequestChangeProduct(Action action, int position) {
        // The session screen is popped first in both cases. A non-zero position starts the
        // pick-an-item flow for the current entry's measurement log and root day log. Position 0
        // instead publishes RequestedProductChange on RxBus 100 ms later through a Handler bound
        // to the calling thread's looper.
        getSupportFragmentManager().popBackStack(measurementSessionFragmentTransactionId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (position != 0) {
            this.isChangingProduct = true;
            actionPendingChangeMle = action;
            MeasurementLogEntry mle = MeasurementLogEntry.getMeasurementLogEntryById(currentMeasurementLogEntryId);
            MeasurementLog measurementLog = mle.getMeasurementLog();
            MainActivityExtensionKt.startPickAnItemFlow(this, PickAnItemInputExtensionsKt.createFromMl(PickAnItemInput.Companion, measurementLog, mle.getRootDaylog()));
        } else {
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(() -> {
                RxBus.INSTANCE.publish(CorrectiveActionsFragment.Result.RequestedProductChange.INSTANCE);
            }, 100);
        }
    }

    @Override
    public void onUploadDropBox(String fileName) {
        // The same single file name is given both when creating and when preparing the upload
        // activity.
        SIActivity customDP = SIUploadToDropBox.uploadToDOPActivityWithStoreNumber(new String[]{fileName}, null, this);
        customDP.prepareWithActivityItems(new String[]{fileName});
        customDP.start(this);
    }

    @Override
    public void onUploadEmail(String fileName, String title) {
        // Opens the email sharing activity with only the title set and the file attached.
        SIActivity emailActivity = SIEmailActivity.emailActivityWithTitle(this, "", title, "", new String[0], false, false, true);
        emailActivity.prepareWithActivityItems(new String[]{fileName});
        emailActivity.start(this);
    }

    @Override
    public void onCorrectiveActionFragmentRequestedDelete(MeasurementSession mse) {
        // Deletes the session's first action. If the entry has no actions left, the session screen
        // and everything above it are popped. Otherwise only the top fragment is popped.
        MeasurementLogEntry mle = MeasurementLogEntry.getMeasurementLogEntryById(currentMeasurementLogEntryId);
        new ActionUseCase().deleteAction(mse.getFirstAction());
        if (!MeasurementLogEntryExtentionKt.hasActions(mle)) {
            currentMeasurementLogEntryId = null;
            getSupportFragmentManager().popBackStack(measurementSessionFragmentTransactionId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onReviewTempLogClicked() {
        navigate(new ReviewDayLogFragment(), true);
    }

    public void showSignInFragment() {
        // Sign-in is not added to the back stack, so Back on it finishes the activity through
        // onBackPressed.
        getSlidingMenu().setTouchModeAbove(2);
        navigate(new SignInFragment(), false);
    }

    public static void requestStartupScene() {
        // Only sets the flag. The scene itself is chosen on the next onResume.
        startupSceneRequested = true;
    }

    public void setStartupScene(boolean skipRememberLogin) {

        final Context context = this.context;

        Store store = EntityManager.currentStore();
        // Demo mode applies when the preference is set or the current store is a demo store. A
        // demo login older than 30 minutes signs the user out. For example, a login 45 minutes ago
        // is older than the timeout and signs out, while one 10 minutes ago keeps the session.
        boolean isDemoStoreOption = (store != null) && (StoreManager.INSTANCE.isDemoStore(store));
        boolean demoModeOption = UserDefaultsHelper.getInstance(context).demoMode() || isDemoStoreOption;
        int appInactiveTime = 30;
        long demoTimeOut = DateExtensionsKt.minsAgo(appInactiveTime).getTime();
        boolean isDemoSessionActive = AuthorizationService.Companion.getLastDemoLoginDate().getTime() >= demoTimeOut;
        // If demo mode and not still "logged in" then sign out user
        if (demoModeOption && !isDemoSessionActive) {
            AuthorizationService authService = new AuthorizationService();
            authService.signOut(context);
        }

        List<Store> stores = StoreManager.INSTANCE.authorizedStoresSortedByNumber();
        // The user counts as logged in when a stored token exists and at least one authorized
        // store is present. With a current store, home is shown, the recognition manager starts
        // and push tokens are uploaded. Without one, the user is signed out and falls through to
        // sign-in.
        boolean isAppFirstOpen = Preferences.INSTANCE.getZyToken().isEmpty();

        if (!isAppFirstOpen && stores.size() > 0) {

            // User is already logged in

            if (store != null) {
                SubWayApplication.initRecognitionManager();
                setupHomeScreen();

                new UploadApnsTokenHelper().uploadApnsToken(context);
                FirebaseInstanceId.getInstance().getToken();

                // Fetches the instance id asynchronously. A failure is only logged, and success
                // uploads the FCM token.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                if (!task.isSuccessful()) {
                                    Log.w("FCM", "getInstanceId failed", task.getException());
                                    return;
                                }

                                InstanceIdResult result = task.getResult();
                                if (result != null) {
                                    // Get new Instance ID token
                                    String token = result.getToken();

                                    // Log and upload the token
                                    String msg = "Current FCM token received";
                                    Log.d("FCM", msg);
                                    MyFirebaseMessagingService.uploadFCMToken(token);
                                }


                            }
                        });
                return;
            }
            AuthorizationService authService = new AuthorizationService();
            authService.signOut(context);
        }
        getSlidingMenu().setTouchModeAbove(0);
        showSignInFragment();

    }

    /**
     * Restarts this activity in a new task without animation. A non-null mode is encoded as a
     * serializable extra, which onCreate decodes and setupHomeScreen consumes.
     */
    public void startMainActivity(@Nullable MeasureCameraFlow.Mode measureScreenMode) {
        Intent mainActivityIntent = new Intent(MainActivity.this, MainActivity.class);

        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        if (measureScreenMode != null) {
            ModeSerializable fragmentMode = MeasureCameraFlow_ModeSerializableKt.encode(measureScreenMode);
            mainActivityIntent.putExtra("measureScreenMode", fragmentMode);
        }

        finish();
        startActivity(mainActivityIntent);
    }

    @Override
    public void weeklyDayLogSelected(ArrayList<String> weeklyDaylogJson, boolean forceFresh) {
        Intent i = new Intent(this, WeeklyReportActivity.class);
        i.putStringArrayListExtra("DayLogs", weeklyDaylogJson);
        // The "ConcatenatedDayLogs" extra carries the forceFresh flag.
        i.putExtra("ConcatenatedDayLogs", forceFresh);
        startActivity(i);
    }

    @Override
    public void onCorrectiveMeasurementRequested(@NonNull MeasurementSession measurementSession, @NonNull ActionNode node, @Nullable Function1<? super Boolean, Unit> callback) {
        // Passes the session's own entry along with the session and node to the shared navigation
        // helper.
        ActionNavigateHelper.navigateAction(this, node, measurementSession, measurementSession.getMeasurementLogEntry(), callback);
    }

    @Override
    public void onTakeCorrectiveActionNow(WorkflowExecution workflowExecution) {
        // A New execution takes the workflow's instance id as the session id. An Old one takes
        // both ids from its session. Any other kind leaves both ids unchanged and still opens the
        // corrective actions screen.
        if (workflowExecution instanceof WorkflowExecution.New) {
            WorkflowExecution.New newCa = (WorkflowExecution.New) workflowExecution;
            currentMeasurementLogEntryId = newCa.getMeasurementLogEntryId();
            correctiveMeasurementSessionId = newCa.getWorkflow().getInstanceId();
        } else if (workflowExecution instanceof WorkflowExecution.Old) {
            WorkflowExecution.Old oldCa = (WorkflowExecution.Old) workflowExecution;
            currentMeasurementLogEntryId = oldCa.getMeasurementSession().getMeasurementLogEntry().getId();
            correctiveMeasurementSessionId = oldCa.getMeasurementSession().getId();
        }

        navigate(CorrectiveActionsFragment.newInstance(-1), true);
    }

    @Override
    public void onTakeMeasurementClicked(@NonNull MeasurementLogEntry mle, @Nullable Function1<? super Boolean, Unit> callback) {
        // Starts from the program's root action node with no session, so the helper works on the
        // entry alone.
        ActionNavigateHelper.navigateAction(this, mle.getMeasurementProgram().getRootActionNode(), null, mle, callback);
    }

    @Override
    public void onTakeMeasurementsClicked(DayLog day, @Nullable MeasurementLog measurementLog) {
         // Restarts the activity in multiple-measurements mode for the day and the optional log.
         goToHomePage(new MeasureCameraFlow.Mode.MultipleMeasurements(day, measurementLog));
    }

    private void goToHomePage(@Nullable MeasureCameraFlow.Mode mode) {
        Diagnostics.leaveBreadcrumb("MainActivity.showStartScreen");
        // Both home routes restart the whole activity, not only swap a fragment.
        getSlidingMenu().setTouchModeAbove(1);
        MainActivity.this.startMainActivity(mode);
    }

    @Override
    public void goToBleRequested() {
        // Opens the BLE scan screen as a separate activity.
        Intent intent = new Intent(this, BleScanActivity.class);
        startActivity(intent);
    }

}
