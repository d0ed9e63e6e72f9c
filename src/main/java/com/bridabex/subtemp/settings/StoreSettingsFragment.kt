/*
 * Builds the store settings screen: it reads the current store's settings once in onCreate and
 * binds each control to a field of StoreSettings or of the store's NomeMpSharedSettings. Every
 * edit to those goes through storeSettingsChanged with a reason string. Most rows show only when
 * the store is licensed for the Temp module and the app includes it. Changes to PIN enforcement
 * and the session timeout first pass a user-picking flow that checks a permission. Rx
 * subscriptions from those flows and from configuration sync live in compositeDisposable, which is
 * disposed with the view and made again for the next one.
 */
package com.bridabex.subtemp.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.NomeMpSharedSettings
import com.bridabex.nomeMp.utils.datetime.toHMSTimeString
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.SettingsManager
import com.bridabex.subtemp.databinding.FragmentStoreSettingsBinding
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.updateConfigCompletedPublishSubject
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.startSync
import com.bridabex.subtemp.nome.enableDisableTasksFlow.EnableDisableTasksFragment
import com.bridabex.subtemp.nome.userManagementFlows.pickUser.AppPickUserInput
import com.bridabex.subtemp.nome.userManagementFlows.pickUser.LoggedInOperatingUserContext
import com.bridabex.subtemp.nome.weeklyTasksFlow.RescheduleTasksFragment
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreSettings
import com.bridabex.subtemp.realm.pojos.extentions.getLicensedModules
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.settings.schedule.EditScheduleFragment
import com.bridabex.subtemp.utilities.DurationPicker
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.subtemp.utilities.setGone
import com.bridabex.subtemp.widget.MySwitch
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.users.flows.pickUser.PickUserOutput
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.users.userManagementFlows.changePin.ChangePinFlow
import com.bridabex.users.userManagementFlows.manageUsers.ManageUserFragment
import com.bridabex.users.userManagementFlows.pickUser.PickUserFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.users.context.remainingTime
import app.database.User
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Keeps its instance across configuration changes, so storeSettings, sharedSettings and
 * measurementModeChoice outlive any one view, while _binding and compositeDisposable are tied to
 * the view.
 */
class StoreSettingsFragment : BaseFragment() {
    private var _binding: FragmentStoreSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Loaded from the current store in onCreate; the many !! reads below require it to be set, and
     * storeSettingsChanged passes this same object to the settings manager.
     */
    var storeSettings: StoreSettings? = null

    /////////////////////////////////FORCE CONFIG UPDATE//////////////////////////////
    private var compositeDisposable = CompositeDisposable()

    /**
     * Read afresh on each access, so every visibility check uses whatever AppModule.getModules
     * returns at that moment.
     */
    private val appModules: Set<com.bridabex.subtemp.realm.pojos.AppModule>
        get() = AppModule.getModules()

    override fun initActionBar(ctx: Context, parentView: LinearLayout) {
        super.initActionBar(ctx, parentView)
        showBackButton()
    }

    private fun forceUpdateConfiguration(store: Store) {
        // The sync is started first and the completion subject is subscribed afterwards.
        startSync(true, false)

        // On each non-null completion event the same store is assigned again as the current store
        // and the app goes to the home page; each call adds another subscription that lives until
        // the view is destroyed.
        val subscription = updateConfigCompletedPublishSubject.subscribe {
            if (it != null) {
                val context = SubWayApplication.getAppContext()
                StoreManager.assignCurrentStoreWithStore(context, store)
                selectInventoryMenu()
            }
        }
        subscription.addTo(compositeDisposable)
    }

    ///////////////////////////////////////////////////////////////////////////


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, which is why compositeDisposable must
        // be renewed for each view.
        retainInstance = true
        //// MARK: For Crash Diagnostics
        Diagnostics.leaveBreadcrumb("StoreSettingsFragment")

        val store = EntityManager.currentStore()
        // If there is no current store, storeSettings stays null and the store!! below throws, so
        // this screen requires a current store.
        storeSettings = store?.storeSettings

        // The two measurement mode entries, each pairing the text shown to the user with the value
        // saved into settingsMeasurementMode; showPopup uses the array index as the button tag.
        measurementModeChoice = arrayOf(
            PopUpItem(
                MeasurementMode.FoodRecognition.display,
                value = MeasurementMode.FoodRecognition.value
            ),
            PopUpItem(
                MeasurementMode.ItemList.display,
                value = MeasurementMode.ItemList.value
            ),
        )

        // Shared settings are keyed by store number and back the enforce-PINs switch and the
        // session timeout.
        sharedSettings = NomeMpSharedSettings(store!!.number)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container.
        _binding = FragmentStoreSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends any pending sync listener or user-picking subscription together with the view,
        // before the binding is cleared.
        compositeDisposable.dispose()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard and replaces the resize mode set in onResume, so the next screen does
        // not inherit it.
        Utilities.dismissKeyboard(activity, view)
        requireActivity().window
            .setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
    }

    override fun onResume() {
        super.onResume()
        // Lets the window resize around the keyboard while this screen's text fields are being
        // edited.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositeDisposable = CompositeDisposable()
        // Listeners are wired after the new disposable exists, since several click handlers add
        // subscriptions to it.
        initializeComponents()
    }

    private fun initializeComponents() {
        initActionBar(requireActivity(), binding.parentView)

        //// UPDATE CONFIGURATION
        binding.updateConfigurationLayout.setOnClickListener {
            updateConfiguration(activity)
        }

        // Temperature Monitoring
        binding.divEnableTimeframes.setOnClickListener {
            viewTimeIntervals()
        }
        // Shown only when both the store's license and the app's module set include Temp.
        binding.divEnableTimeframes.isVisible = isLicensedForTemp()

        binding.divTaskRescheduling.setOnClickListener {
            viewTaskRescheduling()
        }
        // Shown only in nome login mode and when the app includes Temp; the store license is not
        // checked for this row.
        binding.divTaskRescheduling.isVisible =
            isTaskReschedulingAvailable() && appModules.contains(AppModule.Temp)

        binding.divEnableDisableTasks.setOnClickListener {
            viewEnableDisableTasks()
        }
        binding.divEnableDisableTasks.isVisible =
            Preferences.isNomeLoginMode() && appModules.contains(AppModule.Temp)

        // The initial value is set before the listener is attached, so loading it does not trigger
        // a save.
        binding.switchCorrectiveActionLater.isChecked = storeSettings!!.isCorrectiveActionsCanBeTakenLater

        binding.switchCorrectiveActionLater.setOnStateChangedListener { isChecked ->
            storeSettingsChanged("Enable/Disable Later Button $isChecked") {
                // The switch reports its state as an Int; only SWITCH_ENABLED (1) counts as on,
                // and any other value stores false.
                storeSettings!!.isCorrectiveActionsCanBeTakenLater = (isChecked == SWITCH_ENABLED)
            }
        }
        binding.divEnableLaterButton.isVisible = isLicensedForTemp()

        binding.switchAutomaticPrompt.isChecked = storeSettings!!.isAutomaticallyPromptForNextTask

        binding.switchAutomaticPrompt.setOnStateChangedListener { isChecked ->
            storeSettingsChanged("Enable/Disable Automatic Prompt For Next Task $isChecked") {
                storeSettings!!.isAutomaticallyPromptForNextTask = (isChecked == SWITCH_ENABLED)
            }
        }
        binding.divAutomaticPromptButton.isVisible = isLicensedForTemp()

        // Measurements
        binding.sectionMeasurements.isVisible = isLicensedForTemp()

        binding.measurementModeContainer.isVisible = isLicensedForTemp()

        // The stored mode value is turned back into a MeasurementMode to show its display text.
        binding.measurementModeText.text =
            MeasurementMode.create(storeSettings!!.settingsMeasurementMode).display
        binding.measurementModeContainer.setOnClickListener(View.OnClickListener {
            // measurementModeChoice is filled in onCreate, before the view exists, so the let only
            // satisfies the nullable type.
            measurementModeChoice?.let { popupValues ->
                showPopup(
                    activity, it, popupValues, true, MEASUREMENT_MODE_REQUEST_CODE
                )
            }
        })

        // Shows the shared timeout as an hours-minutes-seconds string; the label is rewritten when
        // the timeout dialog is confirmed.
        binding.userSessionTimeoutLabel.text = sharedSettings.userSessionTimeout.toHMSTimeString()

        binding.sectionImageRecognition.isVisible = isLicensedForTemp()

        // Offline Image recognition
        binding.layoutOfflineImageRecognition.isVisible = isLicensedForTemp()

        binding.layoutOfflineImageRecognition.setOnClickListener {
            gotoOfflineRecognitionSettings()
        }

        // Accuracy display
        val userDefaults = UserDefaultsHelper.getInstance(activity)

        binding.divAccuracyDisplay.isVisible = isLicensedForTemp()
        binding.switchAccuracyDisplay.setChecked(userDefaults.accuracyDisplayEnabled())
        binding.switchAccuracyDisplay.setOnStateChangedListener { isChecked ->
            userDefaults.setAccuracyDisplayEnabled(activity, isChecked == SWITCH_ENABLED)
        }

        ////// ADVANCED SETTINGS
        ////// ACCURACY THRESHOLD
        binding.divAccuracyThreshold.isVisible = isLicensedForTemp()
        // Filled before the watcher is attached, so loading the current threshold is not treated
        // as an edit.
        binding.settingsAdvancedAccuracyThreshold.setFloatValue(storeSettings!!.settingsImageRecognitionAccuracyThreshold)

        binding.settingsAdvancedAccuracyThreshold.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty or unparseable text yields null and the keystroke is ignored, leaving the
                // stored threshold unchanged.
                var value = binding.settingsAdvancedAccuracyThreshold.getValueAsFloat()
                if (value == null) {
                    return
                }

                // Values above 1 are capped; for example, typing 1.5 stores 1.0, while the field
                // text itself is not rewritten.
                if (value > 1.0f) {
                    value = 1.0f
                }
                // Saves only when the capped value differs from the stored one, so repeated events
                // for the same number add no update.
                if (storeSettings!!.settingsImageRecognitionAccuracyThreshold != value) {
                    storeSettingsChanged("Modified accuracy threshold") {
                        storeSettings!!.settingsImageRecognitionAccuracyThreshold = value
                    }
                }
            }
        })

        ////// SAMPLING
        binding.samplingHeader.isVisible = isLicensedForTemp()
        // The header is the s_sampling string with the app name filled in.
        binding.samplingHeader.text = String.format(
            getString(R.string.s_sampling), getString(
                R.string.app_name
            )
        )

        ////// FREQUENCY
        binding.divSamplingFrequency.isVisible = isLicensedForTemp()
        // The text is set before its watcher exists, so showing the stored frequency does not save
        // it again.
        binding.settingsAdvancedFrequency.setText(storeSettings!!.settingsTemperatureFrequency.toString())



        ////// FREQUENCY
        binding.settingsAdvancedFrequency.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Runs on every keystroke, so typing 12 saves 1 and then 12. Empty text and 0 both
            // become 1, and text that is not an integer, such as a lone minus sign, returns
            // without saving.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val frequencyString = binding.settingsAdvancedFrequency.text.toString()
                var frequency = if (TextUtils.isEmpty(frequencyString)) {
                    1
                } else {
                    val frequencyValue = frequencyString.toIntOrNull() ?: return
                    if (frequencyValue != null && frequencyValue == 0) {
                        1
                    } else {
                        Integer.parseInt(frequencyString)
                    }
                }
                // Compared before saving, so retyping the stored number triggers no update.
                if (storeSettings!!.settingsTemperatureFrequency != frequency) {
                    storeSettingsChanged("Modified frequency") {
                        storeSettings!!.settingsTemperatureFrequency = frequency
                    }
                }
            }
        })

        ////// SAMPLE SIZE
        binding.divSampleSize.isVisible = isLicensedForTemp()
        binding.settingsAdvancedSampleSize.setText(storeSettings!!.settingsTemperatureSampleSize.toString())

        ////// SAMPLE SIZE
        binding.settingsAdvancedSampleSize.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Same rules as frequency: empty text or 0 saves 1, a non-integer ends the handler,
            // and any other integer is saved when it differs from the stored size.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val sampleString = binding.settingsAdvancedSampleSize.text.toString()
                val sampleSize = if (TextUtils.isEmpty(sampleString)) {
                    1
                } else {
                    val sampleSizeValue = sampleString.toIntOrNull() ?: return
                    if (sampleSizeValue != null && sampleSizeValue == 0) {
                        1
                    } else {
                        Integer.parseInt(sampleString)
                    }
                }
                if (storeSettings!!.settingsTemperatureSampleSize != sampleSize) {
                    storeSettingsChanged("Modified sample size") {
                        storeSettings!!.settingsTemperatureSampleSize = sampleSize
                    }
                }
            }
        })

        binding.userSessionTimeoutLabel.setOnClickListener {
            showUserSessionDialog()
        }



        /////////////////////////////// USER MANAGEMENT //////////////////////////////

        if (Preferences.isNomeLoginMode()) {
            // In nome login mode the enforce-PINs row is hidden and enforcePinsListener is never
            // assigned.
            binding.layoutEnforcePins.setGone(true)
        } else {
            // Kept as a named listener so setEnforcePins and rejectSwitchChange can detach it and
            // attach it again around programmatic changes.
            enforcePinsListener = MySwitch.OnStateChangedListener { isChecked ->
                val enabled = isChecked == SWITCH_ENABLED

                if (UserDefaultsHelper.getInstance(context)
                        .userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId
                ) {
                    // With partner-id sign-in the change is applied without any user check.
                    proceedWithEnforcePinsChange(enabled)
                } else {
                    if (UserDefaultsHelper.getInstance(activity)
                            .canModifyStoreSettings()
                    ) {
                        // refresh the signed-in user while the session has time remaining
                        val userSession = UserSessionUseCase.getUserSession().executeAsOneOrNull()
                        if (userSession != null) {
                            val userId = userSession.userId
                            if (userId != null && userSession.remainingTime > Duration.ZERO) {
                                UserUseCase.getUser(userId)
                            }
                        }
                        // Asks a user to pick themselves and applies the change only if that user
                        // holds the permission code given here; an abort or a user without it
                        // reverts the switch.
                        requireUserWithPermission(
                            6,
                            onHasPermission = {
                                proceedWithEnforcePinsChange(enabled)
                            },
                            onNoPermission = {
                                rejectSwitchChange(binding.switchEnforcePins, enabled, enforcePinsListener)
                            })
                    } else {
                        // Without the right to modify store settings, the switch flips back at
                        // once and a warning is shown.
                        rejectSwitchChange(binding.switchEnforcePins, enabled, enforcePinsListener)
                    }
                }
            }

            // initialize the current setting
            setEnforcePins(sharedSettings.enforcePins)
            binding.switchEnforcePins.setOnStateChangedListener(enforcePinsListener)

        }

        binding.layoutManageUsers.setOnClickListener {
            manageUsers()
        }


        binding.layoutChangeMyPin.setOnClickListener {
            changePin()
        }


        // Runs last, so the enabled states reflect the store-settings permission after all
        // controls are filled.
        updateControlsFromPermissions()
    }

    /**
     * Assigned only outside nome login mode; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var enforcePinsListener: MySwitch.OnStateChangedListener

    /**
     * Sets the switch without firing its listener, and enables the change-PIN row only while PINs
     * are enforced, greying its text otherwise.
     */
    private fun setEnforcePins(enabled: Boolean) {
        binding.switchEnforcePins.setOnStateChangedListener(null)
        binding.switchEnforcePins.setChecked(enabled)
        binding.switchEnforcePins.setOnStateChangedListener(enforcePinsListener)
        binding.layoutChangeMyPin.isEnabled = enabled
        binding.textChangeMyPin.setTextColor(if (binding.layoutChangeMyPin.isEnabled) Color.BLACK else Color.GRAY)
    }

    /**
     * Saves first, then updates the switch and the change-PIN row; turning enforcement on also
     * shows the default PIN message.
     */
    private fun proceedWithEnforcePinsChange(enabled: Boolean) {
        storeSettingsChanged("Modified Enforce Pins") {
            sharedSettings.enforcePins = enabled
        }
        setEnforcePins(enabled)
        if (enabled) {
            showDefaultPinAlert()
        }
    }

    // restores the switch without notifying its listener and tells the user the change is not allowed
    private fun rejectSwitchChange(
        mySwitch: MySwitch,
        enabled: Boolean,
        listener: MySwitch.OnStateChangedListener
    ) {
        mySwitch.setOnStateChangedListener(null)
        // Sets the opposite of the requested state, which is the state the switch had before the
        // tap.
        mySwitch.setChecked(!enabled)
        mySwitch.setOnStateChangedListener(listener)
        showPermissionWarning()
    }

    /**
     * False when there is no current store or its licensed modules are null; otherwise both the
     * store license and the app's modules must contain Temp.
     */
    private fun isLicensedForTemp(): Boolean {
        var isLincesedForModule = false
        EntityManager.currentStore()?.let {
            it.getLicensedModules()?.let { licensedModules ->
                isLincesedForModule = licensedModules.contains(AppModule.Temp)
            }
        }
        return isLincesedForModule && appModules.contains(AppModule.Temp)
    }

    private fun isTaskReschedulingAvailable(): Boolean {
        return Preferences.isNomeLoginMode()
    }

    private fun selectInventoryMenu() {
        (activity ?: return).runOnUiThread { (activity as MainActivity?)!!.goToHomePage() }
    }

    /**
     * Partner-id sign-in outside nome login mode opens the screen with no user. Otherwise it uses
     * the user of a still-active session, and picks a user only when there is none.
     */
    private fun manageUsers() {
        if (!Preferences.isNomeLoginMode() && UserDefaultsHelper.getInstance(context)
                .userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId
        ) {
            proceedToManageUsers(null)
        } else {
            // refresh the signed-in user while the session has time remaining
            var user: User? = null
            val userSession = UserSessionUseCase.getUserSession().executeAsOneOrNull()
            if (userSession != null) {
                val userId = userSession.userId
                if (userId != null && userSession.remainingTime > Duration.ZERO) {
                    user = UserUseCase.getUser(userId)
                }
            }

            if (user != null) {
                proceedToManageUsers(user)
            } else {
                requireAuthenticatedUserForManageUsers()
            }
        }
    }

    private fun requireAuthenticatedUserForManageUsers() {
        // Users are loaded for the current store's number. An abort shows the permission warning
        // and stays on this screen, while a picked user opens Manage Users with that user.
        var users = UserUseCase.getUsers(EntityManager.currentStore()!!.number)
        if (users.isEmpty()) {
            // with no existing users, proceed without picking one
            this.proceedToManageUsers(null)
        } else {
            val loggedInUserContext = LoggedInOperatingUserContext()

            val fragmentActivity = requireActivity()
            val pickOutput = fragmentActivity.startModalsFlow(
                AppPickUserInput(
                    users = users
                ),
                loggedInUserContext.PickUserFlow()
            )

            // The pick flow is treated as never emitting PickedSignedInUser; if it does, the
            // handler throws.
            pickOutput.subscribe {
                when (it) {
                    PickUserOutput.Aborted -> showPermissionWarning()
                    is PickUserOutput.PickedUser -> this.proceedToManageUsers(it.selectedUser)
                    is PickUserOutput.PickedSignedInUser -> throw IllegalStateException("should not get here")
                }
            }.addTo(compositeDisposable)
        }
    }

    private fun proceedToManageUsers(user: User?) {
        // With no user, the session id is passed as an empty string.
        val userSessionId: String = user?.id?.key ?: ""
        val manageUsersFragment = ManageUserFragment.newInstance(
            userSessionId,
            UserDefaultsHelper.getInstance(context)
                .userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId,
            Preferences.isNomeLoginMode(),
            NomeMpSettings.nomeLoginRequired ?: false,
            EntityManager.currentStore()!!.number,
            EntityManager.currentStore()!!.displayName,
            getLastSelectedTenant(UserDefaults())!!.tenantId,
            sharedSettings.enforcePins
        )

        // Replaces the main frame under the back-stack name manageUsers; commitAllowingStateLoss
        // lets this run even after the activity saved its state, and then the transaction is not
        // kept on restore.
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.main_frame, manageUsersFragment)
        transaction.addToBackStack("manageUsers")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Starts the change-PIN modal flow for the current store. It passes the enforce-PINs flag read
     * from new shared settings for that store number, and subscribes only to run the flow, without
     * using its output.
     */
    private fun changePin() {
        val fragmentActivity = requireActivity()
        val storeNumber = EntityManager.currentStore()!!.number
        val loggedInUserContext = LoggedInOperatingUserContext()

        val changePinActivity = fragmentActivity.startModalsFlow(
            storeNumber,
            loggedInUserContext.ChangePinFlow(
                NomeMpSharedSettings(EntityManager.currentStore()!!.number).enforcePins
            )
        )

        changePinActivity.subscribe().addTo(compositeDisposable)
    }

    /**
     * Show simple alert dialog.
     */
    private fun showDefaultPinAlert() {
        // The fixed default PIN string is substituted into the default_pin_message text, and the
        // button handler just returns true.
        UIAlertView.showAlertWithTitle(
            requireActivity(),
            getString(R.string.info),
            String.format(getString(R.string.default_pin_message), "A1234")
        ) { true }
    }

    /**
     * Show simple alert dialog.
     */
    private fun showPermissionWarning(onCompletion: () -> Unit = {}) {
        // onCompletion runs when the alert's button handler fires; every caller in this class uses
        // the empty default.
        UIAlertView.showAlertWithTitle(
            requireActivity(),
            getString(R.string.warning),
            getString(R.string.permission_denied_message)
        ) {
            onCompletion()
            true
        }
    }

    /**
     * Opens a user picker over the current store's users with adding turned off. It then checks
     * the picked user with UserUseCase.hasPermission, passing the login mode, the nome login
     * requirement and the requested permission. An abort counts as no permission.
     */
    private fun requireUserWithPermission(
        permission: Int,
        onHasPermission: () -> Unit,
        onNoPermission: () -> Unit
    ) {
        val fragmentActivity = requireActivity()
        val pickOutput = fragmentActivity.startModalsFlow(
            AppPickUserInput(
                users = UserUseCase.getUsers(EntityManager.currentStore()!!.number),
                addUserAllowed = false
            ),
            LoggedInOperatingUserContext().PickUserFlow()
        )

        pickOutput.subscribe {
            when (it) {
                PickUserOutput.Aborted -> onNoPermission()
                is PickUserOutput.PickedUser -> {
                    if (UserUseCase.hasPermission(
                            it.selectedUser,
                            2,
                            Preferences.isNomeLoginMode(),
                            NomeMpSettings.nomeLoginRequired,
                            permission
                        )
                    ) {
                        onHasPermission()
                    } else {
                        onNoPermission()
                    }
                }
                is PickUserOutput.PickedSignedInUser -> throw IllegalStateException("should not get here")
            }
        }.addTo(compositeDisposable)
    }

    private fun showUserSessionDialog() {
        fun proceedAfterPinValidation() {
            showUserSessionTimeoutDialog()
        }

        // Acts only in nome login mode or when sign-in is not by partner id; in the remaining case
        // the tap does nothing.
        if (Preferences.isNomeLoginMode() || !(UserDefaultsHelper.getInstance(context)
                .userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId)
        ) {
            // Both the stored right to modify store settings and a picked user holding the
            // permission are needed before the timeout picker opens.
            if (UserDefaultsHelper.getInstance(activity).canModifyStoreSettings()) {
                // refresh the signed-in user while the session has time remaining
                val userSession = UserSessionUseCase.getUserSession().executeAsOneOrNull()
                if (userSession != null) {
                    val userId = userSession.userId
                    if (userId != null && userSession.remainingTime > Duration.ZERO) {
                        UserUseCase.getUser(userId)
                    }
                }
                requireUserWithPermission(
                    6,
                    onHasPermission = {
                        proceedAfterPinValidation()
                    },
                    onNoPermission = {
                        showPermissionWarning()
                    })
            } else {
                showPermissionWarning()
            }
        }
    }

    private fun showUserSessionTimeoutDialog() {
        // The picker works in whole seconds held in an Int.
        var durationSeconds = sharedSettings.userSessionTimeout.inWholeSeconds.toInt()
        val alertDialog = AlertDialog.Builder(context, R.style.WrapContentDialogTheme)
        val picker = DurationPicker(requireContext()).apply {
            enableSeconds = true
            // 86399 seconds, that is 23:59:59, is the largest duration the picker allows, and 0 is
            // the smallest.
            maxValue = 23 * 3600 + 59 * 60 + 59
            minValue = 0
            gravity = Gravity.CENTER
            duration = durationSeconds
        }
        alertDialog.setView(picker)
            .setTitle(R.string.user_session_timeout)
            .setPositiveButton(
                R.string.done
            ) { _, _ ->
                storeSettingsChanged("Modified User Session Timeout") {
                    // Turns the picker's Int seconds back into a Duration, so 90 becomes 1m 30s;
                    // the label is then refreshed from the saved value.
                    sharedSettings.userSessionTimeout = picker.duration.seconds
                }
                binding.userSessionTimeoutLabel.text = sharedSettings.userSessionTimeout.toHMSTimeString()
            }
            .setNeutralButton(
                R.string.cancel
            ) { _, _ -> }
            .create()

        alertDialog.show()
    }

    /**
     * The only request code used; showPopup acts on a click only when it is called with this code.
     */
    private val MEASUREMENT_MODE_REQUEST_CODE = 2


    /**
     * Built in onCreate with one entry per measurement mode.
     */
    private var measurementModeChoice: Array<PopUpItem>? = null

    /**
     * This and the next three screens each replace the main frame and are added to the back stack,
     * so Back returns to this screen.
     */
    private fun gotoOfflineRecognitionSettings() {
        val fragment = OfflineRecognitionSettingFragment()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_frame, fragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    private fun viewEnableDisableTasks() {
        val fragment = EnableDisableTasksFragment()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_frame, fragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    private fun viewTaskRescheduling() {
        val fragment = RescheduleTasksFragment()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_frame, fragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    private fun viewTimeIntervals() {
        val fragment = EditScheduleFragment()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_frame, fragment)
        // This entry is named EditScheduleFragment, while the three entries above are unnamed.
        transaction.addToBackStack("EditScheduleFragment")
        transaction.commitAllowingStateLoss()
    }

    private fun showPopup(
        ctx: Context?,
        v: View,
        element: Array<PopUpItem>,
        cancel: Boolean,
        requestCode: Int
    ) {
        val pw = IPhoneStylePopupWindow(requireActivity(), true, true)
        val itemClickListener =
            IPhoneStylePopupWindow.OnItemClickListener { button ->
                val position = (button as Button).tag as Int
                // A tag of -1 is ignored; any other tag is the element index set when the buttons
                // were added below.
                if (position == -1) return@OnItemClickListener
                if (requestCode == MEASUREMENT_MODE_REQUEST_CODE) {
                    // set the text
                    binding.measurementModeText.text = element[position].key
                    // Shows the chosen entry's key at once and saves its value; for example, index
                    // 1 shows ItemList's display text and stores MeasurementMode.ItemList.value.
                    storeSettingsChanged("Modified Measurement Mode") {
                        storeSettings!!.settingsMeasurementMode = element[position].value as String
                    }
                }

            }


        // Add cancel button
        if (cancel) pw.addCancelButton(
            ctx!!.getString(R.string.cancel),
            itemClickListener
        )

        // Add main buttons
        if (element.isNotEmpty()) {
            // Each button's tag is its index in element, which the click handler uses to find the
            // choice; ctx must be non-null whenever cancel is true, because the cancel label is
            // read from it.
            for (i in element.indices) pw.addButton(
                element[i].key,
                i,
                itemClickListener
            )
        }

        // The popup is anchored to the bottom of the window of the tapped view.
        pw.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    /**
     * resetAll changes only the title, and both cases show the same message; the only caller here
     * uses the default false.
     */
    private fun updateConfiguration(activity: Activity?, resetAll: Boolean = false) {
        val titleString: String
        val messageString: String
        if (resetAll) {
            titleString = requireActivity().getString(R.string.Reset_Products_Locations)
            messageString =
                requireActivity().getString(R.string.this_will_update_the_current_location_to_the_latest_product_configuration_measurements_are_backed_up_and_restored)
        } else {
            titleString = requireActivity().getString(R.string.update_location_configuration)
            messageString =
                requireActivity().getString(R.string.this_will_update_the_current_location_to_the_latest_product_configuration_measurements_are_backed_up_and_restored)
        }
        UIAlertView.showAlertWithTitle(
            activity,
            titleString,
            messageString,
            requireActivity().getString(R.string.cancel),
            requireActivity().getString(R.string.proceed)
        ) {
            // Proceed starts the sync for the store that owns these settings; if there is no
            // store, nothing happens.
            storeSettings?.store?.let { forceUpdateConfiguration(it) }
            false
        }
    }

    private fun updateControlsFromPermissions() {
        val userDefaults = UserDefaultsHelper.getInstance(activity)
        // Only these four controls follow the permission here, and they are enabled again when it
        // is granted.
        if (userDefaults.canModifyStoreSettings() == false) {
            binding.switchAccuracyDisplay.isEnabled = false
            binding.settingsAdvancedAccuracyThreshold.isEnabled = false
            binding.settingsAdvancedFrequency.isEnabled = false
            binding.settingsAdvancedSampleSize.isEnabled = false
        } else {
            binding.switchAccuracyDisplay.isEnabled = true
            binding.settingsAdvancedAccuracyThreshold.isEnabled = true
            binding.settingsAdvancedFrequency.isEnabled = true
            binding.settingsAdvancedSampleSize.isEnabled = true
        }
    }

    /**
     * Initialized in onCreate from the current store number; holds enforcePins and
     * userSessionTimeout.
     */
    lateinit var sharedSettings : NomeMpSharedSettings

    /**
     * All store and shared setting edits on this screen pass through here with a reason. The
     * change itself goes as the callback to SettingsManager.updateStoreSettings, together with the
     * current storeSettings, which must be non-null.
     */
    fun storeSettingsChanged(reason: String, callback: () -> Unit) {
        SettingsManager.updateStoreSettings(
            requireContext(),
            this.storeSettings!!,
            reason,
            true,
            true,
            callback
        )
    }

    companion object {
        /**
         * The state MySwitch reports when turned on; each switch listener compares its Int state
         * against it.
         */
        private const val SWITCH_ENABLED = 1
    }
}
