/*
 * A settings screen that shows and edits account-level options of the current store: switches, two
 * choice popups and two threshold text fields. onCreateView first builds the popup choice labels
 * from string resources, then initializeComponents copies account values into the views and
 * attaches listeners. The binding is usable only between onCreateView and onDestroyView. Most
 * edits mutate the account inside AccountManager.updateAccount, but the illogical-alert switch and
 * both threshold fields write inside RealmService update blocks. Temperature rows are shown only
 * when both the store's licensed modules and AppModule.getModules contain Temp.
 */
package com.bridabex.subtemp.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.bridabex.subtemp.AppDelegate
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.AccountManager
import com.bridabex.subtemp.databinding.FragmentAccountSettingsBinding
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Account
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreSettings
import com.bridabex.subtemp.realm.pojos.extentions.licensedModules
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.settings.notifications.activity.NotificationRulesActivity
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.TemperatureOffset
import com.bridabex.temperature.models.TemperatureScale

class AccountSettingsFragment : BaseFragment() {

    /**
     * Grace period choices in minutes. The array is empty until onCreateView fills it.
     */
    private var timeFramesGracePeriodChoices: Array<PopUpItem> = arrayOf()

    private var _binding: FragmentAccountSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     * Listeners that use it must only fire while the view exists.
     */
    private val binding: FragmentAccountSettingsBinding
        get() {
            return _binding!!
        }
    /**
     * Retention choices whose values 60, 90 and 120 are written to removeMeasurementsAfter.
     */
    private var tempRemoveChoices: Array<PopUpItem> = arrayOf()
    /**
     * Re-queries EntityManager on every access, so storeSettings and account follow whichever
     * store is current at the moment of the call rather than one captured earlier.
     */
    val currentStore: Store
        get() {
            return EntityManager.currentStore()
        }
    val storeSettings: StoreSettings
        get() {
            return currentStore.storeSettings
        }
    private val account: Account
        get() {
            return currentStore.account
        }

    /**
     * Format strings with one numeric placeholder. They are assigned in onCreateView before
     * initializeComponents reads them; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var afterFmt: String
    private lateinit var byMins: String

    /**
     * MEASUREMENTS_REMOVE_REQUEST_CODE and SWITCH_ENABLED share the value 1. They are compared in
     * separate places: popup request codes in one, switch states in the other.
     */
    companion object {
        const val MEASUREMENTS_REMOVE_REQUEST_CODE = 0x01
        const val EXTEND_TIMEFRAMES_GRACE_PERIOD_CODE = 0x03
        const val SWITCH_ENABLED = 0x01
    }

    override fun initActionBar(ctx: Context, parentView: LinearLayout) {
        super.initActionBar(ctx, parentView)

        showBackButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment instance, and so its fields, across configuration changes, while the
        // view and binding are still rebuilt each time.
        retainInstance = true
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Diagnostics.leaveBreadcrumb("StoreSettingsFragment")
        _binding = FragmentAccountSettingsBinding.inflate(inflater, container, false)
        afterFmt = getString(R.string.settings_after_date)
        // Each PopUpItem pairs the shown label with the stored value; for example, choosing 90
        // shows afterFmt formatted with 90 and writes 90.
        tempRemoveChoices = arrayOf(
            PopUpItem(String.format(afterFmt, 60), 60),
            PopUpItem(String.format(afterFmt, 90), 90),
            PopUpItem(String.format(afterFmt, 120), 120)
        )
        byMins = getString(R.string.settings_by_mins)

        // Index 0 has a fixed label with value 0, and the 60 entry uses the one-hour label instead
        // of the by-mins format.
        timeFramesGracePeriodChoices = arrayOf(
            PopUpItem(getString(R.string.settings_dont_extend), 0),
            PopUpItem(String.format(byMins, 15), 15),
            PopUpItem(String.format(byMins, 30), 30),
            PopUpItem(getString(R.string.settings_by_one_hour), 60),
        )

        // Must run after the choice arrays and format strings are built, since the labels and
        // popup listeners read them.
        initializeComponents()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initializeComponents() {
        // The initial state is set before the listener is attached.
        binding.switchAutoSignOut.isChecked = account.isAutoSignOutWhenIdle
        binding.switchAutoSignOut.setOnStateChangedListener {
            // The flag changes inside the block given to updateAccount, together with a
            // description string. Enabling also registers auto sign-out with AppDelegate and
            // disabling removes it, so the registration matches the stored flag.
            AccountManager.updateAccount(activity!!, account, "Modified auto signOut",true,true) {
                if (it == SWITCH_ENABLED) {
                    account.isAutoSignOutWhenIdle = true
                    AppDelegate.sharedDelegate().setupAutoSignOutWithAccount(activity, account)
                } else {
                    account.isAutoSignOutWhenIdle = false
                    AppDelegate.sharedDelegate().removeAutoSignOutWithAccount(activity, account)
                }
            }

        }




        // The initial state comes from currentStore.hideProductImageView(), while changes are
        // written to account.isHideProductImage.
        binding.switchHideProductImage.isChecked = currentStore.hideProductImageView()
        binding.switchHideProductImage.setOnStateChangedListener {
            AccountManager.updateAccount(activity!!, account, "Modified Hide Product Images", true, true) {
                account.isHideProductImage = it == SWITCH_ENABLED
            }

        }

        // Temperature section
        binding.sectionMeasurements.visibility = if (isLicensedForTemp()) View.VISIBLE else View.GONE
        binding.divRemove.visibility = if (isLicensedForTemp()) View.VISIBLE else View.GONE
        // Opens the retention popup with a cancel button; showPopup handles the selection by its
        // request code.
        binding.divRemove.setOnClickListener {
            showPopup(activity, it, tempRemoveChoices, true, MEASUREMENTS_REMOVE_REQUEST_CODE)
        }

        // Extend time frames section
        binding.divExtendTimeFrames.visibility =
            if (isLicensedForTemp()) View.VISIBLE else View.GONE
        binding.divExtendTimeFrames.setOnClickListener {
            showPopup(
                activity,
                it,
                timeFramesGracePeriodChoices,
                true,
                EXTEND_TIMEFRAMES_GRACE_PERIOD_CODE
            )
        }
        // Uses the same format as the popup labels, so a stored value of 90 shows the same text as
        // the 90 choice.
        binding.txtRemove.text = String.format(afterFmt, account.removeMeasurementsAfter)
        // Maps the stored value to the popup's labels: 0 gives the don't-extend text, 60 the
        // one-hour text, and any other value the by-mins text with that number, for example 45
        // minutes.
        binding.txtExtendTimeFrames.text = when (account.extendTimeframe) {
            0 -> {
                val fmt = getString(R.string.settings_dont_extend)
                String.format(fmt)
            }
            60 -> {
                val fmt = getString(R.string.settings_by_one_hour)
                String.format(fmt, account.extendTimeframe)
            }
            else -> {
                val fmt = getString(R.string.settings_by_mins)
                String.format(fmt, account.extendTimeframe)
            }
        }
        if (account.extendTimeframe == 60) {
            String.format(getString(R.string.settings_by_one_hour), account.extendTimeframe)
        } else {
            String.format(getString(R.string.settings_by_mins), account.extendTimeframe)
        }

        // Probe warning for hot items section
        binding.divHotItemsProbeWarning.visibility =
            if (isLicensedForTemp()) View.VISIBLE else View.GONE
        binding.switchShowProbeWarning.isChecked = account.isShowUseProbeWarningForHotItems
        binding.switchShowProbeWarning.setOnStateChangedListener {
            AccountManager.updateAccount(activity!!, account, "Modified show probe warning for hot products", true, true) {
                account.isShowUseProbeWarningForHotItems = it == SWITCH_ENABLED
            }
        }

        // Illogical temperature section
        binding.divIllogicalAlert.visibility =
            if (isLicensedForTemp()) View.VISIBLE else View.GONE
        binding.switchShowIllogicalAlert.isChecked = account.isShowIllogicalMeasurementAlert
        binding.switchShowIllogicalAlert.setOnStateChangedListener {
            // Unlike the other switches, this one writes directly in a Realm update using the
            // switch's isChecked, then shows or hides the two threshold rows to match.
            RealmService.getInstance()
                .update { account.isShowIllogicalMeasurementAlert = binding.switchShowIllogicalAlert.isChecked }
            updateThresholdFieldsVisibility(binding.switchShowIllogicalAlert.isChecked)
        }
        // The scale is captured once, and the text watcher converts input with it for as long as
        // this view exists.
        val scale = TemperatureScale.scaleDefault()
        binding.divIllogicalTemp.visibility = if (isLicensedForTemp()) View.VISIBLE else View.GONE
        binding.txtTempThreshold.text = String.format(
            getString(R.string.temperature_threshold),
            scale.stringWithDegree
        )
        // The stored threshold is shown as a distance in the default scale, so no absolute-zero
        // shift applies.
        val offset = TemperatureOffset(account.temperatureIllogicalThreshold)
        binding.edtTempThreshold.setText(
            TemperatureFormatter(
                1,
                TemperatureScale.scaleDefault(),
                false,
                false
            ).formatDistance(offset)
        )

        // The field is filled by setText before this watcher is added, so the initial fill does
        // not write back.
        binding.edtTempThreshold.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                RealmService.getInstance().update {
                    // Empty or unparsable text gives null and nothing is assigned, although the
                    // Realm update block still runs.
                    binding.edtTempThreshold.getValueAsFloat()?.let {
                        // Fahrenheit input goes through TemperatureOffset.fahrenheit to its
                        // Celsius offset, so the stored threshold stays in Celsius whatever the
                        // display scale.
                        val newValue =
                            if (scale == TemperatureScale.Fahrenheit) TemperatureOffset.fahrenheit(
                                it
                            ).celsiusOffSet else it
                        account.temperatureIllogicalThreshold = newValue
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        binding.divIllogicalPpm.visibility = if (isLicensedForTemp()) View.VISIBLE else View.GONE
        // Written on every text change, with the same rule that null input is skipped.
        binding.edtPpmThreshold.setFloatValue(account.ppmIllogicalThreshold)
        binding.edtPpmThreshold.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                RealmService.getInstance().update {
                    binding.edtPpmThreshold.getValueAsFloat()?.let {
                        account.ppmIllogicalThreshold = it.toFloat()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Notification rules setting
        binding.divNotifications.setOnClickListener {
            // Started through the hosting activity, so the result for request code 667 is
            // delivered to the activity, not to this fragment.
            activity?.startActivityForResult(
                Intent(
                    activity,
                    NotificationRulesActivity::class.java
                ), 667
            )
        }

        // Runs after the initial values are set, so permission-based disabling applies to the
        // controls as they were just filled.
        updateControlsFromPermissions()
        initActionBar(activity!!, binding.parentView)
    }

    private val appModules: Set<AppModule>
        get() = AppModule.getModules()

    /**
     * Both checks must pass: the store's licensed modules and the app's module set must each
     * contain Temp.
     */
    private fun isLicensedForTemp(): Boolean {
        val modules = currentStore.licensedModules
        return modules.contains(AppModule.Temp) && appModules.contains(AppModule.Temp)
    }

    private fun showPopup(
        ctx: Context?,
        view: View,
        array: Array<PopUpItem>,
        addCancel: Boolean,
        requestCode: Int
    ) {
        // The popup is built on requireActivity(), and ctx is only used for the cancel label, so
        // addCancel true needs a non-null ctx.
        val popupWindow = IPhoneStylePopupWindow(requireActivity(), true, true)
        popupWindow.apply {
            // One listener serves the cancel and item buttons. Each button's tag is its index into
            // array, and a tag of -1 returns without any change.
            val listener = IPhoneStylePopupWindow.OnItemClickListener {
                val btn = it as Button
                val index = btn.tag as Int
                if (index == -1)
                    return@OnItemClickListener

                // The label updates at once and the value goes through updateAccount; for example,
                // tapping index 1 of the retention choices shows its label and stores 90.
                if (requestCode == MEASUREMENTS_REMOVE_REQUEST_CODE) {
                    binding.txtRemove.text = array[index].key
                    AccountManager.updateAccount(activity!!, account, "Modified temperature measurements remove days", true, true) {
                        account.removeMeasurementsAfter = array[index].value as Int

                    }

                }

                if (requestCode == EXTEND_TIMEFRAMES_GRACE_PERIOD_CODE) {
                    binding.txtExtendTimeFrames.text = array[index].key
                    AccountManager.updateAccount(activity!!, account, "Modified extend time frames grace period", true, true) {
                        account.extendTimeframe = array[index].value as Int

                    }
                }

            }
            if (addCancel) {
                addCancelButton(ctx!!.getString(R.string.cancel), listener)
            }

            for (i in array.indices) {
                // The button tag i is the index the listener reads back.
                addButton(array[i].key, i, listener)
            }
            // Shown at the bottom of the window that holds view.
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Only the auto sign-out switch and the retention label depend on this permission; the other
     * controls are left as they were.
     */
    private fun updateControlsFromPermissions() {
        val udHelper = UserDefaultsHelper.getInstance(activity)
        val canChangeStoreSettings = udHelper.canModifyStoreSettings()
        binding.switchAutoSignOut.isEnabled = canChangeStoreSettings
        binding.txtRemove.isEnabled = canChangeStoreSettings
        binding.txtRemove.setTextColor(if (canChangeStoreSettings) getColor(R.color.colorAccent) else getColor(
            R.color.disbaled_grey))
    }

    /**
     * Called only by the illogical-alert switch; on first load these rows' visibility depends only
     * on the Temp license.
     */
    private fun updateThresholdFieldsVisibility(checked: Boolean) {
        binding.divIllogicalTemp.visibility =
            if (checked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.divIllogicalPpm.visibility =
            if (checked) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
