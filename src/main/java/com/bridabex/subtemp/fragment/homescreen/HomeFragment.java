/*
 * Pairs a camera snapshot with a temperature reading, then decides which log item the reading
 * belongs to. A bullseye tap takes a photo, and onImageReady starts two tracks at once. One track
 * captures temperature, either by averaging BLE samples or by asking for manual entry when BLE is
 * not reading. The other runs image recognition on the photo bytes. Each track lowers its own flag
 * and calls finalizeMeasurement, which acts only while isMeasuring is set and both flags are down,
 * and then saves or opens a picker. onResume creates the BLE state, recognition state and
 * calibration receiver hooks, and onPause disposes or unregisters them.
 */
package com.bridabex.subtemp.fragment.homescreen;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.app.FragmentCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.billing.AccountBillingStatus;
import com.bridabex.subtemp.billing.Billing;
import com.bridabex.subtemp.billing.BillingState;
import com.bridabex.subtemp.ble.BleManager;
import com.bridabex.subtemp.ble.BleScanActivity;
import com.bridabex.subtemp.ble.BleState;
import com.bridabex.subtemp.ble.DeviceValues;
import com.bridabex.subtemp.ble.GoTempDeviceServices;
import com.bridabex.subtemp.ble.MeasurementDevice;
import com.bridabex.subtemp.ble.OTAUpdater;
import com.bridabex.subtemp.camera.CameraListener;
import com.bridabex.subtemp.camera.CroppedCameraPreview;
import com.bridabex.subtemp.help.HelpRootRelativeLayout;
import com.bridabex.subtemp.help.HomeFragmentOverlayProvider;
import com.bridabex.subtemp.help.OverlayDriver;
import com.bridabex.subtemp.main.BaseFragment;
import com.bridabex.subtemp.main.MainActivity;
import com.bridabex.subtemp.model.RecognitionData;
import com.bridabex.subtemp.permissions.PermissionCallback;
import com.bridabex.subtemp.permissions.PermissionUtils;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO;
import com.bridabex.subtemp.realm.manager.DayLogManager;
import com.bridabex.subtemp.realm.pojos.Action;
import com.bridabex.subtemp.realm.pojos.ActionNode;
import com.bridabex.subtemp.realm.pojos.ActionValue;
import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.realm.pojos.MeasurementLog;
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry;
import com.bridabex.subtemp.realm.pojos.MeasurementProgram;
import com.bridabex.subtemp.realm.pojos.MeasurementSession;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreSettings;
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementSessionExtentionKt;
import com.bridabex.subtemp.recognition.ImageRecognitionHelper;
import com.bridabex.subtemp.recognition.ImageRecognitionManager;
import com.bridabex.subtemp.recognition.RecognitionResult;
import com.bridabex.subtemp.recognition.RecognitionState;
import com.bridabex.subtemp.services.AuthorizationService;
import com.bridabex.subtemp.services.base.Result;
import com.bridabex.subtemp.settings.MeasurementMode;
import com.bridabex.subtemp.settings.notifications.util.LocalizationUtilKt;
import com.bridabex.subtemp.utilities.Constants;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow;
import com.bridabex.subtemp.utilities.ImageClassifier;
import com.bridabex.subtemp.utilities.MeasurementVariable;
import com.bridabex.subtemp.utilities.UIAlertView;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.subtemp.utilities.ZYLog;
import com.bridabex.subtemp.widget.ActionBar;
import com.bridabex.temperature.models.Temperature;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.notests.rxfeedback.Optional;

/**
 * The host activity must be a FragmentActivity that implements OnHomeFragmentInteractionListener,
 * or onAttach throws. The screen mode comes from the ARG_ keys, which the newInstance factories
 * write and onCreate reads back.
 */
public class HomeFragment extends BaseFragment implements
        View.OnClickListener,
        FragmentCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = HomeFragment.class.getSimpleName();

    public static final String ARG_FRAGMENT_STATE = "fragment-state";
    public static final String ARG_SESSION_ID = "measurementSessionId";
    public static final String ARG_ACTION_NODE_ID = "actionNodeId";
    public static final String ARG_MEASUREMENT_LOG_ENTRY_ID = "measurementLogEntryId";
    private static final String EXTRA_BILLING_CCUPDATE_URL = "billing_ccupdate_url";

    private static final int RECOGNITION_TIMEOUT_SECONDS = 4;

    private FragmentActivity callback;
    private Animation animation;
    private RelativeLayout mLayoutTopIndicators;
    public TextView txtTemperature;
    public TextView mDataField;
    public ImageView mBatteryIndicator, mHelpButton;
    private ImageView mImageBottomGradiant;
    /**
     * Name of the battery drawable last applied. updateBatteryImage compares against it to skip
     * lookups when the level maps to the same image. It starts empty, so the first non-empty name
     * is applied.
     */
    private String mBatteryImageName = "";

    /**
     * Subscriptions to ImageRecognitionManager state. onResume adds to this list, and onPause
     * disposes each one and clears it, so repeated resume and pause cycles do not pile them up.
     */
    private ArrayList<Disposable> imageRecognitionDisposables = new ArrayList<Disposable>();
    /**
     * The pending recognition request for the latest photo. initSaveMeasurementFlow disposes the
     * previous one before replacing it, and onPause disposes it and sets it to null.
     */
    private Disposable recognizeImageDisposable = null;

    public TextView mNoDeviceTextView;
    public RadioGroup mRadioTempUnits;
    private RadioButton celsiusButton, fahrenheitButton;
    private LinearLayout parentView;
    private RelativeLayout fragmentContainer;
    public HelpRootRelativeLayout helpView;
    private LinearLayout bottomCamera;
    private View topMenuLayout;

    private View coldTempContainer, hotTempContainer, bottomSepartorContainer, sinkRecommendedValueContainer, createNewTempLogLayout,
            updateTempLogLayout, reviewTempLogLayout;
    private TextView sinkRecommendedValueTxt;

    private TextView mTempColdRange, mTempHotRange, mTempColdIdeal, mTempHotIdeal;
    /**
     * Ideal sub-ranges in the same unit as the program limits. When a program reports a NaN ideal,
     * onCreateView replaces it with a bound derived from the matching limit.
     */
    private float HIGH_HOT_IDEAL, LOW_HOT_IDEAL, HIGH_COLD_IDEAL, LOW_COLD_IDEAL;
    /**
     * Acceptable limits from the store's Cold and Hot programs. They keep Java's 0.0f default when
     * no program of that type exists. updateTemperatureLabel compares readings against HIGH_COLD
     * and LOW_HOT to choose the cold or hot icon.
     */
    private float HIGH_COLD, HIGH_HOT, LOW_COLD, LOW_HOT;

    public View cameraRecognitionResultContainer, temperatureResultContainer;
    public TextView mCameraRecognitionResultText;

    private View singleMeasurementContainerLayout, singleMeasurementResultsLayout, measurementSafetyIndicatorLayout;
    private TextView txtSingleMeasurementValue, txtSafetyIndicator, txtSingleMeasurementImageRecognitinon, txtCameraTakingMeasurement;
    private ImageView imgSafetyIndicator;

    private boolean isOfflineImageRecognitionEnabled;

    public enum HomeFragmentState {
        HOME,
        MEASUREMENT,
        SINGLE_MEASUREMENT
    }
    /**
     * Which of the three layouts is active. onCreate sets it from the arguments, and switchHome
     * and switchNewTempLog change it. checkViewState compares against it to choose action bar
     * buttons and camera container colors.
     */
    HomeFragmentState viewState;
    /**
     * Umbrella flag for a whole photo-plus-temperature cycle. onImageReady sets it, and it is
     * cleared when finalizeMeasurement proceeds or the run is stopped. While it is true, further
     * bullseye taps are ignored.
     */
    private boolean isMeasuring;

    /**
     * Action node looked up by ARG_ACTION_NODE_ID in onCreate. It is null when the argument is
     * absent or no row matches.
     */
    ActionNode pendingActionNode;

    private BluetoothGatt bleGatt;
    private MeasurementDevice measurementDevice;
    private GoTempDeviceServices deviceServices;

    private String hardwareVersion;
    private String firmwareVersion;

    private Disposable deviceValuesSubscription;
    public View bluetoothButton;
    OnHomeFragmentInteractionListener mListener;
    private MeasurementSession measurementSession;
    private MeasurementLogEntry measurementLogEntry;

    // Image Recognition
    private CroppedCameraPreview cameraPreview;
    private MeasurementLog currentLog;

    private boolean isMeasuringTemperature;
    private boolean isMeasuringTemperatureManually;
    private boolean isChangingMeasurement;
    private String localPath;
    private ImageClassifier imageClassifier;
    private boolean isRecognisingImage;
    private Constants.MeasurementAutoRecognized autoRecognized;
    private Constants.MeasurementMethod measuredMethod;
    private RecognitionData recognisedData;
    private float measuredAverage;
    /**
     * Readings gathered during one BLE measurement. onResume and startTemperatureMeasurement
     * create a new list, and clearMeasurement sets it to null, so updateMeasurementIfRunning
     * relies on a measurement having been started first.
     */
    private List<Float> measuredSamples;
    private ArrayList<MeasurementLogEntry> foundEntries;
    private Action lastAction;
    /**
     * Target sample count, copied from store settings when a BLE measurement starts. The countdown
     * shows this number minus the samples collected so far.
     */
    private int numberOfSamples;
    /**
     * Display scale read from UserDefaultsHelper. The code compares it with "F" and "C", and any
     * other value falls into the Celsius branches of getDegreeString and the manual-input
     * conversion.
     */
    private String tempScale;
    private Disposable bleSubscription;

    private Store store;
    private StoreSettings storeSettings;

    private boolean accuracyDisplayEnabled;
    public boolean isBleConnected = false;
    public boolean isCalibrating = false;

    public TextView mIsInfraredHome, mIsInfraredTempLog;
    public boolean isInfrared = false;

    public TextView measurementCountdownTextView;

    private boolean isDeviceLowBattery = false;

    /**
     * Latest BLE state, pushed by subscribeToBle on the main thread. Its isReading() decides
     * between sampled and manual measurement and gates calibration. It starts from
     * BleState.initial() before the first emission.
     */
    private BleState bleState = BleState.initial();

    private boolean isShowingOTAUpdate = false;
    private boolean didOpenScanActivity = false;

    /**
     * When true, initSaveMeasurementFlow drops any session and log entry before a new photo cycle.
     * onCreate sets it false when the screen opens for a specific log entry, so that entry stays
     * the target.
     */
    boolean clearSessionBeforeMeasuring = true;

    private HomeFragmentOverlayProvider overlayProvider = null;

    public OverlayDriver overlayDriver;

    private AlertDialog temperatureDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, loads the program limits, binds the views and wires the listeners.
        // It reads the current store from EntityManager and calls getStoreSettings on it, so a
        // store must already be selected when this view is created.
        View view = inflater.inflate(R.layout.fragment_home_auto_recognition_mode, container, false);

        store = EntityManager.currentStore();
        storeSettings = store.getStoreSettings();

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.text_fadein_fadeout);

        // Scans every program of the store. A type containing "Cold" fills the cold fields and one
        // containing "Hot" fills the hot fields. The match is case-sensitive, and when several
        // programs match the same type, the last one read wins.
        Realm realm = RealmService.getmRealm();
        MeasurementProgramDAO measurementProgramDAO = new MeasurementProgramDAO(realm);
        for (MeasurementProgram program : measurementProgramDAO.getProgramsByStoreId(store.getId())) {
            if (program.getType().contains("Cold")) {
                HIGH_COLD = program.getMax();
                LOW_COLD = program.getMin();
                HIGH_COLD_IDEAL = program.getIdealMax();
                LOW_COLD_IDEAL = program.getIdealMin();
            } else if (program.getType().contains("Hot")) {
                HIGH_HOT = program.getMax();
                LOW_HOT = program.getMin();
                HIGH_HOT_IDEAL = program.getIdealMax();
                LOW_HOT_IDEAL = program.getIdealMin();
            }
        }

        // Fills a missing ideal bound by moving the limit 2 degrees inward on the Fahrenheit side,
        // using Utilities.toFahrenheit and Utilities.toCelsius: highs move down and lows move up.
        // If these helpers do the standard conversion, a HIGH_COLD of 5 becomes 41, then 39, then
        // about 3.89. Only NaN triggers this, so a 0.0f default is left as it is.
        if (Float.isNaN(HIGH_COLD_IDEAL)) {
            HIGH_COLD_IDEAL = Utilities.toCelsius(Utilities.toFahrenheit(HIGH_COLD) - 2.0f);
        }
        if (Float.isNaN(HIGH_HOT_IDEAL)) {
            HIGH_HOT_IDEAL = Utilities.toCelsius(Utilities.toFahrenheit(HIGH_HOT) - 2.0f);
        }
        if (Float.isNaN(LOW_COLD_IDEAL)) {
            LOW_COLD_IDEAL = Utilities.toCelsius(Utilities.toFahrenheit(LOW_COLD) + 2.0f);
        }
        if (Float.isNaN(LOW_HOT_IDEAL)) {
            LOW_HOT_IDEAL = Utilities.toCelsius(Utilities.toFahrenheit(LOW_HOT) + 2.0f);
        }

        // Read once per view creation. getRecognisedItemForDisplay uses it to decide whether the
        // accuracy is appended after the item name.
        accuracyDisplayEnabled = UserDefaultsHelper.getInstance(getActivity()).accuracyDisplayEnabled();

        parentView = view.findViewById(R.id.parentView);
        helpView = view.findViewById(R.id.helpView);
        fragmentContainer = view.findViewById(R.id.frag_home_container);

        // The overridden initActionBar also calls setActionBarIcons, so the buttons are wired here
        // for the initial viewState.
        if (isContextValid()) {
            initActionBar(getActivity(), parentView);
        }

        mDataField = view.findViewById(R.id.temperature_text);
        mIsInfraredHome = view.findViewById(R.id.is_infra_text_home);
        mIsInfraredTempLog = view.findViewById(R.id.is_infra_text_temp_log);

        txtTemperature = view.findViewById(R.id.txt_temperature_measuring_result);
        measurementCountdownTextView = view.findViewById(R.id.countdown_timer_text);
        mBatteryIndicator = view.findViewById(R.id.image_battery_indicator);
        mHelpButton = view.findViewById(R.id.image_help_btn);

        mLayoutTopIndicators = view.findViewById(R.id.layout_top_indicators);
        mNoDeviceTextView = view.findViewById(R.id.txt_connection_status);
        mRadioTempUnits = view.findViewById(R.id.radio_temp_units);
        fahrenheitButton = view.findViewById(R.id.actionItemFahrenheitButton);
        celsiusButton = view.findViewById(R.id.actionItemCelsiusButton);

        mTempColdRange = view.findViewById(R.id.txt_tempcold_range);
        mTempHotRange = view.findViewById(R.id.txt_temphot_range);

        mTempColdIdeal = view.findViewById(R.id.txt_coldrange_ideal);
        mTempHotIdeal = view.findViewById(R.id.txt_hotrange_ideal);
        hotTempContainer = view.findViewById(R.id.hottemp_container);
        coldTempContainer = view.findViewById(R.id.coldtemp_container);
        bottomSepartorContainer = view.findViewById(R.id.bottom_separator);
        sinkRecommendedValueContainer = view.findViewById(R.id.layout_sanitizer_range);
        sinkRecommendedValueTxt = view.findViewById(R.id.txt_sanitizer_value);
        mImageBottomGradiant = view.findViewById(R.id.image_bottom_gradiant);

        cameraRecognitionResultContainer = view.findViewById(R.id.camera_recognition_result_container);
        temperatureResultContainer = view.findViewById(R.id.temperature_result_container);

        singleMeasurementContainerLayout = view.findViewById(R.id.layout_single_measurement_container);
        singleMeasurementResultsLayout = view.findViewById(R.id.layout_single_measurement_results);
        measurementSafetyIndicatorLayout = view.findViewById(R.id.layout_safety_indicator);
        txtSingleMeasurementValue = view.findViewById(R.id.txt_single_measurement_value);
        imgSafetyIndicator = view.findViewById(R.id.img_safety_indicator);
        txtSafetyIndicator = view.findViewById(R.id.txt_safety_indicator);
        txtSingleMeasurementImageRecognitinon = view.findViewById(R.id.txt_image_recognition_single_measurement);
        txtCameraTakingMeasurement = view.findViewById(R.id.txt_camera_taking_measurement);

        topMenuLayout = view.findViewById(R.id.layout_menu);
        bottomCamera = view.findViewById(R.id.layout_bottom_container);

        createNewTempLogLayout = view.findViewById(R.id.layout_start_new_templog);
        updateTempLogLayout = view.findViewById(R.id.layout_update_templog);
        reviewTempLogLayout = view.findViewById(R.id.layout_review_templog);

        // String.format inserts the app name into the measuring caption resource once, when the
        // view is built.
        String changingText = String.format(getString(R.string.s_camera_subtemp_is_measuring), getString(R.string.app_name));

        txtCameraTakingMeasurement.setText(changingText);

        // In ItemList measurement mode the listener only queries
        // DayLogManager.shouldCreateNewDaylog for the store. In any other mode it calls
        // createAndSwitchTemplog.
        createNewTempLogLayout.setOnClickListener(v -> {
            ZYLog.log("Clicked on start new templog");
            if(storeSettings.getSettingsMeasurementMode().equals(MeasurementMode.ItemList.getValue())) {
                DayLogManager.Companion.shouldCreateNewDaylog(store);
            }else {
                createAndSwitchTemplog();
            }
        });

        // Asks DayLogManager whether a new day log is due and, if so, shows a cancel/yes alert.
        // Both alert callbacks return false and take no further action here.
        updateTempLogLayout.setOnClickListener(v -> {
            final boolean createNew = DayLogManager.Companion.shouldCreateNewDaylog(store);
            if (createNew) {
                Handler.Callback cancelCallback = (Message msg) -> false;
                Handler.Callback createNewDayLogCallback = (Message msg) -> false;
                UIAlertView.showAlertWithTitle(
                        getActivity(),
                        getString(R.string.start_new_daylog_title),
                        getString(R.string.start_new_daylog_message),
                        getString(R.string.cancel),
                        getString(R.string.yes),
                        cancelCallback,
                        createNewDayLogCallback
                );
            }

        });

        // Reviewing is handed to the host activity through the listener captured in onAttach.
        reviewTempLogLayout.setOnClickListener(v -> mListener.onReviewTempLogClicked());

        // tempScale must be loaded before setupTempSwitch and updateBottomLabels, because both of
        // them read it.
        updateTempScale();
        setupTempSwitch();

        mLayoutTopIndicators.setVisibility(View.GONE);

        updateBottomLabels();

        // Each tap builds a fresh overlay provider and driver, passing the camera preview and
        // whether BLE is reading at that moment. overlayDriver must exist before calibrateOnCreate
        // runs, because the calibration completion callback pauses and resumes it.
        mHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayProvider = new HomeFragmentOverlayProvider(HomeFragment.this, cameraPreview);
                overlayProvider.setBleReading(bleState.isReading());
                overlayDriver = new OverlayDriver(helpView, overlayProvider);
                calibrateOnCreate();
                overlayDriver.start();
            }
        });

        // Passes each touch to the container's own onTouchEvent and returns true, so the container
        // consumes every touch that reaches this listener.
        fragmentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                fragmentContainer.onTouchEvent(motionEvent);
                return true;
            }
        });

        return view;
    }

    /**
     * Starts a camera calibration only when an infrared device is reading over BLE and no
     * calibration is already running. The isCalibrating flag also stops this path from overlapping
     * a calibration started by the broadcast receiver.
     */
    private void calibrateOnCreate() {
        logFunctionCall("calibrateOnCreate");
        if (isInfrared() && !isCalibrating() && bleState.isReading()) {
            setCalibrating(true);
            mNoDeviceTextView.setText(getString(R.string.tap_to_calibrate));
            mNoDeviceTextView.clearAnimation();
            mNoDeviceTextView.setVisibility(View.VISIBLE);
            mDataField.setVisibility(View.INVISIBLE);

            // When calibration finishes, the help overlay is paused and then resumed 1500 ms
            // later. Each step runs only if the fragment still has a valid context at that point.
            cameraPreview.calibrate(new CroppedCameraPreview.OnCalibrationDoneListener() {
                @Override
                public void onCalibrationDone() {
                    logFunctionCall("onCalibrationDone");
                    setCalibrating(false);
                    if (isContextValid()) {
                        if (overlayDriver != null) {
                            overlayDriver.pause();
                        }

                        Log.d(TAG, "Done calibrating");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (overlayDriver != null && isContextValid()) {
                                    overlayDriver.resume();
                                }
                            }
                        }, 1500);
                    }
                }
            });
        }
    }

    /**
     * Stops the help overlay. overlayDriver is created only by the help button, so that button
     * must have been tapped before this is called.
     */
    public void removeHelpLayout() {
        overlayDriver.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logFunctionCall("onViewCreated");

        // Realm objects held from an earlier view may have been deleted since. isValid() returns
        // false once the row is gone, so these references are dropped before any view reads them.
        if (measurementSession != null && !measurementSession.isValid()) {
            // we don't need it if it got deleted
            measurementSession = null;
        }
        if (measurementLogEntry != null && !measurementLogEntry.isValid()) {
            measurementLogEntry = null;
        }
        cameraPreview = view.findViewById(R.id.camera_preview);
        // The preview reports photo and bullseye events through this listener. Its two error
        // callbacks take no action here.
        cameraPreview.setCameraListener(new CameraListener() {
            @Override
            public void onCameraPermissionError() {

            }

            @Override
            public void onSetupPreviewError(Exception e) {

            }

            // Ignored while a cycle is running or without a valid context, so a second photo
            // cannot start overlapping measurements.
            @Override
            public void onBullseyeClicked() {
                logFunctionCall("onBullseyeClicked");
                if (!isContextValid() || isMeasuring()) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // Builds the photo directory as external files dir / store number / year / month /
                // day. Calendar.MONTH counts from 0, hence the + 1, so the first month becomes 1.
                String path = getActivity().getExternalFilesDir(null).toString() + "/"
                        + EntityManager.currentStore().getNumber() + "/" + calendar.get(Calendar.YEAR) + "/"
                        + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
                cameraPreview.takePicture(path);

            }

            // Entry point of a measurement cycle. Both the overall flag and the recognition flag
            // are raised before initSaveMeasurementFlow, so finalizeMeasurement cannot proceed
            // until recognition reports back.
            @Override
            public void onImageReady(final File photoFile) {
                logFunctionCall("onImageReady");

                setMeasuring(true);
                setRecognisingImage(true);

                localPath = photoFile.getAbsolutePath();
                Log.d(CroppedCameraPreview.Companion.getTAG(), "Handling image ready on thread ID :" + Thread.currentThread().getId());
                initSaveMeasurementFlow(photoFile);
            }
        });

        mCameraRecognitionResultText = view.findViewById(R.id.txt_camera_recognition_result);
        resetCameraRecognitionLabel();

        mCameraRecognitionResultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLastMeasurement();
            }
        });

        // viewState was read from the arguments in onCreate. MEASUREMENT and SINGLE_MEASUREMENT
        // share one layout, and switchNewTempLog keeps SINGLE_MEASUREMENT as it is.
        switch (viewState) {
            case HOME:
                switchHome(false);
                break;
            case MEASUREMENT:
                switchNewTempLog();
                break;
            case SINGLE_MEASUREMENT:
                switchNewTempLog();
                break;
        }

    }

    /**
     * Shows the full name of the current target item. A session's entry takes precedence over a
     * directly held log entry, and the label is blank when neither is set.
     */
    private void resetCameraRecognitionLabel() {
        MeasurementSession measurementSession = this.measurementSession;
        MeasurementLogEntry entry = null;
        if (measurementSession != null) {
            entry = measurementSession.getMeasurementLogEntry();
        } else {
            entry = this.measurementLogEntry;
        }
        mCameraRecognitionResultText.setText(entry != null ? entry.getFullName() : "");
    }

    private void openProductsActivity() {
        openProductsActivity(null, null);
    }

    /**
     * Converts each category to its name before delegating to the two-list overload as the first
     * list.
     */
    private void openProductsActivity(List<Category> categories) {
        ArrayList<String> categoryUIDs = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            categoryUIDs.add(categories.get(i).getName());
        }
        openProductsActivity(categoryUIDs, null);
    }

    /**
     * Collects the item key of each recognised entry and passes the keys as the second list to the
     * two-list overload.
     */
    private void openProductsActivity(ArrayList<MeasurementLogEntry> entries) {
        ArrayList<String> entryUIDs = new ArrayList<>();
        for (MeasurementLogEntry entry : entries) {
            entryUIDs.add(entry.getItemKey());
        }
        openProductsActivity(null, entryUIDs);
    }

    private void openProductsActivity(ArrayList<String> categories, ArrayList<String> entries) {
    }

    /**
     * Requests corrective actions only when the action's session status is neither IN_RANGE nor
     * OUT_OF_RANGE_NO_ACTION_REQUIRED. The listener receives lastAction together with -1, and the
     * caller in updateTemperatureLabel passes lastAction as the argument.
     */
    private void openCorrectiveActions(Action action) {
        if (action != null) {
            MeasurementSession session = action.getMeasurementSession();
            if (session != null) {
                Constants.MeasurementSessionStatus sessionStatus = MeasurementSessionExtentionKt.getSessionStatus(session);
                if (sessionStatus != Constants.MeasurementSessionStatus.IN_RANGE
                        && sessionStatus != Constants.MeasurementSessionStatus.OUT_OF_RANGE_NO_ACTION_REQUIRED) {
                    mListener.onCorrectiveActionRequested(lastAction, -1);
                }
            }
        }
    }

    /**
     * Reloads the preferred scale. It is called again after the unit toggle, so the labels use the
     * new value.
     */
    private void updateTempScale() {
        tempScale = UserDefaultsHelper.getInstance(getActivity()).temperatureScale();
    }

    /**
     * Layout for hot and cold programs. It shows both range blocks with their acceptable and ideal
     * bounds and hides the single-program recommendation.
     */
    private void showHotColdBottom() {
        coldTempContainer.setVisibility(View.VISIBLE);
        hotTempContainer.setVisibility(View.VISIBLE);
        bottomSepartorContainer.setVisibility(View.VISIBLE);
        sinkRecommendedValueContainer.setVisibility(View.GONE);
        updateBottomLabel(mTempColdRange, LOW_COLD, HIGH_COLD);
        updateBottomLabel(mTempColdIdeal, LOW_COLD_IDEAL, HIGH_COLD_IDEAL);
        updateBottomLabel(mTempHotRange, LOW_HOT, HIGH_HOT);
        updateBottomLabel(mTempHotIdeal, LOW_HOT_IDEAL, HIGH_HOT_IDEAL);
    }

    /**
     * Layout for any other program type. It hides the hot and cold blocks and shows the program's
     * detailed description instead.
     */
    private void showTempBiggerThanBottom(MeasurementProgram program) {
        coldTempContainer.setVisibility(View.GONE);
        hotTempContainer.setVisibility(View.GONE);
        bottomSepartorContainer.setVisibility(View.GONE);
        sinkRecommendedValueContainer.setVisibility(View.VISIBLE);
        sinkRecommendedValueTxt.setText(program.getDetailedDescription());
    }

    public void updateBottomLabels() {

        ZYLog.log(TAG, "updateBottomLabels");

        if (measurementLogEntry != null && measurementLogEntry.getMeasurementProgram() != null) {
            MeasurementProgram measurementProgram = measurementLogEntry.getMeasurementProgram();

            // Program types are matched case-insensitively on "hot" or "cold". An entry without a
            // program, or no entry at all, falls back to the hot/cold layout.
            if (measurementProgram.getType().toLowerCase().contains("hot") || measurementProgram.getType().toLowerCase().contains("cold")) {
                showHotColdBottom();
            } else {
                showTempBiggerThanBottom(measurementProgram);
            }

        } else {
            showHotColdBottom();
        }
    }

    /**
     * Formats both bounds in the current scale and joins them through the s_to_s resource, which
     * receives two string arguments.
     */
    public void updateBottomLabel(TextView label, float min, float max) {
        label.setText(String.format(getString(R.string.s_to_s),
                Utilities.getTemperatureForDisplay(min, tempScale, getActivity()),
                Utilities.getTemperatureForDisplay(max, tempScale, getActivity())));
    }

    /**
     * Checks the radio button that matches the saved scale. Each button's tag holds the scale code
     * that is stored on click, and the labels are then rebuilt in the new unit.
     */
    private void setupTempSwitch() {
        if (tempScale.equals("F")) {
            fahrenheitButton.setChecked(true);
        } else if (tempScale.equals("C")) {
            celsiusButton.setChecked(true);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton rb = (RadioButton) view;
                if (rb.isChecked()) {
                    UserDefaultsHelper.getInstance(getActivity()).setTemperatureScale((String) view.getTag());
                    updateTempScale();
                    updateBottomLabels();
                }
            }
        };

        fahrenheitButton.setOnClickListener(listener);
        celsiusButton.setOnClickListener(listener);
    }

    /**
     * Copies the device fields into locals first, so the OTA updater built on OK uses the values
     * present when the dialog was shown. The dialog cannot be cancelled, so OK is the only way
     * out.
     */
    public void showForceOTADialogue() {
        String firmwareVersion = this.firmwareVersion;
        GoTempDeviceServices deviceServices = this.deviceServices;
        BluetoothGatt bleGatt = this.bleGatt;
        String hardwareVersion = this.hardwareVersion;
        MeasurementDevice measurementDevice = this.measurementDevice;

        if (isContextValid()) {
            new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(R.string.force_ota_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    OTAUpdater ota = new OTAUpdater(getActivity(), measurementDevice, hardwareVersion, firmwareVersion, deviceServices, bleGatt);
                    // The completion message carries a version string. An empty string clears
                    // isShowingOTAUpdate, and any other value is stored as the new firmware
                    // version.
                    ota.updateToBundledFirmware((Message msg) -> {
                        String v = (String) msg.obj;
                        if (v.isEmpty()) {
                            isShowingOTAUpdate = false;
                        } else {
                            this.firmwareVersion = v;
                        }
                        return false;
                    });
                }).show();
        }
    }

    /**
     * Adds one reading to an automatic measurement in progress and ignores manual entries and idle
     * states. With a sample size of 5, the countdown shows 3 after two readings. The fifth reading
     * triggers averaging without outliers and finalizes the temperature track.
     */
    private void updateMeasurementIfRunning(float value, boolean isProbe) {
        logFunctionCall("updateMeasurementIfRunning");

        if (!isMeasuringTemperature() || isMeasuringTemperatureManually()) {
            return;
        }

        measuredSamples.add(value);
        int collected = measuredSamples.size();

        int numberOfSamples = this.numberOfSamples;

        if (collected != numberOfSamples) {
            measurementCountdownTextView.setText(String.valueOf(numberOfSamples - measuredSamples.size()));
        } else {
            measuredAverage = Utilities.averageWithoutOutliersFromArray(measuredSamples);
            // The method is taken from the reading that completes the set, so isProbe of the last
            // sample decides between PROBE and INFRARED.
            measuredMethod = isProbe ? Constants.MeasurementMethod.PROBE : Constants.MeasurementMethod.INFRARED;

            txtTemperature.setText(Utilities.getTemperatureForDisplay(measuredAverage, tempScale, getActivity()));
            txtTemperature.clearAnimation();
            measurementCountdownTextView.setText("");
            finalizeTemperatureMeasurement();
        }
    }

    // Image Recognition

    private void startImageRecognitionAnimation() {
        // Sets both recognition labels to the identifying text and starts the fade animation. The
        // animating check avoids restarting the fade while it is already running.
        mCameraRecognitionResultText.setText(R.string.camera_recognition_identifying);
        txtSingleMeasurementImageRecognitinon.setText(R.string.camera_recognition_identifying);

        if (!Utilities.isViewAnimating(mCameraRecognitionResultText)) {
            mCameraRecognitionResultText.startAnimation(animation);
        }
    }

    /**
     * Receives the recognition outcome on the main thread. Results arriving after the cycle was
     * stopped are ignored. Otherwise it records recognisedData, foundEntries and autoRecognized
     * for finalizeMeasurement, updates the labels, then lowers the recognition flag.
     */
    private void handleImageRecognitionResult(RecognitionResult result) {
        logFunctionCall("handleImageRecognitionResult");
        if (!isRecognisingImage()) {
            return;
        }

        // result.handle runs one lambda per outcome. A return null inside those lambdas leaves
        // only the lambda, so the steps after handle still run.
        result.handle((RecognitionResult.Recognized recognized) -> {
            RecognitionData recognizedFood = recognized.getRecognitionData();

            recognisedData = recognizedFood;

            Log.d("ImageRecognition", recognizedFood.getIngredientName());

            // Below the store's accuracy threshold the result counts as not recognised and
            // foundEntries becomes null. finalizeMeasurement treats a null list differently from
            // an empty one.
            if (recognizedFood.getAccuracy() >= storeSettings.getSettingsImageRecognitionAccuracyThreshold()) {
                // One recognised food can map to several ingredient keys separated by ';', so
                // "k1;k2" yields [k1, k2]. An entry matches when its ingredient key is in that
                // list.
                String[] ingredientKeys = recognizedFood.getIngredientKeys().split(";");
                List<String> ingredientKeysList = Arrays.asList(ingredientKeys);
                foundEntries = new ArrayList<>();

                // Candidates narrow by context: the session's entry first, then the held log
                // entry, then every entry of currentLog.
                if (getMeasurementSession() != null) {
                    if (ingredientKeysList.contains(getMeasurementSession().getMeasurementLogEntry().getIngKey())) {
                        foundEntries.add(getMeasurementSession().getMeasurementLogEntry());
                    }
                } else {
                    if (getMeasurementLogEntry() != null) {
                        if (ingredientKeysList.contains(getMeasurementLogEntry().getIngKey())) {
                            getFoundEntries().add(measurementLogEntry);
                        }
                    } else {
                        // Without a current log there is nothing to match. foundEntries stays an
                        // empty list and autoRecognized keeps its previous value.
                        if (currentLog == null) {
                            return null;
                        }

                        for (MeasurementLogEntry entry : currentLog.getMeasurementLogEntries()) {
                            String key = entry.getIngKey();
                            if (ingredientKeysList.contains(key)) {
                                foundEntries.add(entry);
                            }
                        }
                    }
                }

                // Zero matches means not recognised. One match shows that entry's full name.
                // Several matches show the recognised ingredient name, since no single entry can
                // be named.
                if (foundEntries.size() == 0) {
                    autoRecognized = Constants.MeasurementAutoRecognized.NO;
                } else if (foundEntries.size() == 1) {
                    autoRecognized = Constants.MeasurementAutoRecognized.YES;
                    MeasurementLogEntry recognizedLogEntry = foundEntries.get(0);
                    mCameraRecognitionResultText.setText(getRecognisedItemForDisplay(recognizedLogEntry.getFullName(), recognizedFood.getAccuracy()));
                    txtSingleMeasurementImageRecognitinon.setText(getRecognisedItemForDisplay(recognizedLogEntry.getFullName(), recognizedFood.getAccuracy()));
                } else {
                    autoRecognized = Constants.MeasurementAutoRecognized.YES;
                    String localizedItemName = recognizedFood.getIngredientName();
                    mCameraRecognitionResultText.setText(getRecognisedItemForDisplay(localizedItemName, recognizedFood.getAccuracy()));
                    txtSingleMeasurementImageRecognitinon.setText(getRecognisedItemForDisplay(localizedItemName, recognizedFood.getAccuracy()));
                }
            } else {
                autoRecognized = Constants.MeasurementAutoRecognized.NO;
                foundEntries = null;
                mCameraRecognitionResultText.setText(R.string.camera_recognition_failed);
                txtSingleMeasurementImageRecognitinon.setText(R.string.camera_recognition_failed);
            }
            return null;
        }, (RecognitionResult.Error error) -> {
            // On error autoRecognized becomes DISABLED and both recognisedData and foundEntries
            // are cleared. This sends finalizeMeasurement into its no-recognition branch.
            Log.d("ImageRecognition", "error while recognizing");
            autoRecognized = Constants.MeasurementAutoRecognized.DISABLED;

            recognisedData = null;
            foundEntries = null;

            return null;
        });

        // Stops the identifying fade before finalizing, so the final label is shown steadily.
        mCameraRecognitionResultText.clearAnimation();

        finalizeImageRecognition();
    }

    /**
     * When accuracy display is enabled, appends after a space the accuracy formatted by
     * Utilities.localeDecimalFormatter with 2. Otherwise it returns the name unchanged.
     */
    private String getRecognisedItemForDisplay(String recognisedItemName, double accuracy) {
        if (accuracyDisplayEnabled) {
            return String.format(Locale.getDefault(), "%s %s", recognisedItemName, Utilities.localeDecimalFormatter(accuracy, 2));
        }
        return recognisedItemName;
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy" + this.toString());

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logFunctionCall("onActivityResult");
        // Only request code 10012 is handled here, and any other code goes to the superclass. That
        // result carries the id of the picked entry in the MeasurementLogEntryId extra.
        if (requestCode != 10012) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == Activity.RESULT_OK) {

                String measurementLogEntryId = data.getStringExtra("MeasurementLogEntryId");
                Log.v(TAG, "Measurement Log Entry Picked " + measurementLogEntryId);

                // Looks the id up among the entries of currentLog. On a match it also switches
                // measurementSession to that entry's latest session.
                MeasurementLogEntry entry = null;
                for (MeasurementLogEntry item : currentLog.getMeasurementLogEntries()) {
                    if (item.getId().equals(measurementLogEntryId)) {
                        entry = item;
                        measurementSession = item.getLatestMeasurementSession();
                        break;
                    }
                }

                if (entry != null) {
                    mCameraRecognitionResultText.setText(LocalizationUtilKt.getLocalizedFullItemName(entry));
                    txtSingleMeasurementImageRecognitinon.setText(LocalizationUtilKt.getLocalizedFullItemName(entry));
                    // When the pick came from changeLastMeasurement, the entry is only relabelled.
                    // Otherwise the pending measurement is saved to it.
                    if (isChangingMeasurement() != true) {
                        saveMeasurement(entry);
                    }
                } else {
                    // An id with no match clears the measurement and the labels, just as a
                    // cancelled pick does.
                    clearMeasurement();
                    txtTemperature.setText("");
                    resetCameraRecognitionLabel();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.v(TAG, "Measurement Log Entry Canceled");

                txtTemperature.setText("");
                resetCameraRecognitionLabel();
                clearMeasurement();
            }
            // The changing flag is reset after either outcome, so the next pick saves again.
            if (isChangingMeasurement() == true) {
                setChangingMeasurement(false);
            }
        }
    }

    /**
     * Reads measuredAverage as a Temperature, the latest username from UserDefaultsHelper and,
     * when recognition produced data, its image path. recognisedData is copied to a local so the
     * null check and the read see the same object.
     */
    private void saveMeasurement(MeasurementLogEntry entry) {
        // the values are only evaluated here, nothing gets persisted
        new ActionValue.TEMPERATURE(new Temperature(measuredAverage));
        UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).getLatestUsername();
        RecognitionData recognisedData = this.recognisedData;
        if (recognisedData != null) {
            recognisedData.getImagePath();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for a host that is not a FragmentActivity, before the
        // listener check runs. callback is later passed to initActionTempLogMode as the action
        // bar's context.
        callback = (FragmentActivity) context;
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof OnHomeFragmentInteractionListener) {
            mListener = (OnHomeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHomeFragmentInteractionListener");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Request code 0 is the one requestCameraPermission uses, and other codes go to the
        // superclass.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults != null && grantResults.length != 0) {
            int action = grantResults[0];
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * The getters and setters of the shared state log every read and write under TAG. This makes
     * the interleaving of the two measurement tracks visible in the log.
     */
    public MeasurementSession getMeasurementSession() {
        Log.d(TAG, "Accessing MeasurementSession, value:" + toStringSafe(measurementSession));
        return measurementSession;
    }

    public MeasurementLogEntry getMeasurementLogEntry() {
        Log.d(TAG, "Accessing MeasurementLogEntry, value:" + toStringSafe(measurementLogEntry));
        return measurementLogEntry;
    }

    /**
     * Teardown mirrors onResume. The camera stops and any running cycle is cancelled, then the
     * BLE, device-value and recognition subscriptions are disposed. The calibration receiver is
     * unregistered after super.onPause.
     */
    @Override
    public void onPause() {
        cameraPreview.stopCamera();

        stopMeasurementIfRunning();

        if (bleSubscription != null && !bleSubscription.isDisposed()) {
            bleSubscription.dispose();
        }

        if (deviceValuesSubscription != null && !deviceValuesSubscription.isDisposed()) {
            deviceValuesSubscription.dispose();
        }

        // Disposing each state subscription and then clearing the list keeps the next onResume
        // addAll from adding to stale entries.
        for (Disposable d: imageRecognitionDisposables) {
            d.dispose();
        }
        imageRecognitionDisposables.clear();

        if (recognizeImageDisposable != null) {
            recognizeImageDisposable.dispose();
            recognizeImageDisposable = null;
        }

        super.onPause();

        unregisterCameraCalibrationReceiver();
    }

    /**
     * Cancels a cycle in progress and does nothing when no cycle is running. It resets all four
     * progress flags, restores the labels and stops their animations, then wipes the collected
     * values through clearMeasurement.
     */
    private void stopMeasurementIfRunning() {
        logFunctionCall("stopMeasurementIfRunning");

        if (!isMeasuring()) { return; }

        if (measuredSamples != null) {
            measuredSamples.clear();
        }

        setMeasuring(false);
        setRecognisingImage(false);
        setMeasuringTemperature(false);
        setMeasuringTemperatureManually(false);

        resetCameraRecognitionLabel();
        mCameraRecognitionResultText.clearAnimation();

        txtTemperature.setText("");
        txtTemperature.clearAnimation();
        measurementCountdownTextView.setText("");

        clearMeasurement();
    }

    /**
     * Drops Realm references deleted while paused and starts the camera sized to the display. It
     * then resubscribes to BLE and recognition state, validates billing, resets every progress
     * flag and registers the calibration receiver.
     */
    @Override
    public void onResume() {
        logFunctionCall("onResume");
        super.onResume();

        if (!isContextValid()) {
            return;
        }

        // check we still have this item available
        if (measurementSession != null && !measurementSession.isValid()) {
            measurementSession = null;
        }
        if (measurementLogEntry != null && !measurementLogEntry.isValid()) {
            measurementLogEntry = null;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // The handler is bound to the looper of the calling thread, which is the main thread
        // during onResume.
        Handler handler = new Handler(Looper.myLooper());
        cameraPreview.startCamera(width, height, handler);

        bleSubscription = subscribeToBle();

        imageRecognitionDisposables.addAll(subscribeToRecognitionState());

        validateBilling();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A cycle never survives a pause, so all flags start false here and a fresh sample list is
        // ready for the next BLE measurement.
        setMeasuring(false);
        setMeasuringTemperature(false);
        setMeasuringTemperatureManually(false);
        setRecognisingImage(false);

        measuredSamples = new ArrayList<Float>();

        registerCameraCalibrationReceiver();

        // One-shot layout listener. After the next layout it colors the camera containers white in
        // HOME and black in the other states, then removes itself.
        cameraPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (checkViewState(HomeFragmentState.HOME)) {
                    cameraPreview.changeColorCameraContainers(Color.WHITE);
                } else {
                    cameraPreview.changeColorCameraContainers(Color.BLACK);
                }
                cameraPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Keeps bleState current on the main thread. The returned disposable is stored in
     * bleSubscription and disposed in onPause.
     */
    private Disposable subscribeToBle() {
        logFunctionCall("subscribeToBle");

        return BleManager.getBleStateObservable().
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((BleState newState) -> {
                    this.bleState = newState;
                });
    }

    /**
     * Builds two subscriptions on ImageRecognitionManager.stateObservable. The first wraps the
     * classifier in Optional so distinctUntilChanged can suppress repeats, including the absent
     * case, and sets or clears imageClassifier on each change. The second tracks the offline
     * recognition flag the same way.
     */
    private ArrayList<Disposable> subscribeToRecognitionState() {
        ArrayList<Disposable> disposables = new ArrayList<>();
        Disposable imageClassifierD = ImageRecognitionManager.stateObservable
                .map((recognitionState) -> {
                    ImageClassifier classifier = recognitionState.getImageClassifier();
                    if (classifier != null) {
                        return (Optional<ImageClassifier>) new Optional.Some<>(classifier);
                    }
                    return new Optional.None<ImageClassifier>();
                })
                .distinctUntilChanged()
                .subscribe((ImageClassifierResult) -> {
                    if (ImageClassifierResult instanceof Optional.Some) {
                        imageClassifier = ((Optional.Some<ImageClassifier>) ImageClassifierResult).getData();
                    } else {
                        imageClassifier = null;
                    }
                });
        disposables.add(imageClassifierD);
        Disposable offlineRecognitionD = ImageRecognitionManager.stateObservable
                .map(RecognitionState::isOfflineRecognitionEnabled)
                .distinctUntilChanged()
                .subscribe((enabled) -> {
                    setOfflineImageRecognitionEnabled(enabled);
                });
        disposables.add(offlineRecognitionD);
        return disposables;
    }

    /**
     * Checks the store's billing status asynchronously, and failures are only logged. A non-empty
     * billingMessage for the store shows the partner alert for partner-id sign-ins and the store
     * alert otherwise. An empty status map or an empty message shows nothing.
     */
    private void validateBilling() {
        Billing billing = new Billing();
        String storeNo = store.getNumber();
        if (getActivity() != null) {
            billing.validate(getActivity(), false, storeNo, (Result result) -> {
                if (result instanceof Result.Failure) {
                    ZYLog.log("Can't get billing informaion");
                } else {
                    AccountBillingStatus accountBillingStatus = (AccountBillingStatus) ((Result.Success) result).getObj();
                    if (accountBillingStatus == null) {
                        return null;
                    }
                    if (accountBillingStatus.getStoreStatus().size() > 0) {
                        final String validateMessage = accountBillingStatus.billingMessage(store.getNumber());

                        if (!validateMessage.equalsIgnoreCase("")) {

                            // The status map entry for this store number is cast to BillingState,
                            // so a value of any other type would throw ClassCastException.
                            BillingState billingStoreInfo = (BillingState) accountBillingStatus.getStoreStatus().get(store.getNumber());
                            if (UserDefaultsHelper.getInstance(getContext()).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId) {

                                billingPartnerAlert(validateMessage, billingStoreInfo, store);
                            } else {
                                billingStoreAlert(validateMessage, billingStoreInfo, store);
                            }
                        } else {
                            ZYLog.log("No Billing Issues don't show alert");
                            return null;
                        }
                    } else {
                        ZYLog.log("No Billing Issues don't show alert");
                        return null;
                    }
                }
                return null;
            });
        }
    }

    /**
     * Both alert methods use runOnUiThread, so the alert runs on the UI thread whichever thread
     * delivers the billing callback. Nothing is posted while the fragment is detached.
     */
    private void billingPartnerAlert(String message, BillingState accountStatusObject, Store currentStore) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new BillingIssueAlertRunnable(this, message, accountStatusObject));
        }
    }

    private void billingStoreAlert(String message, BillingState accountStatusObject, Store currentStore) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new BlockingIssueAlertRunnable(this, message, accountStatusObject));
        }
    }

    /**
     * Listens for the local BROADCAST_CALIBRATION_BUTTON_CLICKED action sent by the action bar
     * calibration buttons. It is paired with unregisterCameraCalibrationReceiver in onPause.
     */
    private void registerCameraCalibrationReceiver() {
        getActivity();
        if (!isContextValid()) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_CALIBRATION_BUTTON_CLICKED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mCameraCalibrationReceiver, filter);
    }

    private void unregisterCameraCalibrationReceiver() {
        if (!isContextValid()) {
            return;
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCameraCalibrationReceiver);
    }

    /**
     * Starts a calibration on each broadcast unless one is already running. Unlike
     * calibrateOnCreate, it does not require infrared or a BLE reading and does not touch the help
     * overlay.
     */
    private BroadcastReceiver mCameraCalibrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            logFunctionCall("OnReceive camera calibration");

            if (isCalibrating() || !isContextValid()) {
                return;
            }

            setCalibrating(true);
            mNoDeviceTextView.setText(getString(R.string.tap_to_calibrate));
            mNoDeviceTextView.clearAnimation();
            mNoDeviceTextView.setVisibility(View.VISIBLE);
            mDataField.setVisibility(View.INVISIBLE);

            cameraPreview.calibrate(new CroppedCameraPreview.OnCalibrationDoneListener() {
                @Override
                public void onCalibrationDone() {
                    logFunctionCall("onCalibrationDone");
                    setCalibrating(false);
                    if (isContextValid()) {
                        setCalibrating(false);
                        Log.d(TAG, "Done calibrating");
                    }
                }
            });
        }
    };

    /**
     * Starts the temperature track and the recognition animation together. Both are skipped while
     * temperature is already being measured, so a repeated call cannot restart sampling.
     */
    private void startMeasurement() {
        logFunctionCall("startMeasurement");

        if (!isMeasuringTemperature()) {
            startTemperatureMeasurement();
            startImageRecognitionAnimation();
        }
    }

    /**
     * Join point of both tracks. It proceeds only when the cycle is running and neither
     * temperature nor recognition is still pending, so whichever track finishes second makes the
     * decision. isMeasuring is reset first, so the decision runs once per cycle.
     */
    private void finalizeMeasurement() {
        logFunctionCall("finalizeMeasurement");
        if (!isMeasuring() || isMeasuringTemperature() || isRecognisingImage()) {
                return;
        }

        setMeasuring(false);

        // With recognition data and no matches, the products picker opens when no target is set,
        // otherwise the wrong-item picker. Exactly one match is saved, and several matches go to
        // the products list when no target is set. With a null match list (below threshold) or no
        // data at all, the same target test chooses between the general pickers and the wrong-item
        // picker.
        if (getRecognisedData() != null) {
            if (getFoundEntries() != null) {
                if (foundEntries.size() == 0) {
                    if (getMeasurementSession() == null && getMeasurementLogEntry() == null) {
                        openProductsPicker(recognisedData.getIngredientName(), recognisedData.getAccuracy(), getString(R.string.recognition_not_found_in_location_message));
                    } else {
                        openWrongItemPicker(recognisedData.getIngredientName(), recognisedData.getAccuracy(), getString(R.string.recognition_error_message));
                    }
                } else if (foundEntries.size() == 1) {
                    saveMeasurement(foundEntries.get(0));
                } else {
                    if (getMeasurementSession() == null && getMeasurementLogEntry() == null) {
                        openProductsActivity(foundEntries);
                    } else {
                        openWrongItemPicker(recognisedData.getIngredientName(), recognisedData.getAccuracy(), getString(R.string.recognition_error_message));
                    }
                }
            } else {
                if (getMeasurementSession() == null && getMeasurementLogEntry() == null) {
                    openProductsPicker(recognisedData.getIngredientName(), recognisedData.getAccuracy(), getString(R.string.recognition_error_message));
                }
                else {
                    openWrongItemPicker(recognisedData.getIngredientName(), recognisedData.getAccuracy(), getString(R.string.recognition_error_message));
                }
            }
        } else {
            if (getMeasurementSession() == null && getMeasurementLogEntry() == null) {
                openProductsActivity();
            } else {
                openWrongItemPicker(getString(R.string.recognition_error_message));
            }
        }
    }

    /**
     * Bottom popup offering try again, which reverts the labels and measurement, and a way to pick
     * an item. associations is built empty here, so the loop adds no buttons and the second button
     * gets the pick_an_item label.
     */
    private void openProductsPicker(String ingredientName, double accuracy, String messageForIngredientNotBeingInList) {

        Map<String, List<Category>> associations = new HashMap<String, List<Category>>();

        final IPhoneStylePopupWindow popup = new IPhoneStylePopupWindow(getActivity(), true, true);
        popup.setTitle(getString(R.string.recognition_error_title));
        // The message joins the ingredient name directly to its two-decimal accuracy, then adds a
        // space and the explanation text.
        popup.setMessage(String.format(Locale.getDefault(), "%s %s", ingredientName.concat(Utilities.localeDecimalFormatter(accuracy, 2)), messageForIngredientNotBeingInList));
        popup.addCancelButton(getString(R.string.try_again), (View v) -> {
            txtTemperature.setText("");
            resetCameraRecognitionLabel();
            clearMeasurement();
        });

        int i = 0;
        for (Map.Entry<String, List<Category>> a : associations.entrySet()) {
            popup.addButton(a.getKey(), i, (View v) -> openProductsActivity(a.getValue()));
            i++;
        }
        if (associations.size() == 0) {
            popup.addCancelButton(getString(R.string.pick_an_item), (View v) -> openProductsActivity());
        } else {
            popup.addCancelButton(getString(R.string.all_items), (View v) -> openProductsActivity());
        }

        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Variant without an ingredient name. The null name makes the message the plain explanation.
     */
    private void openWrongItemPicker(String messageForWrongItem) {
        openWrongItemPicker(null, 0.0, messageForWrongItem);
    }

    /**
     * Offers either retrying or saving the measurement to the item this screen targets. Callers
     * reach it only when a session or log entry is set, which the entry.getFullName() call below
     * needs.
     */
    private void openWrongItemPicker(String ingredientName, double accuracy, String messageForWrongItem) {
        MeasurementLogEntry entry = null;

        if (measurementSession != null) {
            entry = measurementSession.getMeasurementLogEntry();
        } else {
            entry = measurementLogEntry;
        }

        final IPhoneStylePopupWindow popup = new IPhoneStylePopupWindow(getActivity(), true, true);
        popup.setTitle(getString(R.string.recognition_error_title));

        if (ingredientName == null) {
            popup.setMessage(messageForWrongItem);
        } else {
            popup.setMessage(String.format(Locale.getDefault(), "%s %s", ingredientName.concat(Utilities.localeDecimalFormatter(accuracy, 2)), messageForWrongItem));
        }

        MeasurementLogEntry finalEntry = entry;
        // One listener serves both buttons. It reads the Integer tag of the clicked button, treats
        // -1 as try again and saves to the target entry for any other tag.
        IPhoneStylePopupWindow.OnItemClickListener listener = (View v) -> {
            int index = (Integer) ((Button) v).getTag();
            if (index == -1) {
                txtTemperature.setText("");
                resetCameraRecognitionLabel();
                clearMeasurement();
            } else {
                saveMeasurement(finalEntry);
            }
        };

        popup.addCancelButton(getString(R.string.try_again), listener);
        popup.addButton(entry.getFullName(), 0, listener);
        if (isContextValid()) {
            popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Recognition track done: its flag is lowered, then finalizeMeasurement checks whether the
     * temperature track has finished too.
     */
    private void finalizeImageRecognition() {
        logFunctionCall("finalizeImageRecognition");

        setRecognisingImage(false);
        finalizeMeasurement();
    }

    /**
     * Opens the temperature track. Without a valid context every progress flag is reset and the
     * cycle ends there. If BLE is not reading, a dialog asks for a manual value. Otherwise sample
     * collection is armed and readings arrive through updateMeasurementIfRunning.
     */
    private void startTemperatureMeasurement() {
        logFunctionCall("startTemperatureMeasurement");

        // The help overlay is paused during a measurement, and updateTemperatureLabel resumes it.
        if (overlayDriver != null) {
            overlayDriver.pause();
        }

        Activity activity = getActivity();

        if (!isContextValid()){
            // don't continue if the activity has been destroyed
            setMeasuring(false);
            setRecognisingImage(false);
            setMeasuringTemperature(false);
            setMeasuringTemperatureManually(false);
            return;
        }

        setMeasuringTemperature(true);
        txtTemperature.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Removes any click handler from the result area while a new reading is taken.
        temperatureResultContainer.setOnClickListener(null);

        BleState state = bleState;
        if (!state.isReading()) {
            setMeasuringTemperatureManually(true);

            // Both dialog buttons share this callback. A null message or a null value cancels the
            // whole cycle. A value is stored and finalizes the temperature track.
            Handler.Callback manualInputCallback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (!isContextValid()) {
                        return false;
                    }

                    // The dialog is dismissed before the message is examined, so it closes on
                    // cancel and on submit alike.
                    temperatureDialog.dismiss();

                    if (msg == null) {
                        stopMeasurementIfRunning();
                        return false;
                    } else {
                        Float temperatureValue = (Float) msg.obj;

                        if (temperatureValue != null) {
                            // Manual input is typed in the display scale. Fahrenheit input is
                            // converted with toCelsius, and any other scale is stored as typed.
                            if (tempScale.equals("F")) {
                                measuredAverage = Utilities.toCelsius(temperatureValue);
                            } else {
                                measuredAverage = temperatureValue;
                            }
                            measuredMethod = Constants.MeasurementMethod.MANUAL;
                            txtTemperature.setText(Utilities.getTemperatureForDisplay(measuredAverage, tempScale, activity.getApplicationContext()));
                            finalizeTemperatureMeasurement();
                        } else {
                            stopMeasurementIfRunning();
                        }
                    }
                    return true;
                }
            };

            // The prompt names the unit from getDegreeString, so the user knows which scale to
            // type in.
            temperatureDialog = UIAlertView.showAlertWithLocalDecimalEditTextAndMessage(
                    getActivity(),
                    String.format(Locale.getDefault(), getString(R.string.enter_temperature_message), getDegreeString()),
                    null,
                    manualInputCallback,
                    manualInputCallback
            );

            return;
        }

        setMeasuringTemperatureManually(false);

        // The sample size comes from store settings. The countdown starts at that number and
        // updateMeasurementIfRunning lowers it.
        numberOfSamples = storeSettings.getSettingsTemperatureSampleSize();
        measuredSamples = new ArrayList<>();
        txtTemperature.setText(getString(R.string.temperature_measuring));

        if (!Utilities.isViewAnimating(txtTemperature)) {
            txtTemperature.startAnimation(animation);
        }

        measurementCountdownTextView.setText(String.valueOf(numberOfSamples));
    }

    /**
     * Temperature track done: both temperature flags are lowered, then finalizeMeasurement checks
     * whether recognition has finished too.
     */
    private void finalizeTemperatureMeasurement() {
        logFunctionCall("finalizeTemperatureMeasurement");

        setMeasuringTemperature(false);
        setMeasuringTemperatureManually(false);
        finalizeMeasurement();
    }

    /**
     * Wipes every value of the finished or abandoned cycle, including currentLog and lastAction,
     * then refreshes the result labels. measuredSamples becomes null, so a new list must be
     * created before sampling again.
     */
    void clearMeasurement() {
        autoRecognized = null;
        measuredMethod = null;
        localPath = null;
        recognisedData = null;
        measuredAverage = Float.parseFloat("0.0");
        measuredSamples = null;
        foundEntries = null;
        currentLog = null;

        lastAction = null;
        updateTemperatureLabel();
    }

    // Utils

    public void logFunctionCall(String functionName) {
        Log.d(TAG, "Calling function " + functionName);
    }

    /**
     * Chooses the unit label for the manual-input prompt: Fahrenheit for "F" and Celsius
     * otherwise.
     */
    private String getDegreeString() {
        if (tempScale.equals("F")) {
            return getResources().getString(R.string.degree_fahrenheit);
        } else {
            return getResources().getString(R.string.degree_celsius);
        }
    }

    /**
     * Null-tolerant string for log lines. Autoboxed booleans print as true or false.
     */
    public static String toStringSafe(Object o) {
        return o == null ? "null" : o.toString();
    }

    // Setters

    public void setMeasuredMethod(Constants.MeasurementMethod measuredMethod) {
        Log.d(TAG, "Setting MeasuredMethod to:" + toStringSafe(measuredMethod));
        this.measuredMethod = measuredMethod;
    }

    public void setRecognisingImage(boolean recognisingImage) {
        Log.d(TAG, "Setting RecognisingImage to:" + toStringSafe(recognisingImage));
        isRecognisingImage = recognisingImage;
    }

    public void setAutoRecognized(Constants.MeasurementAutoRecognized autoRecognized) {
        Log.d(TAG, "Setting AutoRecognized to:" + toStringSafe(autoRecognized));
        this.autoRecognized = autoRecognized;
    }

    public void setOfflineImageRecognitionEnabled(boolean offlineImageRecognitionEnabled) {
        Log.d(TAG, "Setting OfflineImageRecognitionEnabled to:" + toStringSafe(offlineImageRecognitionEnabled));
        this.isOfflineImageRecognitionEnabled = offlineImageRecognitionEnabled;
    }

    public void setRecognisedData(RecognitionData recognisedData) {
        Log.d(TAG, "Setting RecognisedData to:" + toStringSafe(recognisedData));
        this.recognisedData = recognisedData;
    }

    public void setMeasuringTemperature(boolean measuringTemperature) {
        Log.d(TAG, "Setting MeasuringTemperature to:" + toStringSafe(measuringTemperature));
        isMeasuringTemperature = measuringTemperature;
    }

    public void setMeasuringTemperatureManually(boolean measuringTemperatureManually) {
        Log.d(TAG, "Setting MeasuringTemperatureManually to:" + toStringSafe(measuringTemperatureManually));
        isMeasuringTemperatureManually = measuringTemperatureManually;
    }

    public void setChangingMeasurement(boolean changingMeasurement) {
        Log.d(TAG, "Setting ChangingMeasurement to:" + toStringSafe(changingMeasurement));
        isChangingMeasurement = changingMeasurement;
    }

    public void setMeasurementSession(MeasurementSession measurementSession) {
        Log.d(TAG, "Setting MeasurementSession to:" + toStringSafe(measurementSession));
        this.measurementSession = measurementSession;
    }

    public void setMeasurementLogEntry(MeasurementLogEntry measurementLogEntry) {
        Log.d(TAG, "Setting MeasurementLogEntry to:" + toStringSafe(measurementLogEntry));
        this.measurementLogEntry = measurementLogEntry;
    }

    public void setInfrared(boolean isInfrared) {
        Log.d(TAG, "Setting Infrared to:" + toStringSafe(isInfrared));
        this.isInfrared = isInfrared;
    }

    public void setBleConnected(boolean bleConnected) {
        Log.d(TAG, "Setting BleConnected to:" + toStringSafe(bleConnected));
        this.isBleConnected = bleConnected;
    }

    public void setCalibrating(boolean calibrating) {
        Log.d(TAG, "Setting Calibrating to:" + toStringSafe(calibrating));
        this.isCalibrating = calibrating;
    }

    public void setMeasuring(boolean measuring) {
        Log.d(TAG, "Setting Measuring to:" + toStringSafe(measuring));
        this.isMeasuring = measuring;
    }

    public void setFoundEntries(ArrayList<MeasurementLogEntry> foundEntries) {
        Log.d(TAG, "Setting FoundEntries to:" + toStringSafe(foundEntries));
        this.foundEntries = foundEntries;
    }

    public void setLastAction(Action lastAction) {
        Log.d(TAG, "Setting LastAction to:" + toStringSafe(lastAction));

        this.lastAction = lastAction;
    }

    // Getters

    public Constants.MeasurementMethod getMeasuredMethod() {
        Log.d(TAG, "Accessing MeasuredMethod, value:" + toStringSafe(measuredMethod));
        return measuredMethod;
    }

    public boolean isRecognisingImage() {
        Log.d(TAG, "Accessing recognisingImage, value:" + toStringSafe(isRecognisingImage));
        return isRecognisingImage;
    }

    public Constants.MeasurementAutoRecognized getAutoRecognized() {
        Log.d(TAG, "Accessing AutoRecognized, value:" + toStringSafe(autoRecognized));
        return autoRecognized;
    }

    public boolean isOfflineImageRecognitionEnabled() {
        Log.d(TAG, "Accessing isOfflineImageRecognitionEnabled, value:" + toStringSafe(isOfflineImageRecognitionEnabled));
        return isOfflineImageRecognitionEnabled;
    }

    public RecognitionData getRecognisedData() {
        Log.d(TAG, "Accessing RecognisedData, value:" + toStringSafe(recognisedData));
        return recognisedData;
    }

    public boolean isMeasuringTemperature() {
        Log.d(TAG, "Accessing isMeasuringTemperature, value:" + toStringSafe(isMeasuringTemperature));
        return isMeasuringTemperature;
    }

    public boolean isMeasuringTemperatureManually() {
        Log.d(TAG, "Accessing isMeasuringTemperatureManually, value:" + toStringSafe(isMeasuringTemperatureManually));
        return isMeasuringTemperatureManually;
    }

    public boolean isChangingMeasurement() {
        Log.d(TAG, "Accessing hangingMeasurement, value:" + toStringSafe(isChangingMeasurement));
        return isChangingMeasurement;
    }

    public boolean isInfrared() {
        Log.d(TAG, "Accessing infrared, value:" + toStringSafe(isInfrared));
        return isInfrared;
    }

    public boolean isBleConnected() {
        Log.d(TAG, "Accessing leConnected, value:" + toStringSafe(isBleConnected));
        return isBleConnected;
    }

    public boolean isCalibrating() {
        Log.d(TAG, "Accessing calibrating, value:" + toStringSafe(isCalibrating));
        return isCalibrating;
    }

    public boolean isMeasuring() {
        Log.d(TAG, "Accessing isMeasuring, value:" + toStringSafe(isMeasuring));
        return isMeasuring;
    }

    public ArrayList<MeasurementLogEntry> getFoundEntries() {
        Log.d(TAG, "Accessing FoundEntries, value:" + toStringSafe(foundEntries));
        return foundEntries;
    }

    public Action getLastAction() {
        Log.d(TAG, "Accessing LastAction, value:" + toStringSafe(lastAction));
        return lastAction;
    }

    // Headless / Factory

    public static HomeFragment newInstance(MeasurementLogEntry entry) {
        // Single-measurement mode for one log entry. onCreate then turns off session clearing, so
        // photos target this entry.
        return HomeFragment.newInstance(HomeFragmentState.SINGLE_MEASUREMENT, entry, null, null);
    }

    /**
     * Single-measurement mode for an existing session, with the action node passed by id.
     */
    public static HomeFragment newInstance(MeasurementSession session, ActionNode actionNode) {
        return HomeFragment.newInstance(HomeFragmentState.SINGLE_MEASUREMENT, null, session, actionNode);
    }

    public static HomeFragment newInstance(HomeFragmentState viewState) {
        return HomeFragment.newInstance(viewState, null, null, null);
    }

    public static HomeFragment homeInstance() {
        return HomeFragment.newInstance(HomeFragmentState.HOME, null, null, null);
    }

    /**
     * Only ids go into the arguments, not Realm objects. onCreate resolves them again, so a
     * fragment recreated from its Bundle looks the rows up afresh.
     */
    private static HomeFragment newInstance(HomeFragmentState viewState, MeasurementLogEntry entry, MeasurementSession session, ActionNode actionNode) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_FRAGMENT_STATE, viewState);
        if (session != null) {
            args.putString(ARG_SESSION_ID, session.getId());
        }
        if (actionNode != null) {
            args.putString(ARG_ACTION_NODE_ID, actionNode.getId());
        }
        if (entry != null) {
            args.putString(ARG_MEASUREMENT_LOG_ENTRY_ID, entry.getId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    // Intent

    public boolean checkViewState(HomeFragmentState viewState) {
        return (viewState == this.viewState);
    }

    // Lifecycle

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the mode and the optional ids from the arguments. A missing state defaults to
        // HOME, each id is resolved only when present, and then the camera permission is
        // requested.
        super.onCreate(savedInstanceState);

        if (!isContextValid()) {
            return;
        }

        if (getArguments() != null) {
            Bundle args = getArguments();
            viewState = (HomeFragmentState) args.getSerializable(ARG_FRAGMENT_STATE);

            if (viewState == null) {
                viewState = HomeFragmentState.HOME;
            }

            // because all are optional
            String sessionId = args.getString(ARG_SESSION_ID);
            if (sessionId != null) {
                measurementSession = MeasurementSession.getMeasurementSessionById(sessionId);
            }
            String actionNodeId = args.getString(ARG_ACTION_NODE_ID);
            if (actionNodeId != null) {
                Realm realm = RealmService.getmRealm();
                pendingActionNode = realm.where(ActionNode.class).equalTo("id", actionNodeId).findFirst();
            }
            String measurementLogEntryId = args.getString(ARG_MEASUREMENT_LOG_ENTRY_ID);
            if (measurementLogEntryId != null) {
                // An entry argument means photos must keep pointing at this entry, so session
                // clearing is turned off.
                clearSessionBeforeMeasuring = false;
                measurementLogEntry = MeasurementLogEntry.getMeasurementLogEntryById(measurementLogEntryId);
            }
        }

        requestCameraPermission();

    }

    /**
     * Requests the camera permission with request code 0, passing the activity's main_frame view
     * to PermissionUtils. The callback only logs when the permission is already granted.
     */
    public void requestCameraPermission() {
        if (!isContextValid()) {
            return;
        }

        PermissionUtils.requestPermissions(getActivity(),
                new String[]{Manifest.permission.CAMERA},
                0,
                getActivity().findViewById(R.id.main_frame),
                new PermissionCallback() {
                    @Override
                    public void permissionsAlreadyGranted() {
                        Log.i(TAG, "permission granted");
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Actions

    private void changeLastMeasurement() {
        // Acts only after a measurement has produced lastAction. It flags a change, so the picker
        // result in onActivityResult relabels instead of saving.
        logFunctionCall("changeLastMeasurement");
        if (lastAction != null) {
            setChangingMeasurement(true);
            openProductsActivity();
        }
    }

    public void switchHome() {
        switchHome(true);
    }

    /**
     * Switches to the home layout: the menu is shown, the camera controls and indicators are
     * hidden, and the background turns white. viewState is set first, because the rebuilt action
     * bar chooses its buttons from it.
     */
    public void switchHome(boolean rescan) {
        ZYLog.log("switchHome");

        viewState = HomeFragmentState.HOME;

        topMenuLayout.setVisibility(View.VISIBLE);
        parentView.removeView(actionBar);
        initActionTempLogMode(callback, parentView);

        bottomCamera.setVisibility(View.GONE);
        mLayoutTopIndicators.setVisibility(View.GONE);
        mRadioTempUnits.setVisibility(View.GONE);
        mImageBottomGradiant.setVisibility(View.GONE);

        cameraRecognitionResultContainer.setVisibility(View.VISIBLE);
        singleMeasurementContainerLayout.setVisibility(View.GONE);
        cameraPreview.changeColorCameraContainers(Color.WHITE);
        parentView.setBackgroundColor(Color.WHITE);
    }

    public void switchNewTempLog() {
        ZYLog.log("switchNewTempLog");

        // SINGLE_MEASUREMENT is kept so its back-button action bar survives, and any other state
        // becomes MEASUREMENT.
        if (!viewState.equals(HomeFragmentState.SINGLE_MEASUREMENT)) {
            viewState = HomeFragmentState.MEASUREMENT;
        }

        // Besides the immediate recolor below, the containers are set black once more after the
        // next layout pass, and the listener then removes itself.
        cameraPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                cameraPreview.changeColorCameraContainers(Color.BLACK);
                cameraPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        topMenuLayout.setVisibility(View.GONE);

        bottomCamera.setVisibility(View.VISIBLE);
        parentView.removeView(actionBar);
        initActionTempLogMode(callback, parentView);
        cameraPreview.changeColorCameraContainers(Color.BLACK);
        parentView.setBackgroundColor(Color.BLACK);

        cameraRecognitionResultContainer.setVisibility(View.GONE);
        singleMeasurementContainerLayout.setVisibility(View.VISIBLE);
        mLayoutTopIndicators.setVisibility(View.VISIBLE);
        mRadioTempUnits.setVisibility(View.VISIBLE);
        mImageBottomGradiant.setVisibility(View.VISIBLE);
    }

    private void createAndSwitchTemplog() {
    }

    // UI

    @Override
    public void initActionBar(Context context, LinearLayout parentView) {
        super.initActionBar(context, parentView);
        setActionBarIcons();
    }

    /**
     * Creates a new action bar for the given context. switchHome and switchNewTempLog remove the
     * old one from parentView first. Adding it at index 0 places it before the other children of
     * parentView.
     */
    private void initActionTempLogMode(Context context, LinearLayout parentView) {
        actionBar = new ActionBar(context);
        setActionBarIcons();
        parentView.addView(actionBar, 0);
    }

    /**
     * Wires the action bar for the current viewState. The logo returns to HOME from MEASUREMENT,
     * or to the main activity's home page from SINGLE_MEASUREMENT, and the left button opens BLE
     * scanning. Calibration sits on the right button in HOME and on the extra right button
     * otherwise, and MEASUREMENT also gets a review icon. SINGLE_MEASUREMENT shows a back button,
     * while the other states show the menu button and badge count.
     */
    public void setActionBarIcons() {
        actionBar.setLogoAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkViewState(HomeFragmentState.MEASUREMENT)) {
                    switchHome();
                } else if (checkViewState(HomeFragmentState.SINGLE_MEASUREMENT)) {
                    getActivity();
                    if (!isContextValid()) {
                        return;
                    }
                    if (isContextValid()) {
                        ((MainActivity) getActivity()).goToHomePage();
                    }
                }
            }
        });

        actionBar.setLeftImageButton(R.drawable.toggle_edit_bluetooth, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScanActivity();
            }
        });
        bluetoothButton = actionBar.getLeftImageButton();

        if (checkViewState(HomeFragmentState.HOME)) {
            actionBar.setRightImageButton(R.drawable.calibration, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isContextValid()) {
                        return;
                    }
                    // The button does not calibrate directly. It broadcasts the action that
                    // mCameraCalibrationReceiver listens for.
                    LocalBroadcastManager broadcastManage = LocalBroadcastManager.getInstance(getActivity());
                    Intent intent = new Intent("BROADCAST_CALIBRATION_BUTTON_CLICKED");
                    broadcastManage.sendBroadcast(intent);
                }
            });
        } else {
            actionBar.setRightExtraImageButton(R.drawable.calibration, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isContextValid()) {
                        return;
                    }
                    LocalBroadcastManager broadcastManage = LocalBroadcastManager.getInstance(getActivity());
                    Intent intent = new Intent("BROADCAST_CALIBRATION_BUTTON_CLICKED");
                    broadcastManage.sendBroadcast(intent);
                }
            });
        }

        if (checkViewState(HomeFragmentState.MEASUREMENT)) {
            actionBar.setRightImageButton(R.drawable.ic_review, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        if (checkViewState(HomeFragment.HomeFragmentState.SINGLE_MEASUREMENT)) {
            showBackButton();
        } else {
            actionBar.showMenuButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isContextValid()) {
                        return;
                    }
                    ((MainActivity) getActivity()).toggle();
                }
            });
            updateBadgeCount();
        }
    }

    /**
     * Refreshes the single-measurement result from lastAction. Without a temperature action the
     * result block is hidden and the main reading turns white. Otherwise it shows the value in the
     * current scale with 1 decimal, picks the cold or hot icon, and colors the result by
     * isInRange. An unsafe result can be tapped to request corrective actions.
     */
    void updateTemperatureLabel() {

        Float averageTemperature;
        Activity rootActivity = getActivity();

        if (!isContextValid()) {
            return;
        }

        if (lastAction == null || lastAction.getActionNode().getResultVariable() != MeasurementVariable.TEMPERATURE.INSTANCE) {
            singleMeasurementResultsLayout.setVisibility(View.GONE);
            txtTemperature.setTextColor(ContextCompat.getColor(rootActivity,R.color.white));
        } else {

            if (lastAction != null) {
                int safeColor = ContextCompat.getColor(rootActivity, R.color.colorSuccess);
                int unSafeColor = ContextCompat.getColor(rootActivity, R.color.red);
                int textColor = ContextCompat.getColor(rootActivity, R.color.white);

                singleMeasurementResultsLayout.setVisibility(View.VISIBLE);

                averageTemperature = lastAction.getFloatValue();
                String value = Utilities.getTemperatureForDisplayWithoutUnit(averageTemperature, tempScale, SubWayApplication.getAppContext(), 1);
                txtSingleMeasurementValue.setText(value);

                // With HIGH_COLD 5 and LOW_HOT 60, a value of 3 shows the cold icon and 70 shows
                // the hot icon. A value of 30 matches neither, so the earlier icon stays unless
                // the out-of-range branch replaces it.
                if (averageTemperature <= HIGH_COLD) {
                    imgSafetyIndicator.setImageResource(R.drawable.cold);
                } else if (averageTemperature >= LOW_HOT) {
                    imgSafetyIndicator.setImageDrawable(ContextCompat.getDrawable(rootActivity, R.drawable.hot));
                }

                // The out-of-range branch replaces the icon with not_safe, tints it white and
                // makes the indicator open corrective actions.
                boolean isActionInRange = lastAction.isInRange();
                if (isActionInRange) {
                    measurementSafetyIndicatorLayout.setOnClickListener(null);
                    txtSafetyIndicator.setText(getString(R.string.safe_label));

                    txtTemperature.setTextColor(safeColor);
                    txtSingleMeasurementValue.setTextColor(safeColor);
                    txtSafetyIndicator.setTextColor(safeColor);

                    measurementSafetyIndicatorLayout.setBackgroundResource(R.drawable.measurement_result_shape);
                } else {
                    imgSafetyIndicator.setImageDrawable(ContextCompat.getDrawable(rootActivity, R.drawable.not_safe));
                    imgSafetyIndicator.setColorFilter(textColor);
                    measurementSafetyIndicatorLayout.setOnClickListener(v -> {
                        openCorrectiveActions(lastAction);
                    });
                    txtSafetyIndicator.setText(getString(R.string.not_safe_label));

                    measurementSafetyIndicatorLayout.setBackgroundResource(R.drawable.measurement_result_shape_unsafe);

                    txtTemperature.setTextColor(unSafeColor);
                    txtSingleMeasurementValue.setTextColor(unSafeColor);
                    txtSafetyIndicator.setTextColor(textColor);
                }
                // Tapping the recognition text lets the user reassign the item of this result
                // through changeLastMeasurement.
                txtSingleMeasurementImageRecognitinon.setOnClickListener(v -> {
                    changeLastMeasurement();
                });
            }
        }
        // Resumes the help overlay that startTemperatureMeasurement paused.
        if (overlayDriver != null && isContextValid()) {
            overlayDriver.resume();
        }

    }

    /**
     * Maps the battery level and charger state to a drawable name, resolves it with getIdentifier
     * and shows it. A null status, an invalid context, or a name equal (ignoring case) to the last
     * one applied leaves the indicator unchanged.
     */
    public void updateBatteryImage(DeviceValues status) {
        if (status == null) {
            return;
        }
        String batteryImageForLevel = Utilities.getBatteryImageNameForLevel(status.getBatteryLevel(), status.isChargerPlugged());

        if (batteryImageForLevel.equalsIgnoreCase(mBatteryImageName)
                || !isContextValid()) {
            return;
        }

        Log.v(TAG, batteryImageForLevel);
        int drawableResId = getResources()
                .getIdentifier(batteryImageForLevel, "drawable", getActivity().getPackageName());

        mBatteryIndicator.setVisibility(View.VISIBLE);
        mBatteryIndicator.setBackgroundResource(drawableResId);

        // The name is remembered only after it is applied, so a call skipped for lack of context
        // is retried on the next status.
        mBatteryImageName = batteryImageForLevel;
    }

    private void showScanActivity() {
        startActivity(new Intent(getActivity(), BleScanActivity.class));
    }

    /**
     * Hands sign-out to AuthorizationService with the main activity and this fragment. Nothing
     * happens while detached.
     */
    final void signOutUser() {
        if (getActivity() != null) {
            AuthorizationService service = new AuthorizationService();
            service.signOutFromViewController(((MainActivity)getActivity()), this);
        }
    }

    /**
     * Second stage of onImageReady. It clears the target if configured to, starts the temperature
     * track, then reads the photo file into memory and sends it to recognition. The subscription
     * takes the current recognition state once and lets ImageRecognitionHelper.sourceDecider pick
     * the recognizer for that state and store number. It takes the first result and handles it on
     * the main thread, and errors become RecognitionResult.Error so the cycle still reaches
     * finalizeMeasurement.
     */
    private void initSaveMeasurementFlow(File photoFile) {
        logFunctionCall("initSaveMeasurementFlow");

        if (clearSessionBeforeMeasuring) {
            setMeasurementSession(null);
            setMeasurementLogEntry(null);
        }

        startMeasurement();

        InputStream inputStream = null;
        try {
            try {
                inputStream = new FileInputStream(photoFile);
                byte[] imageBytes = new byte[(int) photoFile.length()];
                inputStream.read(imageBytes);

                // Disposes a previous request that is still pending, so an older photo's result
                // cannot land in this cycle.
                if (recognizeImageDisposable != null) {
                    recognizeImageDisposable.dispose();
                }
                String storeNumber = store.getNumber();
                recognizeImageDisposable = ImageRecognitionManager.stateObservable.take(1)
                        .flatMap(state -> ImageRecognitionHelper.INSTANCE.sourceDecider(state, storeNumber).invoke(imageBytes))
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleImageRecognitionResult,
                                error -> handleImageRecognitionResult(new RecognitionResult.Error(String.valueOf(error.getMessage()))));
            } finally {
                // The stream is closed whether or not reading or subscribing threw. An IOException
                // from opening, reading or closing is only printed.
                if (inputStream != null) {
                    inputStream.close();
                }
             }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
