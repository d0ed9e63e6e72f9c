/*
 * Builds a device settings screen that loads stored preferences into switches, text fields and
 * radio buttons, and saves each user change straight back to preferences. onCreateView inflates
 * the binding and calls initializeComponents, which runs one setup method per section; each method
 * only attaches listeners that act later. Dropbox linking spans two callbacks: a click starts
 * OAuth and sets dropboxAuthenticationStatus to Authenticating, then onResume uses that flag once
 * to store the returned token or report failure. The contact-email switch also spans two
 * callbacks, a permission request and onRequestPermissionsResult, both keyed on request code 3.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package com.bridabex.subtemp.settings

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dropbox.core.android.Auth
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.FragmentDeviceSettingsBinding
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.permissions.PermissionUtils
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.extentions.getLicensedModules
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.signinviews.SignInState
import com.bridabex.subtemp.signinviews.fingerprint.FingerPrintAuthorization
import com.bridabex.subtemp.utilities.DropBoxTokenRevokeAsyncTask
import com.bridabex.subtemp.utilities.DropboxAuthenticationStatus
import com.bridabex.subtemp.utilities.DropboxClientFactory
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.clearEncryptTenant
import com.bridabex.subtemp.utilities.clearEncyrptedAccessCode
import com.bridabex.subtemp.utilities.getFingerPrintOptions
import com.bridabex.subtemp.utilities.getSendEmailsUsingDeviceClient
import com.bridabex.subtemp.utilities.isEnabledFingerPrintAlert
import com.bridabex.subtemp.utilities.setEnabledFingerPrintAlert
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.subtemp.utilities.setFingerPrintOptions
import com.bridabex.subtemp.utilities.setSendEmailsUsingDeviceClient
import com.bridabex.temperature.models.TemperatureScale

open class DeviceSettingsFragment: BaseFragment() {
    /**
     * The value passed to each switch's state listener is compared with SWITCH_ENABLED, and any
     * other value counts as off.
     */
    companion object {
        // static member variables go here
        const val SWITCH_ENABLED = 1
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is destroyed.
     */
    private var _binding: FragmentDeviceSettingsBinding? = null

    // Instance Variables
    private var lDialog: AlertDialog? = null
    /**
     * The OAuth return is handled in onResume only while this is Authenticating. onResume then
     * sets it back to None, so a later resume does not handle the same return again.
     */
    private var dropboxAuthenticationStatus: DropboxAuthenticationStatus? = DropboxAuthenticationStatus.None

    // Computed Properties
    private fun clearEncryptionPrefs() { UserDefaults().clearEncyrptedAccessCode(); UserDefaults().clearEncryptTenant() }
    /**
     * Recomputed on every access rather than cached, so each check sees the current module set.
     */
    private val appModules: Set<AppModule> get() { return AppModule.getModules()}
    /**
     * Throws a NullPointerException if used outside the view lifecycle, for example from a dialog
     * callback after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * True only when the current store licenses Temp and the app's module set also contains Temp.
     * A null store gives false. If the store licenses Temp but the module set lacks it, the result
     * is false.
     */
    private val licensedForTemp: Boolean
        get() {
            var licensedForTemp = EntityManager.currentStore()?.getLicensedModules()?.contains(AppModule.Temp) ?: false
            licensedForTemp = licensedForTemp && appModules.contains(AppModule.Temp)
            return licensedForTemp
        }


    // //////////////////////////////////////////////////
    //  MARK: Initialization
    // //////////////////////////////////////////////////
    override fun onAttach(context: Context) {
        super.onAttach(requireContext())

    }

    // //////////////////////////////////////////////////
    //  MARK: View Setup
    // //////////////////////////////////////////////////
    @SuppressLint("InflateParams")
    override fun onCreateView(inflate: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // breadcrumbs to track
        Diagnostics.leaveBreadcrumb("DeviceSettingsFragment")
        // Inflate the layout for this fragment
        _binding = FragmentDeviceSettingsBinding.inflate(inflate, container, false)
        // Must run after _binding is assigned, because every setup step reads binding.
        initializeComponents()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * One UserDefaults instance is shared by the general, contact and miscellaneous sections; the
     * other sections create their own. activity!! throws if the fragment is detached.
     */
    private fun initializeComponents() {
        val defaults = UserDefaults()
        initActionBar(activity!!, binding.parentView)
        setUpGeneralSection(defaults)
        setUpContactInfoSection(defaults)
        setUpMeasurementsSection()
        setUpAdvancedSection()
        setUpMiscellaneousSection(defaults)
        setUpClientEmailSection()
    }

    override fun initActionBar(ctx: Context, parentView: LinearLayout) {
        super.initActionBar(ctx, parentView)
        // Called after super so the action bar that super sets up exists before the back button is
        // shown.
        showBackButton()
    }

    //endregion
    //region "Actions"
    private fun setUpAdvancedSection() {
        binding.sendLogContainer.setOnClickListener {
            val support = Intent(activity, SupportNotificationActivity::class.java)
            startActivity(support)
        }
        // Opens the diagnostics screen inside this activity's main frame, while the support row
        // starts a separate activity.
        binding.diagnostics.setOnClickListener { viewDiagnosticsAction() }
    }
    //endregion
    //region "Actions (Setup)"
    private fun setUpClientEmailSection() {
        // The switch shows on only if the contacts permission is granted and the preference is
        // true. If the permission is revoked in system settings, the switch shows off even though
        // the stored preference stays true.
        binding.switchClientEmail.isChecked = PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_CONTACTS) && UserDefaults().getSendEmailsUsingDeviceClient()
        binding.switchClientEmail.setOnStateChangedListener { value: Int ->
            if (value == SWITCH_ENABLED) {
                if (PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_CONTACTS)) {
                    UserDefaults().setSendEmailsUsingDeviceClient(true)
                } else {
                    // With no permission yet, the preference is not written here;
                    // onRequestPermissionsResult writes it only if the user grants access.
                    requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 3)
                }
            } else {
                // Turning the switch off changes only the preference and leaves the permission as
                // it is.
                UserDefaults().setSendEmailsUsingDeviceClient(false)
            }
        }
    }

    /**
     * Each field opens an edit dialog, and the same callback serves both dialog buttons. A null
     * message.obj means cancel and just dismisses. A string saves, updates the field, dismisses
     * and returns true. lDialog holds whichever dialog was opened last and is shared by all three
     * fields.
     */
    private fun setUpContactInfoSection(defaults: UserDefaultsHelper) {

        binding.txtContactInfoName.setText(defaults.contactName())
        binding.txtContactInfoPhone.setText(defaults.contactPhone())
        binding.txtContactInfoEmail.setText(defaults.contactEmail())
        binding.txtContactInfoName.setOnClickListener {
            val callback = Handler.Callback { message: Message ->
                var isHandled = false;
                if (message.obj == null) {
                    if (lDialog != null) {
                        (lDialog as AlertDialog).dismiss()
                    }
                } else {
                    val name = message.obj as String
                    UserDefaultsHelper.getInstance(activity)
                        .setContactName(activity, name)
                    binding.txtContactInfoName.setText(name)
                    if (lDialog != null) {
                        (lDialog as AlertDialog).dismiss()
                    }
                    isHandled = true
                }
                isHandled
            }
            lDialog = UIAlertView.showAlertWithEditTextAndMessage(
                activity,
                getString(R.string.settings_name_label),
                binding.txtContactInfoName.text.toString(),
                true,
                callback,
                callback
            )
        }
        binding.txtContactInfoPhone.setOnClickListener {
            val callback = Handler.Callback { message: Message ->
                var isHandled = false;
                if (message.obj == null) {
                    if (lDialog != null) {
                        (lDialog as AlertDialog).dismiss()
                    }
                } else {
                    val phone = message.obj as String
                    UserDefaultsHelper.getInstance(activity)
                        .setContactPhone(activity, phone)
                    binding.txtContactInfoPhone.setText(phone)
                    if (lDialog != null) {
                        (lDialog as AlertDialog).dismiss()
                    }
                    isHandled = true
                }
                isHandled
            }
            lDialog = UIAlertView.showAlertWithEditTextAndMessage(
                activity,
                getString(R.string.settings_phone_label),
                binding.txtContactInfoPhone.text.toString(),
                true,
                callback,
                callback
            )
        }
        binding.txtContactInfoEmail.setOnClickListener {
            val callback = Handler.Callback { message: Message ->
                var isHandled = false;
                if (message.obj == null) {
                    if (lDialog != null) {
                        (lDialog as AlertDialog).dismiss()
                    }
                } else {
                    val email = message.obj as String
                    // An empty string is accepted and saved, which clears the email. A non-empty
                    // invalid value, such as "abc", shows a toast, keeps the dialog open and
                    // returns false.
                    if (!TextUtils.isEmpty(email) && !Utilities.isValidEmail(email)) {
                        Toast.makeText(
                            activity,
                            resources.getString(R.string.invalid_email_address),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        UserDefaultsHelper.getInstance(activity)
                            .setContactEmail(activity, email)
                        binding.txtContactInfoEmail.setText(email)
                        if (lDialog != null) {
                            (lDialog as AlertDialog).dismiss()
                        }
                        isHandled = true
                    }
                }
                isHandled
            }
            lDialog = UIAlertView.showAlertWithEditTextAndMessage(
                activity,
                getString(R.string.settings_email),
                binding.txtContactInfoEmail.text.toString(),
                true,
                callback,
                callback
            )
        }
    }


    private fun setUpGeneralSection(defaults: UserDefaultsHelper) {
        // Visibility depends only on the Temp module being in the app's module set, not on the
        // store license.
        binding.dropboxcontainer.visibility = if (appModules.contains(AppModule.Temp)) View.VISIBLE else View.GONE
        binding.dropboxcontainer.setOnClickListener {
            val accessToken = UserDefaultsHelper.getInstance(context).dropboxAccessToken()
            // Having no stored token starts linking; having one offers to unlink instead.
            if (accessToken == null) {
                // Set before OAuth starts so onResume can recognize the return from the Dropbox
                // flow.
                dropboxAuthenticationStatus = DropboxAuthenticationStatus.Authenticating
                Auth.startOAuth2Authentication(
                    requireActivity(),
                    activity!!.getString(R.string.dropbox_app_key)
                )
            } else {
                showUnlinkDropboxDialog(accessToken)
            }
        }

        // Checked only when all three conditions hold: the stored flag is on, the device supports
        // fingerprints, and the stored option is enabled or skipped.
        binding.enableFingerprint.isChecked = defaults.isEnabledFingerPrintAlert() // check if the user enabled the fingerprint
                && FingerPrintAuthorization.checkFingerPrintSupportedOnThisDevice() // check if the device is supported fingerprint
                && (defaults.getFingerPrintOptions() == SignInState.FingerPrintOptions.enabled || defaults.getFingerPrintOptions() == SignInState.FingerPrintOptions.skipped)// check if the user enable fingerprint in option which is enabled or skipped will have the preference.
        if (!FingerPrintAuthorization.checkFingerPrintSupportedOnThisDevice()) {
            binding.enableFingerprint.fixate(true)
        }

        // Turning the switch on saves nothing until the user confirms OK. OK stores the enabled
        // flag and the enabled option, then signs the user out. Cancel returns false and writes
        // nothing. Turning the switch off clears the encrypted access code and tenant and turns
        // the flag off, without signing out.
        binding.enableFingerprint.setOnStateChangedListener { value: Int ->
            if (value == SWITCH_ENABLED) {
                if (activity != null) {
                    UIAlertView.showAlertWithTitle(
                        activity,
                        activity!!.getString(R.string.sign_out),
                        activity!!.getString(R.string.you_will_be_signout_to_signin_again),
                        activity!!.getString(R.string.cancel),
                        activity!!.getString(R.string.ok),
                        {
                            false
                        })
                    { _: Message? ->
                        UserDefaults().setEnabledFingerPrintAlert(true)
                        UserDefaults().setFingerPrintOptions(SignInState.FingerPrintOptions.enabled)
                        signOutUser()
                        false
                    }
                }
            } else {
                clearEncryptionPrefs()
                UserDefaults().setEnabledFingerPrintAlert(false)
            }
        }
    }

    private fun setUpMeasurementsSection() {
        val scaleDefault = TemperatureScale.scaleDefault()
        // Both buttons are set from the stored default, so a default that is neither scale leaves
        // both unchecked.
        binding.actionItemFahrenheitButton.isChecked = scaleDefault == TemperatureScale.Fahrenheit
        binding.actionItemCelsiusButton.isChecked = scaleDefault == TemperatureScale.Celsius
        val temperatureChangeHandler =
            View.OnClickListener { view: View ->
                if ((view as RadioButton).isChecked) {
                    // Stores the tag string of the clicked button, and only when that button is
                    // now checked.
                    UserDefaultsHelper.getInstance(activity).setTemperatureScale(view.getTag() as String)
                }
            }
        binding.actionItemFahrenheitButton.setOnClickListener(temperatureChangeHandler)
        binding.actionItemCelsiusButton.setOnClickListener(temperatureChangeHandler)
    }

    private fun setUpMiscellaneousSection(defaults: UserDefaultsHelper) {
        // The section and its divider are both hidden unless the app is licensed for Temp.
        binding.miscellaneousSection.visibility = if (licensedForTemp) View.VISIBLE else View.GONE
        binding.divAutoExpandTemplog.visibility = if (!licensedForTemp) View.GONE else View.VISIBLE
        binding.autoExpandTemplog.isChecked = defaults.shouldAutoExpandTempLog()
        // Each state change saves immediately, true for the enabled value and false for any other.
        binding.autoExpandTemplog.setOnStateChangedListener { value: Int ->
            if (value == SWITCH_ENABLED) {
                UserDefaultsHelper.getInstance(activity)
                    .setAutoExpandTempLog(activity, true)
            } else {
                UserDefaultsHelper.getInstance(activity)
                    .setAutoExpandTempLog(activity, false)
            }
        }
    }


    private fun showUnlinkDropboxDialog(accessToken: String){
        UIAlertView.showAlertWithTitle(
            activity,
            activity!!.getString(R.string.link_to_dropbox),
            String.format(
                activity!!.getString(R.string.s_is_already_linked_to_dropbox_account_would_you_like_to_unlink_your_account),
                getString(R.string.app_name)
            ),
            activity!!.getString(R.string.cancel),
            activity!!.getString(R.string.unlink),
            null
        ) {
            // The client is built from the token before the token is cleared. The revoke then runs
            // asynchronously and the shared client is reset. The local token is cleared whatever
            // the revoke's outcome.
            val dropboxClient = DropboxClientFactory.init(accessToken)
            UserDefaultsHelper.getInstance(context).setDropboxAccessToken(null)
            DropBoxTokenRevokeAsyncTask(dropboxClient).execute()
            DropboxClientFactory.resetClient()
            false
        }
    }


    private fun signOutUser(){
        if (activity != null) {
            // The cast throws a ClassCastException if the host activity is not a MainActivity.
            AuthorizationService().signOutFromViewController(activity as MainActivity, this)
        }
    }

    //endregion
    //region "Actions"
    private fun viewDiagnosticsAction() {
        // commitAllowingStateLoss lets the transaction commit even after state is saved, though it
        // may then be lost if the activity is restored.
        val fragment: Fragment = SIDiagnosticsSettingsFragment()
        activity!!.supportFragmentManager.beginTransaction()
            .replace(R.id.main_frame, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    //endregion
    //region "Lifecycle"
    override fun onResume() {
        super.onResume()
        // Returns early without touching the Dropbox flag, so the pending return is handled on a
        // later resume when the context is valid.
        if (!isContextValid()) return
        if (dropboxAuthenticationStatus == DropboxAuthenticationStatus.Authenticating) {
            // Reset first so that a failed or cancelled flow is handled only once.
            dropboxAuthenticationStatus = DropboxAuthenticationStatus.None;

            val accessToken = UserDefaultsHelper.getInstance(context).dropboxAccessToken()
            if (accessToken == null) {
                // The Dropbox SDK returns the token from the last OAuth flow, or null when the
                // user cancelled or the flow failed.
                val token = Auth.getOAuth2Token();
                if (token != null){
                    UserDefaultsHelper.getInstance(context).setDropboxAccessToken(token)
                    UIAlertView.showAlertWithTitle(
                        activity, activity!!.getString(R.string.link_to_dropbox),
                        activity!!.getString(R.string.s_is_sucessfully_linked_to_your_dropbox_account),
                        activity!!.getString(R.string.ok), null, null
                    )
                } else {
                    UIAlertView.showAlertWithTitle(
                        activity, activity!!.getString(R.string.dropbox_account_not_linked),
                        activity!!.getString(R.string.this_app_was_not_linked_to_dropbox),
                        activity!!.getString(R.string.ok), null, null
                    )
                }
            }else {
                // If a token is already stored when the flow returns, the user is offered the
                // unlink dialog.
                showUnlinkDropboxDialog(accessToken)
            }
        }
    }

    //endregion
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // 3 is the request code used for the contacts permission above
        if (requestCode == 3) {
            // grantResults can be empty when the request is interrupted, and the switch then stays
            // off. Only the first result is checked because only one permission was requested.
            binding.switchClientEmail.isChecked = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (binding.switchClientEmail.isChecked) {
                // On denial the stored preference is left unchanged.
                UserDefaults().setSendEmailsUsingDeviceClient(true)
            }
        }
    }
}
