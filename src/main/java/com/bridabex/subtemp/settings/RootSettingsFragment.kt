/*
 * Shows the root settings screen, where rows open the device, store and account settings fragments
 * in the main frame and, when a current store exists, actions load or save this location's
 * settings in the cloud. Loading starts a full config sync, and once the sync reports completion
 * the store is reassigned and the app returns to the home page. The action bar gets a menu button
 * plus a hidden debug entry, unlocked by repeated taps and a password and kept unlocked across
 * visits. The activity cached in onAttach is used by view setup, dialogs and navigation, and Rx
 * subscriptions live in a disposable that is created in onCreate and disposed in onDestroy.
 */
package com.bridabex.subtemp.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.AccountManager
import com.bridabex.subtemp.database.manager.SettingsManager
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.updateConfigCompletedPublishSubject
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.startSync
import com.bridabex.subtemp.realm.pojos.Account
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.settings.dev.DebugActivity
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getCanViewDebug
import com.bridabex.subtemp.utilities.setCanViewDebug
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class RootSettingsFragment : BaseFragment() {

    internal var activity: FragmentActivity? = null
    /**
     * Set in initializeComponents only when a current store exists, and saveSettings reads it only
     * from the save row's listener, which is wired in that same case.
     */
    lateinit var currentStore: Store
    private var compositeDisposable = CompositeDisposable()
    private lateinit var loadSettingsConfigurationLayout: View
    private lateinit var saveSettingsLayout: View
    private var account: Account? = null
    /**
     * Counts taps on the hidden right button; it goes back to zero five seconds after the first
     * tap, or as soon as the password dialog opens.
     */
    private var devButtonClicksCounter = 0
    private var parentView: LinearLayout? = null

    override fun initActionBar(context: Context?, currentView: LinearLayout?) {
        super.initActionBar(context, currentView)
        actionBar.showMenuButton {
            (getActivity() as MainActivity).toggle()
        }

        //show dev button immediately if user has previously entered the password.
        if (getCanViewDebug(UserDefaults())) {
            // Once the password has been accepted and saved, the tap counter is skipped and the
            // DEV button appears at once.
            showDevButton()
        } else {
            // else count taps: five taps within 5 seconds of the first one ask for the debug password.
            actionBar.setRightButton(false, "") {
                // Only the first tap of a series schedules the reset, so a series is timed from
                // its first tap. For example, taps at 0, 1, 2 and 3 seconds and then one at 6
                // seconds give a count of 1, because the reset at 5 seconds cleared the first
                // four.
                if (devButtonClicksCounter == 0) {
                    Handler().postDelayed({
                        devButtonClicksCounter = 0
                    }, 5000)
                }
                devButtonClicksCounter++
                val activity = this.activity
                // The null check on the cached activity prevents building the EditText and dialog
                // without a context.
                if (devButtonClicksCounter == 5 && activity != null) {
                    devButtonClicksCounter = 0
                    val et = EditText(activity)
                    et.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                    et.setSingleLine()
                    AlertDialog.Builder(activity)
                            .setTitle("Enter password for debug mode")
                            .setView(et)
                            .setPositiveButton(
                                    "OK"
                            ) { dialog, _ ->
                                if (et.text.toString() == "112233") {
                                    // Persisting the flag lets the next initActionBar call take
                                    // the first branch and show the DEV button directly.
                                    setCanViewDebug(UserDefaults(), true) //save to userDefaults as canDebug.
                                    showDevButton()
                                    startActivity(Intent(activity, DebugActivity::class.java))
                                }
                            }
                            .setNegativeButton(
                                    "Cancel"
                            ) { dialog, _ -> dialog.dismiss() }
                            .setCancelable(false)
                            .show()
                }
            }
            updateBadgeCount()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached here so onCreateView and the click listeners can use the host activity; while
        // this field is null, onCreateView skips component setup.
        activity = getActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh container is needed because onDestroy disposes the old one, and a disposed
        // CompositeDisposable immediately disposes anything added to it later.
        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        account = AccountManager.currentAccount()
        val containerView = inflater.inflate(R.layout.root_settings_layout, container, false)
        val activity = this.activity
        if (activity != null) {
            initializeComponents(containerView, activity)
        }
        return containerView
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    private fun initializeComponents(containerView: View, activity: FragmentActivity) {
        val deviceSettingsDiv = containerView.findViewById<RelativeLayout>(R.id.divDeviceSettings)
        val accountSettingsDiv = containerView.findViewById<RelativeLayout>(R.id.divAccountSettings)
        val storeSettingsDiv = containerView.findViewById<RelativeLayout>(R.id.divRestaurantSettings)
        val globeContainer = containerView.findViewById<ConstraintLayout>(R.id.globe_layout)
        loadSettingsConfigurationLayout = containerView.findViewById(R.id.divLoadCloud)
        saveSettingsLayout = containerView.findViewById(R.id.divSaveCloud)

        val tvManagemenHeader = containerView.findViewById<TextView>(R.id.settings_management_header)

        deviceSettingsDiv.setOnClickListener {
            val deviceSettingsFragment: Fragment = DeviceSettingsFragment()
            val transaction = activity.supportFragmentManager
                    .beginTransaction()
            transaction.replace(R.id.main_frame, deviceSettingsFragment)
            transaction.addToBackStack(null)
            // Committing while allowing state loss avoids an exception if the state was already
            // saved, but the transaction may then be lost if the activity is restored. Adding to
            // the back stack makes Back return here.
            transaction.commitAllowingStateLoss()
        }
        storeSettingsDiv.setOnClickListener {
            val storeSettingsFragment: Fragment = StoreSettingsFragment()
            val transaction = activity.supportFragmentManager
                    .beginTransaction()
            transaction.replace(R.id.main_frame, storeSettingsFragment)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        }
        accountSettingsDiv.setOnClickListener {
            val accountSettingsFragment: Fragment = AccountSettingsFragment()
            val transaction = activity.supportFragmentManager
                    .beginTransaction()
            transaction.replace(R.id.main_frame, accountSettingsFragment)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        }
        val currentStore = EntityManager.currentStore()
        // With no current store, only the device settings row stays visible, and the load and save
        // rows get no click listeners.
        if (currentStore == null) {
            storeSettingsDiv.visibility = View.GONE
            accountSettingsDiv.visibility = View.GONE
            loadSettingsConfigurationLayout.visibility = View.GONE
            saveSettingsLayout.visibility = View.GONE
            globeContainer.visibility = View.GONE
            tvManagemenHeader.visibility = View.GONE
        } else {
            val loggedInStore = EntityManager.currentStore()
            this.currentStore = loggedInStore

            loadSettingsConfigurationLayout.setOnClickListener {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.load_settings)
                        .setMessage(R.string.this_will_reload_and_update_the_settings_for_this_location)
                        .setPositiveButton(getString(R.string.load_settings)
                        ) { _, _ ->
                            val store: Store = EntityManager.currentStore()
                            // The store is read again when the dialog is confirmed, so the store
                            // current at that moment is the one reassigned after the sync.
                            loadSettingsFromCloud(store)
                        }
                        .setNegativeButton(
                                getString(R.string.cancel)
                        ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .show()
            }

            saveSettingsLayout.setOnClickListener {
                saveSettings()
            }
        }
        this.parentView = containerView.findViewById(R.id.parentView)
        // The action bar is set up only after the parent view is found, because initActionBar
        // receives it.
        initActionBar(activity, parentView)
    }

    private fun loadSettingsFromCloud(store: Store) {
        // The sync is started before subscribing, and the completion callback then reassigns the
        // store and leaves the settings screen.
        startSync(
                reloadAllConfig = true,
                skipSettings = false
        )
        val startSyncCompletedSubject = updateConfigCompletedPublishSubject
        startSyncCompletedSubject.subscribe {
            StoreManager.assignCurrentStoreWithStore(SubWayApplication.getAppContext(), store)
            // The subscription is added to the composite disposable, so it ends when the fragment
            // is destroyed.
            selectInventoryMenu()
        }.addTo(compositeDisposable)
    }

    private fun saveSettings() {
        val currentStore = currentStore
        // Demo stores return without saving anything.
        if (StoreManager.isDemoStore(currentStore)) {
            return
        }
        // The save starts on subscription, and its result is not observed here.
        SettingsManager.saveSettings(activity!!, currentStore).subscribe()
    }

    /**
     * Navigates back to the home page on the UI thread.
     */
    internal fun selectInventoryMenu() {
        // When the cached activity is null nothing happens. Otherwise it is cast to MainActivity,
        // so this relies on that activity hosting the fragment.
        activity?.runOnUiThread {
            (activity as MainActivity).goToHomePage()
        }
    }

    private fun showDevButton() {
        // This replaces the hidden right button with a labelled one that opens DebugActivity
        // directly, without asking for the password again.
        actionBar.setRightButton("DEV") {
            startActivity(Intent(activity, DebugActivity::class.java))
        }
    }
}
