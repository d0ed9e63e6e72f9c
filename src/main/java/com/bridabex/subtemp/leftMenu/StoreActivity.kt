/*
 * Lists the account's authorized stores, lets the user pick one, checks that store's billing
 * status and runs the configuration-update flow before making it the current store and closing.
 * onCreate builds the ListView from locally stored stores, with a header, an optional
 * master-access-code footer and a StoreAdapter. Every onResume reloads status from
 * storeRepository, which refreshes accessCodeLookup, the billing info, the adapter's list and the
 * footer. A row tap runs didSelectStore, switchStore, selectStore, billing validation with an
 * optional alert, continueToRestaurant and dismissViewWithStoreChange. The inner adapter shares
 * authorizedStores, accessCodeLookup and currentStore with the activity, so the positions it
 * passes back index straight into authorizedStores.
 */
package com.bridabex.subtemp.leftMenu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.billing.AccountBillingStatus
import com.bridabex.subtemp.billing.Billing
import com.bridabex.subtemp.billing.BillingState
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.leftMenu.storeRepository.PortalStoreRepository
import com.bridabex.subtemp.leftMenu.storeRepository.StoreRepositoryType
import com.bridabex.subtemp.leftMenu.storeRepository.ZYStoreRepository
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlowInput
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.main.BaseFragmentActivity
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.NotifyThread
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.services.EmailService
import com.bridabex.subtemp.services.HtmlUtils
import com.bridabex.subtemp.services.RestServiceClient
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.upgradeview.LicenseCreditCardUpdateActivity
import com.bridabex.subtemp.utilities.BundleHelper
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.SVError
import com.bridabex.subtemp.utilities.StringBuilder
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.setBillingLastReadFromServerDate

import io.reactivex.disposables.CompositeDisposable

import java.util.Date

class StoreActivity : BaseFragmentActivity() {

    /**
     * Container that is made visible only when the user is signed on and has at least one
     * authorized store. Otherwise it keeps its layout visibility and no adapter is attached.
     */
    private var storeTableView: View? = null
    private var storeTableListView: ListView? = null
    /**
     * Master and per-store access codes. It comes from the "AccessCodeLookup" intent extra, is
     * replaced on each reload (null unless the sign-in type is partner), and is rebuilt with a new
     * master code after a reset.
     */
    internal var accessCodeLookup: AuthorizationService.AccessCodeLookup? = null
    internal var context: Context? = null
    private var parentView: LinearLayout? = null
    /**
     * Holds the footer view last inflated by addFooter, so updateFooterView can remove it before
     * adding a fresh one.
     */
    private var view: View? = null
    private var adapter: StoreAdapter? = null
    /**
     * Sorted snapshot from StoreManager that is reassigned on each reload and handed to the
     * adapter at the same time. Adapter positions therefore index this list directly.
     */
    private var authorizedStores: List<Store> = emptyList()
    private var currentStore: Store? = null
    /**
     * Path of the exported access-code HTML file. onResume deletes it and clears the field, so the
     * file lives only until the user comes back from the email screen.
     */
    private var fileToRemove: String? = null
    /**
     * Read once from the "fromSignIn" intent extra. When true, the screen offers sign-out instead
     * of cancel, and dismissal always requests the startup scene.
     */
    private var fromSignIn: Boolean = false
    private var accountBillingStatus: AccountBillingStatus? = null
    private var partnerSignedIn: Boolean = false
    private var posSoftware: List<EntityManager.SIStorePOSSoftware>? = null
    /**
     * Collects the store-status reload subscriptions. signOutAction disposes it, and with RxJava
     * any later add on a disposed CompositeDisposable disposes the new subscription at once.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * True when the chosen store differs from the current one by number, or when there was no
     * current store. continueToRestaurant passes it on to dismissViewWithStoreChange.
     */
    var storeChanged: Boolean = false
    /**
     * Tap guard set by didSelectStore and cleared 3 s later by a posted runnable.
     */
    private var isDoingUpdate: Boolean = false

    /**
     * Chosen once when the activity is constructed from Preferences.isNomeLoginMode, so a mode
     * change takes effect only for a new StoreActivity. Its flags (getShowAccessCodes,
     * getShowStoreInfo, getCanResetMasterCode) gate the footer, the export button and the row
     * details.
     */
    private val storeRepository: StoreRepositoryType =
        if (Preferences.isNomeLoginMode) {
            PortalStoreRepository()
        } else {
            ZYStoreRepository()
        }

    /**
     * Lets StoreAdapter report row and info-icon taps by position without knowing what the
     * activity does with them.
     */
    private interface StoreListener {
        fun onStoreClicked(position: Int)
        fun onStoreInfoClicked(position: Int)
    }

    /**
     * Returns the store's access code as text, or the n/a string when there is no lookup or the
     * code is 0. The !! expects every listed store number to have an entry in
     * storeAccessCodeLookup; a missing key throws.
     */
    private fun accessCodeStringForStore(store: Store): String {
        var accessCodeString = getString(R.string.n_a)
        if (accessCodeLookup != null) {
            val accessCode = accessCodeLookup!!.storeAccessCodeLookup.get(store.number)!!.toInt()
            if (accessCode != 0) {
                accessCodeString = accessCode.toString()
            }
        }
        return accessCodeString
    }

    // region Private Methods
    private fun addFooter(): View {
        val layout = LayoutInflater.from(context).inflate(R.layout.store_footer_layout, null)
        view = layout

        val resetMasterAccessCodeButton = view!!.findViewById<Button>(R.id.resetMasterAccessCode)
        resetMasterAccessCodeButton.text = String.format(getString(R.string.reset_master_access_code_s_), masterAccessCodeString())

        resetMasterAccessCodeButton.setOnClickListener { resetMasterAccessCodeAction() }

        return view as View
    }

    /**
     * Header row reusing the inventory section layout with the "Stores" title. onCreate adds it to
     * the ListView.
     */
    private fun addHeader(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dev_inventory_list_section, null)
        val title = view.findViewById<TextView>(R.id.header_row)
        title.text = getString(R.string.Stores)
        return view
    }

    /**
     * Alert for partner sign-ins with two choices. Cancel still proceeds to the store unless the
     * state is BillingState.BlockingPeriod. "Update information" moves the stored billing
     * last-read date one day back and opens the card-update screen, but only when billingUrl
     * returns a URL.
     */
    private fun billingPartnerAlert(alertMessage: String, billingState: BillingState?, selectedStore: Store) {
        runOnUiThread {
            UIAlertView.showAlertWithTitle(
                this@StoreActivity, getString(R.string.billing_issue), alertMessage,
                getString(R.string.cancel), getString(R.string.update_information),
                {
                    if (billingState !is BillingState.BlockingPeriod) {
                        continueToRestaurant(selectedStore)
                    }
                    false
                },
                {
                    // The same one-day backdating of the billing last-read date is done when
                    // billing validation fails in selectStore.
                    val userDefaultsHelper = UserDefaultsHelper.getInstance(context)
                    val dayBefore = DateHelper.dateByAddingDays(-1, Date())
                    userDefaultsHelper.setBillingLastReadFromServerDate(dayBefore)
                    val billing = Billing()
                    val urlManageStore = billing.billingUrl(context!!)
                    if (urlManageStore != null) {
                        val intent = Intent(this@StoreActivity, LicenseCreditCardUpdateActivity::class.java)
                        intent.putExtra(EXTRA_BILLING_CCUPDATE_URL, urlManageStore)
                        startActivity(intent)
                    }
                    false
                }
            )
        }
    }

    /**
     * End-user variant with a single button. Dismissing it continues to the store unless the state
     * is BlockingPeriod, so a blocked store leaves the user on this list.
     */
    private fun billingStoreAlert(alertMessage: String, billingState: BillingState?, selectedStore: Store) {
        runOnUiThread {
            UIAlertView.showAlertWithTitle(
                this@StoreActivity,
                getString(R.string.billing_issue),
                alertMessage,
                {
                    if (billingState !is BillingState.BlockingPeriod) {
                        continueToRestaurant(selectedStore)
                    }
                    false
                }
            )
        }
    }

    /**
     * Called only from signOutOrDismissView, which checks that currentStore is non-null first.
     * From there, only the dismiss branch runs.
     */
    private fun cancelAction() {
        if (currentStore != null) {
            dismissViewWithStoreChange(false)
        } else {
            UIAlertView.showAlertWithTitle(
                this,
                getString(R.string.no_location_selected),
                getString(R.string.you_must_select_a_location_)
            )
        }
    }

    /**
     * Runs the modal update-config flow for the store. Only when the flow emits true does the
     * store become current and the activity close. A false result leaves the list on screen so
     * another store can be picked.
     */
    private fun continueToRestaurant(store: Store) {
        val updateConfigFlowInput = UpdateConfigFlowInput(store, Preferences.isNomeLoginMode)
        val output = startModalsFlow(updateConfigFlowInput, UpdateConfigWithErrorHandlingFlow)
        output.subscribe { completed ->
            if (completed) {
                StoreManager.assignCurrentStoreWithStore(SubWayApplication.getAppContext(), store)
                // Passes storeChanged, which selectStore computed, so the startup scene is
                // requested only for a different store or when the user came from sign-in.
                dismissViewWithStoreChange(storeChanged)
            }
        }
    }

    /**
     * Builds an HTML report with a two-column table, one row per authorized store holding the
     * display name and the access code or n/a. The report is written to an external file and
     * emailed both as the body and as that attachment. The saved path goes into fileToRemove so
     * onResume cleans it up.
     */
    private fun emailStoreListAction() {
        val output = StringBuilder()
        output.appendString(HtmlUtils.htmlReportStartEmbeded(this, "report_style.css"))
        output.appendString(HtmlUtils.htmlTableStart())
        output.appendString("<tr>")
        output.appendString(HtmlUtils.htmlTableHeader(getString(R.string.location_num_)))
        output.appendString(HtmlUtils.htmlTableHeader(getString(R.string.access_code)))
        output.appendString("</tr>")

        for (store in authorizedStores) {
            output.appendString("<tr>")

            var cellLabel = store.displayName
            var cellHtml = HtmlUtils.htmlTableDataWithStyle(cellLabel, "text-align: center")
            output.appendString(cellHtml)

            cellLabel = String.format("%s", accessCodeStringForStore(store))
            cellHtml = HtmlUtils.htmlTableDataWithStyle(cellLabel, "text-align: center")
            output.appendString(cellHtml)

            output.appendString("</tr>")
        }

        output.appendString(HtmlUtils.htmlTableEnd())
        output.appendString(HtmlUtils.htmlReportEnd())

        val fileName = "access_codes.html"
        fileToRemove = BundleHelper.writeExternalFile(applicationContext, output.toString(), fileName)

        val subject = String.format(getString(R.string.your_s_access_codes), getString(R.string.app_name))
        EmailService.emailFromViewController(this, subject, subject, output.toString(), true, null, fileToRemove)
    }

    /**
     * Treats a master code of 0 the same as a missing lookup and shows n/a.
     */
    private fun masterAccessCodeString(): String {
        var masterAccessCodeString = getString(R.string.n_a)
        if (accessCodeLookup != null) {
            val accessCode = accessCodeLookup!!.masterAccessCode
            if (accessCode != 0) {
                masterAccessCodeString = accessCode.toString()
            }
        }
        return masterAccessCodeString
    }

    /**
     * Does nothing without an accessCodeLookup. After the user confirms, it shows a progress
     * dialog and calls the service on a NotifyThread, sending the current master code as a string.
     * The callback switches back to the UI thread to hide the dialog and report the outcome.
     */
    private fun resetMasterAccessCodeAction() {
        if (accessCodeLookup != null) {
            UIAlertView.showAlertWithTitle(
                this,
                getString(R.string.reset_master_access_code),
                getString(R.string.this_will_reset_the_master_access_code_for_this_account_proceed_),
                getString(R.string.cancel),
                getString(R.string.proceed),
                {

                    ProgressDialogManager.getInstance().show(supportFragmentManager, null, getString(R.string.updating_))

                    object : NotifyThread("Reset Master Access Code") {
                        override fun doRun() {
                            AuthorizationService().resetMasterAccessCode(
                                context!!, accessCodeLookup!!.masterAccessCode.toString(),
                                object : RestServiceClient.CompletionHandlerDynamicParams() {
                                    override fun callback(vararg params: Any?) {
                                        runOnUiThread {
                                            ProgressDialogManager.getInstance().hide()

                                            // The callback packs its results positionally: index 0
                                            // is the new master code and index 1 is the error,
                                            // which is null on success.
                                            val masterAccessCode = params[0] as Int
                                            val error = params[1]

                                            if (error != null) {
                                                // An SVError shows its description in the message;
                                                // any other error object falls back to toString().
                                                if (error is SVError) {
                                                    UIAlertView.showAlertWithTitle(
                                                        this@StoreActivity,
                                                        getString(R.string.reset_master_access_code_error),
                                                        String.format(
                                                            getString(R.string.unable_to_reset_the_master_access_code_),
                                                            error.description
                                                        )
                                                    )
                                                } else {
                                                    UIAlertView.showAlertWithTitle(
                                                        this@StoreActivity,
                                                        getString(R.string.reset_master_access_code_error),
                                                        String.format(
                                                            getString(R.string.unable_to_reset_the_master_access_code_),
                                                            error.toString()
                                                        )
                                                    )
                                                }
                                            } else {
                                                // Keeps the per-store map and swaps in only the new
                                                // master code. The follow-up reload re-queries
                                                // status and rebuilds the footer button text.
                                                accessCodeLookup = AuthorizationService.AccessCodeLookup(masterAccessCode, accessCodeLookup!!.storeAccessCodeLookup)
                                                UIAlertView.showAlertWithTitle(
                                                    this@StoreActivity,
                                                    getString(R.string.reset_master_access_code),
                                                    getString(R.string.the_master_access_code_has_been_reset_),
                                                    null,
                                                    getString(R.string.ok),
                                                    {
                                                        updateListOfStoresAndReload()
                                                        false
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    }.start()

                    false
                }
            )
        }
    }

    /**
     * Records whether the selection changes the store, then validates billing for that store
     * number. Every branch either continues to the store directly or shows a billing alert that
     * may continue. A failed validation still continues, after backdating the billing read date by
     * one day.
     */
    private fun selectStore(store: Store) {
        Diagnostics.leaveBreadcrumb("Store Selected: %s", store.number)

        storeChanged = currentStore == null || currentStore!!.number != store.number

        val billing = Billing()
        billing.validate(context!!, true, store.number) { results ->
            when (results) {
                is Result.Failure -> {
                    ZYLog.log("Can't get billing information")
                    val userDefaultsHelper = UserDefaultsHelper.getInstance(context)
                    val dayBefore = DateHelper.dateByAddingDays(-1, Date())
                    userDefaultsHelper.setBillingLastReadFromServerDate(dayBefore)
                    continueToRestaurant(store)
                }

                is Result.Success -> {
                    // Destructures the Success value into its first component, which shadows the
                    // outer results.
                    val (results) = results
                    accountBillingStatus = results

                    // BILLING: - inform the partner(1)/end user(2)
                    accountBillingStatus?.let { billingStatus ->
                        if (billingStatus.storeStatus.size > 0) {
                            val billingMessage = billingStatus.billingMessage(store.number)
                            if (!billingMessage.equals("", true)) {
                                val billingState = billingStatus.storeStatus[store.number]
                                if (UserDefaultsHelper.getInstance(context).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId) {
                                    // BILLING - partner user type ask him to continue to look at the update info area
                                    billingPartnerAlert(billingMessage, billingState, store)
                                } else {
                                    // BILLING - endUser, show UIAlert only to show the billing message.
                                    billingStoreAlert(billingMessage, billingState, store)
                                }
                            } else {
                                ZYLog.log("No Billing Issues continue to the Selected Store")
                                continueToRestaurant(store)
                            }
                        } else {
                            continueToRestaurant(store)
                        }
                    } ?: continueToRestaurant(store)
                }
            }
        }
    }

    /**
     * Signs out, stops pending reload subscriptions and closes. The true flag always makes
     * dismissViewWithStoreChange request the startup scene.
     */
    private fun signOutAction() {
        AuthorizationService().signOut(context!!)

        compositeDisposable.dispose()

        dismissViewWithStoreChange(true)
    }

    /**
     * Used by both the logo and the left action-bar button. When the user came from sign-in or has
     * no current store there is nothing to go back to, so it signs out. Otherwise it just
     * dismisses.
     */
    private fun signOutOrDismissView() {
        if (fromSignIn || currentStore == null) {
            signOutAction()
        } else {
            cancelAction()
        }
    }

    /**
     * Replaces the footer so its button shows the refreshed master code. removeFooterView is
     * handed the view that addFooter stored last; the new footer then replaces that stored view.
     */
    private fun updateFooterView() {
        if (partnerSignedIn && storeRepository.getCanResetMasterCode()) {
            storeTableListView!!.removeFooterView(view)
            storeTableListView!!.addFooterView(addFooter())
        }
    }

    // endregion

    // region Public Methods

    fun updateListOfStoresAndReload() {

        // The progress dialog is hidden in both the success and the error callback.
        ProgressDialogManager.getInstance().show(supportFragmentManager, null, getString(R.string.updating_))

        compositeDisposable.add(
            storeRepository.loadStoresStatus().subscribe(
                { statusResult ->
                    ProgressDialogManager.getInstance().hide()

                    // Only partner sign-ins keep access codes. Other sign-in types get null, so
                    // rows and reports show n/a.
                    this.accessCodeLookup = if (UserDefaultsHelper.getInstance(context).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId) {
                        statusResult.accessCodeLookup
                    } else {
                        null
                    }

                    // The adapter is null when onCreate found the user signed off or no stores;
                    // the safe calls then skip the list update, though authorizedStores is still
                    // refreshed.
                    adapter?.updateAccountBillingStatus(statusResult.accountBillingInfo)
                    authorizedStores = StoreManager.authorizedStoresSortedByNumber()
                    adapter?.updateStore(authorizedStores)
                    adapter?.notifyDataSetChanged()
                    updateFooterView()

                },
                { error ->
                    UIAlertView.showAlertWithTitle(this, getString(R.string.update_locations_list_error), error.message)
                    ProgressDialogManager.getInstance().hide()
                }
            )
        )

    }

    // endregion

    // region StoreListener

    fun didSelectStore(position: Int) {
        // Debounce: a tap at 0 s sets the flag, a tap at 1 s is ignored, and one at 3.1 s is
        // accepted. The flag clears after 3000 ms whether or not the selection finished.
        if (isDoingUpdate) {
            return
        }

        isDoingUpdate = true
        // Handler() binds to the looper of the calling thread, here the UI thread that delivers
        // row clicks.
        Handler().postDelayed({ isDoingUpdate = false }, 3000)

        val realm = RealmService.getmRealm()
        // Inside the transaction, an unmanaged Store copy is swapped for the managed instance with
        // the same id. The !! requires that id to exist in Realm. selectStore runs only when
        // switchStore emits.
        realm.executeTransaction { realm ->
            var store = authorizedStores[position]
            if (!store.isManaged) {
                store = realm
                        .where(Store::class.java)
                        .equalTo("id", store.id).findFirst()!!
            }
            storeRepository.switchStore(store).subscribe {
                selectStore(store)
            }
        }

    }

    /**
     * Requests the startup scene on MainActivity when the store changed or the screen was opened
     * from sign-in, then always finishes this activity.
     */
    protected fun dismissViewWithStoreChange(hasChanged: Boolean) {
        if (hasChanged || fromSignIn) {
            MainActivity.requestStartupScene()
        }

        finish()
    }

    // endregion

    // region Overrides
    override fun initActionBar(context: Context?, parentView: LinearLayout) {
        super.initActionBar(context, parentView)
        // The logo always runs sign-out-or-dismiss. The left button and the export button are
        // added only when signed on with at least one store, matching the visibility rule in
        // onCreate.
        actionBar.setLogoAction { signOutOrDismissView() }
        if (UserDefaultsHelper.getInstance(this.context).isSignedOn() && !authorizedStores.isEmpty()) {
            storeTableView!!.visibility = View.VISIBLE

            val buttonText: String = if (fromSignIn || currentStore == null) {
                getString(R.string.sign_out)
            } else {
                getString(R.string.cancel)
            }
            actionBar.setLeftButton(buttonText) { signOutOrDismissView() }

            // The export button appears only for partners whose repository shows access codes; the
            // report it builds needs accessCodeLookup to contain real codes.
            if (partnerSignedIn && storeRepository.getShowAccessCodes()) {
                actionBar.setRightImageButton(R.drawable.icon_export) { emailStoreListAction() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_layout)
        // The application context is stored and used for the inflaters, preferences and the
        // StoreDetailsActivity intent.
        context = applicationContext

        storeTableView = findViewById(R.id.storeTableView)
        storeTableListView = findViewById(R.id.storeTableListView)

        val accessCodeLookupIntent = intent.getSerializableExtra("AccessCodeLookup")
        // The safe cast leaves accessCodeLookup null when the extra is missing or has another
        // type.
        accessCodeLookup = (accessCodeLookupIntent as? AuthorizationService.AccessCodeLookup)

        partnerSignedIn = UserDefaultsHelper.getInstance(context).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId

        // Snapshot of the POS software entities. getView looks store keys up in it, and its !!
        // relies on onCreate having set it.
        posSoftware = EntityManager.posSoftware().toList()
        currentStore = EntityManager.currentStore()
        authorizedStores = StoreManager.authorizedStoresSortedByNumber()

        fromSignIn = intent.getBooleanExtra("fromSignIn", false)

        if (UserDefaultsHelper.getInstance(context).isSignedOn() && !authorizedStores.isEmpty()) {
            storeTableView!!.visibility = View.VISIBLE

            val header = addHeader()

            // Header and footer are added before the adapter is set, as older ListView versions
            // require.
            storeTableListView!!.addHeaderView(header)

            if (partnerSignedIn && storeRepository.getCanResetMasterCode()) {
                val footer = addFooter()
                storeTableListView!!.addFooterView(footer)
            }

            adapter = StoreAdapter(this, authorizedStores)

            adapter!!.setListener(object : StoreListener {
                override fun onStoreClicked(position: Int) {
                    didSelectStore(position)
                }

                // Opens the details screen with the store number and the same access-code text the
                // row shows, n/a included.
                override fun onStoreInfoClicked(position: Int) {
                    val store = authorizedStores[position]
                    val intent = Intent(context, StoreDetailsActivity::class.java)
                    intent.putExtra("storeNumber", store.number)
                    intent.putExtra("accessCode", accessCodeStringForStore(store))
                    startActivity(intent)
                }
            })

            storeTableListView!!.adapter = adapter
        }

        parentView = findViewById(R.id.parentView)

        // Called last so the store list, fromSignIn and currentStore are already loaded when the
        // action-bar buttons are chosen.
        initActionBar(context, parentView!!)
    }

    override fun onResume() {
        super.onResume()

        Diagnostics.leaveBreadcrumb("Store Selection...")

        // Deletes the report written by emailStoreListAction once the user returns from the email
        // screen.
        if (fileToRemove != null) {
            Utilities.getUtilities().removeFiles(arrayOf(fileToRemove!!))
            fileToRemove = null
        }

        // Reloads on every resume, including the first one right after onCreate.
        updateListOfStoresAndReload()
    }

    // endregion

    // region ViewHolder
    private class ViewHolder internal constructor(view: View) {
        internal val textLabel: TextView = view.findViewById(R.id.textLabel)
        internal val detailTextLabel: TextView = view.findViewById(R.id.detailTextLabel)
        internal val checkmark: ImageView = view.findViewById(R.id.checkmark)
        internal val imageView: ImageView = view.findViewById(R.id.imageView)
        internal val infoIcon: RelativeLayout = view.findViewById(R.id.infoIcon)
        internal val storeInfoLayout: View = view.findViewById(R.id.layout_store_info)
    }

    // endregion

    // region Adapter
    private inner class StoreAdapter(context: Activity, stores: List<Store>) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private var stores: List<Store> = stores
        private var billingStatus: AccountBillingStatus? = null
        private var listener: StoreListener? = null

        // Method called when the user click on the store row
        private fun handleStoreClick(adapter: StoreAdapter, position: Int, view: View?) {
            adapter.listener?.onStoreClicked(position)
        }

        // Method called when the user click on the info icon
        private fun handleInfoClick(adapter: StoreAdapter, position: Int, view: View?) {
            adapter.listener?.onStoreInfoClicked(position)
        }

        override fun getCount(): Int {
            return stores.size
        }

        override fun getItem(position: Int): Any {
            return stores[position]
        }

        override fun getItemId(position: Int): Long {
            // Every row reports id 0.
            return 0
        }

        @SuppressLint("InflateParams")
        override fun getView(position: Int, rowView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            val myView: View

            if (rowView == null) {
                myView = inflater.inflate(R.layout.store_list_item, parent, false)
                viewHolder = ViewHolder(myView)
                myView.tag = viewHolder
            } else {
                myView = rowView
                viewHolder = myView.tag as ViewHolder
            }

            val store = stores[position]

            // BILLING START
            val canChangeSettings = store.isCanChangeSettings
            var hasIssues = false

            billingStatus?.let {
                // Without billing status, hasIssues stays false and no billing warning is shown.
                hasIssues = it.hasIssue(store.number)
                ZYLog.log("Restaurant Nb${store.number}Billing State${it.isShowAlert(store.number)}")
            }
            // BILLING END

            var textLabelText = "${getString(R.string.location_capital)} ${store.displayName} " + if (storeRepository.getShowStoreInfo()) {

                (if (canChangeSettings) Html.fromHtml(" &#128275;") else Html.fromHtml(" &#128272;"))

            } else {
                ""
            }

            viewHolder.textLabel.text = textLabelText

            // Falls back to the raw posSoftware key further down when no matching entity is found.
            val storePosSoftware = EntityManager.SIStorePOSSoftware.findFirstByKey(posSoftware!!, store.posSoftware)

            var detailTextLabelText = ""

            if (storeRepository.getShowAccessCodes()) {
                detailTextLabelText += ""

                // Access codes appear in the detail text only for partners, and that text is
                // displayed only when getShowStoreInfo is true.
                if (partnerSignedIn) {
                    detailTextLabelText += "${String.format(getString(R.string.access_code_s_), accessCodeStringForStore(store))} "
                }
            }

            if (storeRepository.getShowStoreInfo()) {

                // Either an alternate configuration for the store or a billing issue shows the
                // warning icon and a red "(n/a)" prefix.
                if (EntityManager.altConfigUsedForStore(store) || hasIssues) { // BILLING
                    viewHolder.imageView.visibility = View.VISIBLE
                    viewHolder.imageView.setBackgroundResource(R.drawable.warning)

                    detailTextLabelText += String.format("<font color=\"#ff0000\">(%s)&nbsp;</font>", getString(R.string.n_a))
                } else {
                    viewHolder.imageView.visibility = View.GONE
                    viewHolder.imageView.setBackgroundResource(0)
                }

                // The detail text reads POS name, distribution center name, then the code in
                // parentheses.
                detailTextLabelText += String.format(getString(R.string.pos_s_dc_), if (storePosSoftware != null) storePosSoftware.displayName else store.posSoftware)
                detailTextLabelText += store.distCenterName
                detailTextLabelText += " (${store.distCenterCode})"

                // Parsed as HTML so the font tag and &nbsp; in the prefix render.
                viewHolder.detailTextLabel.text = Html.fromHtml(detailTextLabelText)
            } else {
                viewHolder.imageView.visibility = View.GONE
                viewHolder.imageView.setBackgroundResource(0)
                // Only this branch hides detailTextLabel; the other branch sets its text without
                // changing visibility.
                viewHolder.detailTextLabel.visibility = View.GONE
            }

            // The checkmark is matched by Realm id, unlike storeChanged, which compares store
            // numbers.
            if (currentStore != null && store.id == currentStore!!.id) {
                viewHolder.checkmark.visibility = View.VISIBLE
            } else {
                viewHolder.checkmark.visibility = View.GONE
            }

            // Set Listeners
            viewHolder.infoIcon.setOnClickListener { view -> handleInfoClick(this@StoreAdapter, position, view) }
            viewHolder.storeInfoLayout.setOnClickListener { view -> handleStoreClick(this@StoreAdapter, position, view) }

            // Others
            viewHolder.textLabel.tag = position

            return myView
        }

        fun setListener(listener: StoreListener) {
            this.listener = listener
        }

        fun updateAccountBillingStatus(accountBillingStatus: AccountBillingStatus?) {
            this.billingStatus = accountBillingStatus
        }

        /**
         * Only swaps the list; the caller must call notifyDataSetChanged, as
         * updateListOfStoresAndReload does.
         */
        fun updateStore(updatedStores: List<Store>) {
            stores = updatedStores
        }
    }

    // endregion

    // region Companion Object
    companion object {

        // region Constants
        private const val VERTICAL = 1
        private const val HORIZONTAL = 2
        /**
         * Intent extra key holding the billing URL passed to LicenseCreditCardUpdateActivity from
         * billingPartnerAlert.
         */
        private const val EXTRA_BILLING_CCUPDATE_URL = "billing_ccupdate_url"

        // endregion
    }
    // endregion
}
