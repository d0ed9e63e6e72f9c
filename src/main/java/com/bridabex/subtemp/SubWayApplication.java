/*
 * Android Application subclass whose onCreate wires up process-wide services in a fixed order:
 * static context fields, dependency setup, a global RxJava error handler, lifecycle callbacks, the
 * Realm database with any migration and startup cleanup, Bluetooth, diagnostics, a periodic job
 * and notification validators. Its static fields hold shared state such as the context, the
 * UI-thread Realm, the per-thread Realm map, the BLE client and the recognition subscription.
 * During Realm setup the migration callback only records versions and flags, which
 * initDataMigrationIfNeeded and the sign-out step then act on, so those must follow the first
 * Realm.getInstance. The image recognition manager is started lazily by initRecognitionManager;
 * after disposeRecognitionManagerSubscription, the next call builds a new one.
 */
package com.bridabex.subtemp;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.polidea.rxandroidble2.RxBleClient;
import com.bridabex.nomeMp.useCase.OpsSyncUseCase;
import com.bridabex.subtemp.app.AppFlavorCurrentKt;
import com.bridabex.subtemp.app.ApplicationSetupKt;
import com.bridabex.subtemp.ble.BleManager;
import com.bridabex.subtemp.camera.CameraStartStopManager;
import com.bridabex.subtemp.database.manager.ConfigurationEntityManager;
import com.bridabex.subtemp.database.manager.ProductManager;
import com.bridabex.subtemp.database.manager.StoreManager;
import com.bridabex.subtemp.migrations.TempDataMigrationKt;
import com.bridabex.subtemp.realm.Migration;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.manager.DayLogManager;
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;
import com.bridabex.subtemp.realm.pojos.ContextHelp;
import com.bridabex.subtemp.realm.pojos.DayLog;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.Tenant;
import com.bridabex.subtemp.recognition.ImageRecognitionManager;
import com.bridabex.subtemp.recognition.RecognitionState;
import com.bridabex.subtemp.services.AuthorizationService;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.services.scheduled.ScheduledCallsService;
import com.bridabex.subtemp.settings.notifications.model.NotificationParameterValidator;
import com.bridabex.subtemp.settings.notifications.model.NotificationParameterValidatorFactory;
import com.bridabex.subtemp.settings.notifications.util.ParametersValidatorUtil;
import com.bridabex.subtemp.utilities.DateHelper;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.FileUtil;
import com.bridabex.subtemp.utilities.JobUtils;
import com.bridabex.subtemp.utilities.Preferences;
import com.bridabex.subtemp.utilities.SoftwareVersion;
import com.bridabex.subtemp.utilities.SubwayLog;
import com.bridabex.subtemp.utilities.ThrowableExtensionsKt;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.UserDefaultsHelperKt;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.subtemp.utilities.ZYLog;
import com.bridabex.utils.system.AppFlavor;

import realm.explorer.RealmExplorerCache;

import realmexplorerconfig.ClassConfiguration;
import realmexplorerconfig.ClassConfigurationProvider;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class SubWayApplication extends MultiDexApplication {

    public static boolean appInBlockingMode;

    //Realm Version Number
    private static final long REALM_SCHEMA_VERSION = 76L;

    //is ran in debug mode or not
    public static boolean isDebugMode;

    //context
    private static volatile SubWayApplication subWayApplicationContextInstance;
    /**
     * Set to this instance in onCreate. initRecognitionManager passes it to
     * ImageRecognitionManager.init, so that method relies on onCreate having run.
     */
    private static Context context;
    /** The running application, for Kotlin callers (same as getAppContext() once onCreate ran). */
    public static Context appContext;
    /**
     * Null until setRealmUI is called; getRealmUI returns whatever was last set, without opening a
     * Realm itself.
     */
    private static Realm realmUI;

    //singleton
    public static RxBleClient rxBleClient;

    //context help
    public static boolean allowBounceOnDisplay = true;
    public static ContextHelp contextHelp;
    public static int contextHelpId = -1;


    //days to keep cached reports
    public static int daysToClearReportCache = 10;

    //camera
    public static CameraStartStopManager cameraStartStopManager;
    private Disposable errorsDisposable = null;

    //Setup Notification Parameters Validator
    private void configureNotificationParameterValidators() {
        HashMap<String, NotificationParameterValidator> validators = ParametersValidatorUtil.INSTANCE.getNotificationParametersValidators();
        // Every entry of the util's map is registered in NotificationParameterValidatorFactory
        // under the same key; onCreate calls this once per process start.
        for (String key : validators.keySet()) {
            NotificationParameterValidatorFactory.addValidator(key, validators.get(key));
        }
    }

    /**
     * Non-null once initRecognitionManager has created a manager, which stops later calls from
     * creating another until disposeRecognitionManagerSubscription clears it.
     */
    private static Observable<RecognitionState> recognitionStateObservable;

    //A disposable instance for the recognition manager
    private static Disposable recognitionManagerSubscription;

    //call this when updating store/area/session
    public static void disposeRecognitionManagerSubscription(){
        // Does nothing when no subscription is held. Otherwise it clears the observable together
        // with the subscription, so both guards in initRecognitionManager pass again.
        if (recognitionManagerSubscription != null){
            recognitionManagerSubscription.dispose();
            recognitionManagerSubscription = null;
            recognitionStateObservable = null;
        }
    }

    /**
     * Set only by the migration callback during Realm setup. The two versions stay -1 when no
     * migration ran, and initDataMigrationIfNeeded then does nothing.
     */
    private boolean needsDataMigration = false;
    private long oldVersion = -1;
    private long newVersion = -1;

    public static boolean shouldCheckForAppUpdate = true;
    /**
     * Read by updateStoresForSignOut to decide whether account and store settings also lose their
     * last modified dates.
     */
    private static boolean shouldResetAccountSettings;
    private static boolean shouldResetStoreSettings;

    /**
     * Set by setShouldSignOut or by the migration callback for version 11, and checked at the end
     * of initRealmConfigurationAndDoMigrationIfNeeded.
     */
    private static boolean shouldSignOut;

    //software versions after which the configuration has to be updated
    public static SoftwareVersion[] versionsRequiringUpdateConfiguration = {new SoftwareVersion("2.4.22"),
            new SoftwareVersion("2.16"), new SoftwareVersion("2.17"), new SoftwareVersion("2.18"),
            new SoftwareVersion("3.2.0"), new SoftwareVersion("3.4.0"), new SoftwareVersion("3.5.0"),
            new SoftwareVersion("3.12.0"), new SoftwareVersion("3.13.0"), new SoftwareVersion("3.16.0"),
            new SoftwareVersion("3.18.0"), new SoftwareVersion("3.19.0"), new SoftwareVersion("3.24.0"),
            new SoftwareVersion("3.28.0"), new SoftwareVersion("3.29.0"), new SoftwareVersion("3.31.0")};

    /**
     * This overload always clears both reset flags, so only the plain sign-out is requested.
     */
    public static void setShouldSignOut(boolean shouldSignOut) {
        setShouldSignOut(shouldSignOut, false, false);
    }

    /**
     * All three flags are overwritten together. The setShouldSignOut(false) after a sign-out
     * therefore also resets the two reset flags to false.
     */
    public static void setShouldSignOut(boolean shouldSignOut, boolean shouldResetAccountSettings, boolean shouldResetStoreSettings) {
        SubWayApplication.shouldSignOut = shouldSignOut;
        SubWayApplication.shouldResetAccountSettings = shouldResetAccountSettings;
        SubWayApplication.shouldResetStoreSettings = shouldResetStoreSettings;

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The context fields are assigned before any other setup so that static helpers called
        // further down already see the running application.
        cameraStartStopManager = new CameraStartStopManager();

        //initiate context
        context = this;
        appContext = this;
        subWayApplicationContextInstance = this;

        ApplicationSetupKt.setupApplicationDependencies(this);

        //initialise rx ignore underiverbale exception
        setupRxIgnoreUnderivableException();

        //initialise Basic Lifecycle Manager
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());

        /**
         * Allow Realm to setup standard configuration or run migrations if needed
         */
        initRealmConfigurationAndDoMigrationIfNeeded();

        //compact the realm database on start
        RealmService.compactRealm();

        /**
         * Initialise Bluetooth Management and do any configuration needed
         */
        setupBluetoothSystem();

        // Check if the app is debuggable
        try {
            // The debuggable bit of the application flags decides isDebugMode. If the package
            // lookup throws, the flag keeps its default of false and Realm explorer setup is
            // skipped.
            isDebugMode = (0 != (this.getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Err SubTemp.onCreate", e.getMessage());
        }

        /**
         * init the diagnostics crash logging
         */
        initDiagnostics(context);

        /**
         * Schedule the ScheduledCallsService job unless it is already scheduled
         */
        ComponentName serviceComponent = new ComponentName(this, ScheduledCallsService.class);
        // The job uses the fixed id 2, which JobUtils.isJobScheduled checks, so later launches do
        // not replace a job that is already registered. Android raises a periodic interval below
        // its minimum to that minimum, so a period of 0 yields the shortest allowed interval.
        JobInfo.Builder builder = new JobInfo.Builder(2, serviceComponent);
        builder.setPeriodic(0);
        final JobInfo jobInfo = builder.build();
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a JobScheduler service no job is scheduled, and nothing is logged.
        if (scheduler != null) {
            if(JobUtils.isJobScheduled(scheduler, jobInfo.getId())){
                ZYLog.logNoFormat("ScheduledCallsService, services call job already scheduled, ignoring new jobinfo");
            } else {
                scheduler.schedule(jobInfo);
                ZYLog.logNoFormat("ScheduledCallsService, scheduled services call job");
            }
        }
        if (isDebugMode) {
            initRealmExplorerConfiguration();
        }

        //set app as multi tenant app
        UserDefaultsHelperKt.setMultiTenant(UserDefaultsHelperKt.UserDefaults(), true);

        //Setup Notification Parameters Validator
        configureNotificationParameterValidators();

        // Runs last, after Realm and the preferences are set up, because signing out and resetting
        // the sync etag use them.
        forceLogoutOnBohaPortalUpdate();
    }

    private void forceLogoutOnBohaPortalUpdate(){
        // Applies only to the Boha flavour. The stored preference flag is set after the first
        // sign-out, so later launches skip this block.
        if (AppFlavorCurrentKt.getCurrent(AppFlavor.Companion)== AppFlavor.Boha){
            if (!Preferences.INSTANCE.getLoggedOutUserOnBohaPortalUpdate()){
                //Log out the user
                new AuthorizationService().signOut(this);

                //Reset the last sync etag
                OpsSyncUseCase.INSTANCE.resetSyncEtag();

                Preferences.INSTANCE.setLoggedOutUserOnBohaPortalUpdate(true);
            }
        }
    }

    /**
     * Returns the instance stored by onCreate. If none is stored yet, a new SubWayApplication is
     * built with its constructor and kept, and later calls return that object until onCreate
     * replaces it.
     */
    public static Context getAppContext() {
        // Return the application context
        if (subWayApplicationContextInstance == null) {
            subWayApplicationContextInstance = new SubWayApplication();
        }

        return subWayApplicationContextInstance;
    }

    public static Realm getRealmUI() {
        return realmUI;
    }

    /**
     * Replaced with a new synchronized, empty map each time Realm is configured at launch, and
     * null before that; entries are keyed by a long id.
     */
    public static Map<Long, Realm> threadedRealms;

    /**
     * Sets the Realm instance used on the UI thread.
     */
    public static void setRealmUI(Realm realmUI) {
        SubWayApplication.realmUI = realmUI;
    }

    /**
     * Creates the recognition manager for the current store and last selected tenant and
     * subscribes to its state stream. The subscription is kept so
     * disposeRecognitionManagerSubscription can end it.
     */
    public static void initRecognitionManager() {

        if (recognitionStateObservable == null){

            //Will initialise the recognition manager
            if (recognitionManagerSubscription == null || recognitionManagerSubscription.isDisposed()){

                Store currentStore = EntityManager.currentStore();

                //Get the recognition configuration/settings
                Tenant lastSelectedTenant = UserDefaultsHelperKt.getLastSelectedTenant(UserDefaultsHelperKt.UserDefaults());

                // If either the store or the tenant is missing, nothing is created and both fields
                // stay null, so a later call tries again.
                if (currentStore != null && lastSelectedTenant != null){

                    // The store's offline recognition setting is passed to
                    // ImageRecognitionManager.init with the store number, the tenant and the
                    // application context.
                    boolean offlineRecognition = currentStore.getStoreSettings().isOfflineRecognitionEnabled();

                    //Create/Get the recognition manager
                    recognitionStateObservable = ImageRecognitionManager.init(context, currentStore.getNumber(), lastSelectedTenant, offlineRecognition);

                    // Subscribe to the recognition manager as a method of monitoring live data
                    recognitionManagerSubscription = recognitionStateObservable.subscribe();

                }

            }
        }
    }

    /**
     * Runs AppMigration inside a single RealmService transaction with the versions captured by the
     * migration callback. It does nothing when no migration was recorded.
     */
    private void initDataMigrationIfNeeded() {
        if (needsDataMigration) {
            final AppMigration appMigration = new AppMigration();

            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm r) {
                    appMigration.migrate(oldVersion, newVersion, r);
                }
            });
        }
    }

    private void initDiagnostics(Context context) {
        // Realm.init is repeated here even though Realm setup already called it earlier in
        // onCreate.
        Realm.init(context);

        Diagnostics.setupLogging(context);
        // Logging and crash reporting are set up before the breadcrumbs and user details below are
        // recorded.
        Diagnostics.setupCrashReporting(context);

        Diagnostics.leaveBreadcrumb("SubwayApplication.onCreate");

        // User
        Diagnostics.setUserIdentifier(context, UserDefaultsHelper.getInstance(context).appInstanceId());

        // Store metadata is attached only when a current store exists; the store is looked up a
        // second time to read its number.
        if (EntityManager.currentStore() != null) {
            Diagnostics.setUserNameAndMetadataWithStoreNumber(context, EntityManager.currentStore().getNumber(), "");
        }

        String appName = Utilities.getUtilities().getAppName(context);
        String appVersion = Utilities.getUtilities().getVersionName(context);
        String buildVersion = Utilities.getUtilities().getVersionCode(context);
        String deviceSystemName = Utilities.getUtilities().deviceSystemName();
        String deviceSystemVersion = Utilities.getUtilities().deviceSystemVersion();
        String deviceModel = Utilities.getUtilities().deviceModel();
        String devicePlatform = Utilities.getUtilities().deviceLocalizedModel();

        // Each breadcrumb takes a format string with %s placeholders filled from the values
        // collected above.
        Diagnostics.leaveBreadcrumb("App: name=%s, version=%s, build=%s", appName, appVersion, buildVersion);
        Diagnostics.leaveBreadcrumb("Device: systemName=%s, version=%s, model=%s, platform=%s", deviceSystemName, deviceSystemVersion, deviceModel, devicePlatform);

        Diagnostics.leaveBreadcrumb("developerMode = " + (UserDefaultsHelper.getInstance(context).developerMode(context) ? "YES" : "NO"));
    }

    /**
     * Configures the realm database (name, schema version, migration, UI thread access) and runs migrations if needed
     */
    private void initRealmConfigurationAndDoMigrationIfNeeded() {


        ZYLog.log("Setting up realm database");

        Realm.init(this);

        // The callback only records the versions and a flag; the data migration and any sign-out
        // happen later in this method, after the realm is configured.
        Migration migration = new Migration() {

            @Override
            public void onRealmMigrated(long oldVersion, long newVersion) {

                // the data migration itself runs after the realm has been configured
                needsDataMigration = true;
                SubWayApplication.this.oldVersion = oldVersion;
                SubWayApplication.this.newVersion = newVersion;

                // Reaching schema version 11 also requests a sign-out, which
                // updateStoresForSignOut performs at the end of this method.
                if (newVersion == 11) {
                    shouldSignOut = true;
                }

            }

        };

        // The realm file is named SubTemp.realm at schema version 76, and both writes and queries
        // are allowed on the UI thread.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("SubTemp.realm")
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(migration)
                .build();


        // Opening the realm once is what can run the migration and set the flags. It is closed
        // right away, and the configuration becomes the default for later Realm instances.
        Realm realm = Realm.getInstance(realmConfiguration);

        Realm.setDefaultConfiguration(realmConfiguration);

        realm.close();

        // Must follow Realm.getInstance, because needsDataMigration and the versions are only
        // known after the migration callback has had its chance to run.
        initDataMigrationIfNeeded();

        /**
         * create the tempDataMigration
         */
        TempDataMigrationKt.tempDataMigration();


        //init the representation of the threaded realms objects map whenever the app launches
        threadedRealms = Collections.synchronizedMap(new HashMap<Long, Realm>());


        // The startup cleanups below depend on the realm being configured, which is why they run
        // after the migration steps.
        UserDefaultsHelper userDefaultsHelper = UserDefaultsHelper.getInstance(this);

        if (EntityManager.currentStore() != null) {
            // The cutoff is today minus the account's removeMeasurementsAfter days. For example, a
            // value of 30 on the 31st of a month gives the 1st, and the day logs returned for that
            // date are passed to removeVeryOldDayLogs.
            Date date = DateHelper.getDayAfter(new Date(), -EntityManager.currentStore().getAccount().getRemoveMeasurementsAfter());

            //remove old dayLogs
            RealmResults<DayLog> dayLogs = DayLogManager.Companion.getDayLogsForDate(EntityManager.currentStore(), date);
            DayLogManager.Companion.getInstance().removeVeryOldDayLogs(dayLogs);
        }


        // Product exclude areas are validated once. The stored flag is set afterwards, so later
        // launches skip the check.
        if (!userDefaultsHelper.didValidateExcludeAreas()) {
            ProductManager.validateAllProductUserExcludeAreas(this);
            userDefaultsHelper.setExcludeAreasValidated(this);
        }


        // set last cache clearance time if it has not been clearance once or if it reached to a specific limit it start clearing it
        if (userDefaultsHelper.lastCacheClearTime() == null) {
            // On the first launch with no stored date, only today's date is recorded and nothing
            // is cleared.
            UserDefaultsHelper.getInstance(this).setLastCacheClearTime(this, new Date());

        } else if (DateHelper.compareTwoDays(new Date(), DateHelper.getDayAfter(UserDefaultsHelper.getInstance(this).lastCacheClearTime(), daysToClearReportCache)) >= 0) {
            // The cache is cleared on or after the day daysToClearReportCache (10) days after the last
            // clearance. For example, last cleared on the 1st gives the 11th. The stored date then
            // restarts the count.
            FileUtil fileUtil = new FileUtil(this);
            fileUtil.clearCache();
            UserDefaultsHelper.getInstance(this).setLastCacheClearTime(this, new Date());
        }

        // Runs after the migration so that a sign-out requested by the version 11 callback is
        // handled in the same launch.
        if (shouldSignOut) {
            updateStoresForSignOut();
            setShouldSignOut(false);
        }

        ZYLog.log("Setting up realm database: Success");


    }

    private void initRealmExplorerConfiguration() {

        // Registers the Realm explorer search configuration for two classes. It is only reached in
        // debuggable builds.
        RealmExplorerCache.Companion.configure(this, new ClassConfigurationProvider() {
            @Override
            public ArrayList<ClassConfiguration> getClassesConfiguration() {
                ArrayList<ClassConfiguration> classes = new ArrayList<>();
                classes.add(new ClassConfiguration("MeasurementLogEntry", "itemName", "itemKey", "id"));    // Search option: Measurements screen - Context Menu search - Search in report viewer.
                classes.add(new ClassConfiguration("SessionType", "ztTitle", "ztSessionTypeKey", "uuid"));         // Search options: Live context menu next to area
                return classes;
            }
        });
    }

    private void setupBluetoothSystem() {
        // The BLE client is kept in a static field. The state subscription's Disposable is not
        // stored, so it stays active for the life of the process.
        rxBleClient = BleManager.init(this);
        // Subscribe to the bluetooth state changes
        BleManager.getBleStateObservable().subscribe();
    }


    /**
     * Registers a global RxJava error handler for errors that could not be delivered to a subscriber:
     * network and interruption errors are ignored, likely bugs are passed to the uncaught exception handler
     */
    private void setupRxIgnoreUnderivableException() {
        // Replaces RxJava's global handler for errors that no subscriber could receive, so these
        // errors are routed by type instead of going to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(throwable -> {

            if (throwable instanceof UndeliverableException || throwable instanceof OnErrorNotImplementedException) {
                // Only one wrapper level is removed. If the wrapper has no cause, throwable
                // becomes null, no type check below matches, and it reaches the final logging
                // branch.
                throwable = throwable.getCause();
            }

            if (throwable instanceof IOException || throwable instanceof SocketException) {
                // fine, irrelevant network problem or API that throws on cancellation
                ZYLog.log("IOException: " + ThrowableExtensionsKt.formattedStacktrace(throwable));
                return;
            }
            if ((throwable instanceof InterruptedException)) {
                // fine, some blocking code was interrupted by a dispose call
                return;
            }
            if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
                // that's likely a bug
                ZYLog.log("Error: " + ThrowableExtensionsKt.formattedStacktrace(throwable));
                // Hands the error to the current thread's uncaught exception handler as if it had
                // been thrown there, instead of only logging it.
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                return;
            }
            if ((throwable instanceof IllegalStateException)) {
                // that's a bug in RxJava or in a custom operator, don't know what to do
                ZYLog.log("Error: " + ThrowableExtensionsKt.formattedStacktrace(throwable));
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                return;
            } else {
                // Any other type is only logged and not rethrown.
                ZYLog.error("Undeliverable exception received, not sure what to do", throwable);
            }
        });

    }


    /**
     * Clears sync-related values for all stores and configurations in one RealmService
     * transaction, then signs the user out. The sign-out happens only after the transaction.
     */
    private void updateStoresForSignOut() {
        SubwayLog.i("Updating stores...");
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                List<Store> records = StoreManager.INSTANCE.findAll();

                for (Store item : records) {
                    // Every store loses its config date. The account and store settings lose their
                    // last modified dates only when the matching reset flags were set through
                    // setShouldSignOut.
                    item.setConfigDate(null);
                    if (shouldResetAccountSettings)
                        item.getAccount().setLastModifiedDate(null);
                    if (shouldResetStoreSettings)
                        item.getStoreSettings().setLastModifiedDate(null);
                }
                SubwayLog.i("Updating Configurations...");
                List<ConfigurationEntity> records2 = ConfigurationEntityManager.allConfigs();
                for (ConfigurationEntity item : records2) {
                    // Every configuration's update token is cleared in the same transaction as the
                    // store changes.
                    item.setUpdateToken(null);
                }
            }
        });

        SubwayLog.i("Signing out...");

        AuthorizationService service = new AuthorizationService();
        service.signOut(this);
    }


}
