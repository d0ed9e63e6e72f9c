/*
 * Shows the details of one store as a single scrolling list. The store is found by the store
 * number passed in the launching intent. The list has a location header, location rows and
 * configuration rows, and outside Nome login mode a footer with a settings-permission switch and
 * an access-code reset button. onCreate builds the two row lists from the store record, and the
 * inner Adapter joins them on every read, so rebuilding the lists and calling notifyDataSetChanged
 * refreshes the screen. The switch and the reset button each confirm in an alert, call the service
 * client, write the result into the Realm store record and report failures on the UI thread.
 */
package com.bridabex.subtemp.leftMenu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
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
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.main.BaseFragmentActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.NotifyThread
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.services.RestServiceClient
import com.bridabex.subtemp.services.SubwayServiceClient
import com.bridabex.subtemp.services.SubwayServiceResponse
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Error
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.SVError
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.setGone
import com.bridabex.subtemp.widget.ActionBar
import com.bridabex.subtemp.widget.MySwitch

class StoreDetailsActivity : BaseFragmentActivity() {

    /**
     * Set to this activity in onCreate; used as the context for alerts and for posting UI work
     * from service callbacks.
     */
    internal var act: Activity? = null

    private var adapter: Adapter? = null
    private var container: LinearLayout? = null
    private var inflater: LayoutInflater? = null
    /**
     * One-shot flag set just before the switch is moved back in code; the listener's next call
     * clears it and returns without opening a dialog.
     */
    private var isCancelClicked = false
    private var list: ListView? = null
    /**
     * True only when the signed-in user used the partner ID sign-in type; it decides whether the
     * access code and the real switch state are shown.
     */
    private var partnerSignedIn = false
    private var store: Store? = null
    /**
     * Realm id of the shown store, used to find the record to update; stays 0 when no store
     * matched the number.
     */
    internal var storeId: Int = 0
    internal var storeNumber: String? = null

    /**
     * Starts as the intent's "accessCode" extra and is replaced by the code returned from a
     * successful reset.
     */
    private var accessCode: String? = ""
    /**
     * Both row lists are rebuilt by updateAccessCodeCell; the adapter reads them on each call, so
     * reassigning them is enough before notifyDataSetChanged.
     */
    private var storeConfigDetailItems: List<StoreDetailItem> = emptyList()
    private var locationDetailItems: List<StoreDetailItem> = emptyList()

    /**
     * Handed to SubwayServiceResponse.makeFromResponseObject, and its localizedDescription is
     * shown when no response object could be built.
     */
    internal var error: Error? = Error()

    /**
     * Builds the footer view. The switch reflects the store's can-change-settings value for
     * partners. A change is confirmed in a dialog and then sent to the service on a NotifyThread.
     * On success the Realm record takes the new value. On failure the switch is moved back and an
     * alert shows the service error.
     */
    private fun addFooter(): View {
        val v = inflater!!.inflate(R.layout.item_store_detail_list_footer, null)
        val resetCode = v.findViewById<Button>(R.id.resetAccessCode)
        val container = v.findViewById<RelativeLayout>(R.id.canChangeStoreContainer)
        val dummyImage = v.findViewById<ImageView>(R.id.dummyLine)
        container.visibility = View.VISIBLE
        dummyImage.visibility = View.VISIBLE

        val switch = v.findViewById<MySwitch>(R.id.switch_can_store_change_settings)

        // Non-partner users always see the switch unchecked, whatever the store holds.
        if (partnerSignedIn) {
            switch.setChecked(store!!.isCanChangeSettings)
        }
        else {
            switch.setChecked(false)
        }

        switch.setOnStateChangedListener {
            // The switch is reverted after a cancelled dialog; skip the state change that causes
            if (isCancelClicked) {
                isCancelClicked = false
                return@setOnStateChangedListener
            }
            val title = getString(R.string.can_change_settings_)
            // Captured before the dialog so both buttons work from the same value. For example, a
            // stored true shows the "prevent" message, and Proceed sends false.
            val canChangeSettings = store!!.isCanChangeSettings
            val message = if (canChangeSettings)
                getString(R.string.this_will_prevent_users_with_access_code_sign_in_to_make_save_changes_to_location_settings_proceed_)
            else
                getString(R.string.this_will_allow_users_with_access_code_sign_in_to_make_save_changes_to_location_settings_proceed_)
            // The first callback belongs to Cancel, the second to Proceed; each returns false.
            UIAlertView.showAlertWithTitle(act, title, message, getString(R.string.cancel), getString(R.string.proceed), Handler.Callback {
                // Set before setChecked so that a listener call caused by the revert is swallowed
                // instead of opening another dialog.
                isCancelClicked = true
                switch.setChecked(canChangeSettings)
                false
            }, Handler.Callback {
                val client = SubwayServiceClient.newWithSubDomainName(act)
                ProgressDialogManager.getInstance().show(supportFragmentManager, null, getString(R.string.updating_))
                val canChangeStoreSettings = !canChangeSettings
                val lastCanChangeStoreSettings = canChangeSettings
                // The request runs on its own thread, so its callback can run off the UI thread;
                // that is why the failure branch posts to runOnUiThread.
                val notifyThread = object : NotifyThread("addFooter from StoreDetailsActivity") {

                    override fun doRun() {
                        client.updateAccessRightsForStoreNumber(act, storeNumber, null, canChangeStoreSettings, object : RestServiceClient.CompletionHandler() {
                            override fun callback(responseObject: Any?, error: Any?) {
                                ProgressDialogManager.getInstance().hide()
                                val svError = SVError()
                                // A null JSON result marks the update as failed, and svError then
                                // carries the description shown to the user.
                                val json = client.responseJSONFromObject(act, responseObject, 0, svError)
                                if (json != null) {
                                    // Writes the negation of the old value, which is the value
                                    // just sent. For example, old true leads to false in Realm, so
                                    // the next toggle reads false and offers the opposite change.
                                    // The switch itself is left as the user set it.
                                    RealmService.getInstance().update {
                                        RealmService.getInstance().findNoCopy("id", storeId, Store::class.java).setCanChangeSettings(!lastCanChangeStoreSettings)
                                    }
                                } else {
                                    act!!.runOnUiThread {
                                        // The switch goes back to the stored value; the flag consumes the resulting state change.
                                        isCancelClicked = true
                                        switch.setChecked(lastCanChangeStoreSettings)
                                        UIAlertView.showAlertWithTitle(act, getString(R.string.service_error), svError.description)
                                    }
                                }
                            }
                        })
                    }
                }
                notifyThread.start()
                false
            })
        }

        // Opens the reset confirmation with this activity as context.
        resetCode.setOnClickListener { resetAccessCodeAction(act) }
        return v
    }

    /**
     * Single header row: the "location" label, a space, then the given name; onCreate passes the
     * store's display name.
     */
    private fun addHeader(cityName: String): View {
        val v = inflater!!.inflate(R.layout.item_store_detail_list_header, null)
        v.findViewById<TextView>(R.id.text).text = resources.getString(R.string.location_capital) + " " + cityName
        return v
    }

    /**
     * Returns an empty list in Nome login mode, because the section header is added only when rows
     * exist. Otherwise it returns the header and five rows: POS software, DC name, DC code, DC
     * flags and access code.
     */
    private fun getConfigurationDetailsList(store: Store): List<StoreDetailItem> {
        val items = arrayListOf<StoreDetailItem>()

        val sectionTitle = resources.getString(R.string.configuration)
        val confSectionHeader = StoreDetailItem(sectionTitle, "", true)

        if (!Preferences.isNomeLoginMode) {
            val posSoftwareTitle = getString(R.string.pos_software)
            val posSoftwareDescription = store.posSoftware
            items.add(StoreDetailItem(posSoftwareTitle, posSoftwareDescription))

            val distributionCenterNameTitle = getString(R.string.dc_name)
            val distCenterName = store.distCenterName
            items.add(StoreDetailItem(distributionCenterNameTitle, distCenterName))

            val distrCenterCodeTitle = getString(R.string.dc_code)
            val distCenterCode = store.distCenterCode
            items.add(StoreDetailItem(distrCenterCodeTitle, distCenterCode))

            val distrCenterFlagsTitle = getString(R.string.dc_flags)
            // A null or empty flags value is displayed as "(none)".
            val flags = if (store.includeProductFlags.isNullOrEmpty()) "(none)" else store.includeProductFlags
            items.add(StoreDetailItem(distrCenterFlagsTitle, flags))

            // Only partners see the real code; everyone else sees the n/a string.
            val currentAccessCode = if (partnerSignedIn) accessCode else getString(R.string.n_a)
            val accessCodeTitle = getString(R.string.access_code)
            items.add(StoreDetailItem(accessCodeTitle, currentAccessCode))
        }

        if (items.size != 0) {
            items.add(0, confSectionHeader)
        }

        return items
    }

    private fun getLocationDetailsList(store: Store): List<StoreDetailItem> {
        val items = arrayListOf<StoreDetailItem>()

        val sectionTitle = resources.getString(R.string.location)
        items.add(StoreDetailItem(sectionTitle, "", true))

        val addressTitle = getString(R.string.address)
        val address = store.address1
        items.add(StoreDetailItem(addressTitle, address))

        if (!store.address2.isNullOrEmpty()) {
            items.add(StoreDetailItem("", store.address2))
        }

        val cityTitle = getString(R.string.city)
        val city = store.city
        items.add(StoreDetailItem(cityTitle, city))

        val stateTitle = getString(R.string.state)
        val state = store.state
        items.add(StoreDetailItem(stateTitle, state))

        val countryTitle = getString(R.string.country)
        val country = store.country
        items.add(StoreDetailItem(countryTitle, country))

        val postCodeTitle = getString(R.string.postal_code)
        val postalCode = store.postalCode
        items.add(StoreDetailItem(postCodeTitle, postalCode))

        val timeZoneTitle = getString(R.string.time_zone)
        val timeZone = store.timeZone
        items.add(StoreDetailItem(timeZoneTitle, timeZone))

        if (!Preferences.isNomeLoginMode) {
            val latitudeTitle = getString(R.string.latitude)
            // Coordinates are shown with Double.toString, for example 40.75 becomes "40.75".
            val latitude = java.lang.Double.toString(store.latitude)
            items.add(StoreDetailItem(latitudeTitle, latitude))

            val longitudeTitle = getString(R.string.longitude)
            val longitude = java.lang.Double.toString(store.longitude)
            items.add(StoreDetailItem(longitudeTitle, longitude))
        }

        val phoneTitle = getString(R.string.phone_number)
        val phone = store.phone
        items.add(StoreDetailItem(phoneTitle, phone))

        return items
    }

    /**
     * Turns a reset response into one of four outcomes. Status 0 with a code other than -1 stores
     * the new code, shows a confirmation and refreshes the rows. Status 0 with -1 reports a bad
     * response. Another status shows its message and number. A null response shows the error
     * description or the error-was-null text.
     */
    internal fun handleResetAccessCodeResponse(context: Context?, responseObject: Any?) {
        val response = SubwayServiceResponse.makeFromResponseObject(context, responseObject, error)
        if (response != null) {
            if (response.statusCode == 0) {
                val accessCode = response.json.optInt("accessCode")
                if (accessCode != -1) {
                    // Stored as text, for example 4821 becomes "4821", matching the String type
                    // used for the intent extra.
                    this.accessCode = accessCode.toString() + ""
                    // Copied into a local so the Realm update lambda captures a fixed value.
                    val newAccessCode = this.accessCode

                    val store = RealmService.getInstance().findNoCopy("id", storeId, Store::class.java)
                    RealmService.getInstance().update { store.setAccessCode(newAccessCode) }

                    runOnUiThread {
                        UIAlertView.showAlertWithTitle(
                                act,
                                getString(R.string.access_code_reset),
                                getString(R.string.the_access_code_for_this_location_was_reset_))
                        // Rebuilds the rows so the access-code row shows the new value; this only
                        // has an effect for partners.
                        updateAccessCodeCell()
                    }
                } else {
                    runOnUiThread {
                        UIAlertView.showAlertWithTitle(
                                act,
                                getString(R.string.unable_to_reset_access_code),
                                getString(R.string.the_access_code_was_not_reset_for_this_location_there_were_problems_in_receiving_the_response_from_the_server)
                        )
                    }
                }
            } else {
                runOnUiThread {
                    UIAlertView.showAlertWithTitle(
                            act,
                            getString(R.string.unable_to_reset_access_code),
                            String.format(getString(R.string.the_access_code_was_not_reset_for_this_location_message_), response.statusMessage + " [" + response.statusCode + "]")
                    )
                }
            }
        } else {
            runOnUiThread {
                UIAlertView.showAlertWithTitle(
                        act,
                        getString(R.string.unable_to_reset_access_code),
                        String.format(getString(R.string.the_access_code_was_not_reset_for_this_location_error_),
                                if (error != null) error!!.localizedDescription else getString(R.string.error_was_null)))
            }
        }
    }

    /**
     * Asks for confirmation, then on the callback passed with the Reset label sends the store
     * number and current access code to the service. A transport error shows an alert with
     * error.toString(). A non-null response goes to handleResetAccessCodeResponse. A null response
     * with no error only hides the progress dialog.
     */
    private fun resetAccessCodeAction(activity: Activity?) {
        val callback = Handler.Callback {
            val client = SubwayServiceClient.newWithSubDomainName(activity)
            ProgressDialogManager.getInstance().show(supportFragmentManager, "", getString(R.string.resetting_access_code_))
            client.resetAccessCodeWithStoreNumber(activity, store!!.number, accessCode, object : RestServiceClient.CompletionHandler() {
                override fun callback(responseObject: Any?, error: Any?) {
                    ProgressDialogManager.getInstance().hide()
                    if (error == null) {
                        if (responseObject != null) {
                            handleResetAccessCodeResponse(activity, responseObject)
                        }
                    } else {
                        activity!!.runOnUiThread {
                            UIAlertView.showAlertWithTitle(
                                    activity,
                                    getString(R.string.unable_to_reset_access_code),
                                    String.format(getString(R.string.the_access_code_was_not_reset_for_this_location_error_), error.toString())
                            )
                        }
                    }
                }
            })
            false
        }

        UIAlertView.showAlertWithTitle(
                activity,
                activity!!.getString(R.string.reset_location_access_code),
                activity.getString(R.string.are_you_sure_you_want_to_reset_the_location_access_code_this_cannot_be_undone_),
                activity.getString(R.string.cancel),
                activity.getString(R.string.reset),
                callback
        )
    }

    /**
     * Reloads the store by number so the Realm change is visible, rebuilds both lists and
     * refreshes the adapter. Non-partners skip it because their access-code row always shows n/a.
     */
    private fun updateAccessCodeCell() {
        if (partnerSignedIn) {
            store = StoreManager.storeWithNumber(storeNumber!!)
            storeConfigDetailItems = getConfigurationDetailsList(store!!)
            locationDetailItems = getLocationDetailsList(store!!)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Without intent extras the activity finishes at once. Otherwise it resolves the store, builds
     * both row lists and wires the list, header, footer and action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_details_activity)

        act = this
        inflater = layoutInflater
        val bundle = intent.extras
        if (bundle != null) {
            partnerSignedIn = UserDefaultsHelper.getInstance(act).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId
            accessCode = intent.getStringExtra("accessCode")
            storeNumber = intent.getStringExtra("storeNumber")
            store = StoreManager.storeWithNumber(storeNumber!!)
            if (store != null) {
                storeId = store!!.id
            }
            storeConfigDetailItems = getConfigurationDetailsList(store!!)
            locationDetailItems = getLocationDetailsList(store!!)
            container = findViewById<LinearLayout>(R.id.container)
            list = findViewById<ListView>(R.id.list)
            adapter = Adapter()
            // The header and footer are added before the adapter is set, which older ListView
            // versions require; these views are outside the adapter's positions.
            list!!.addHeaderView(addHeader(store!!.displayName))
            if (!Preferences.isNomeLoginMode) {
                list!!.addFooterView(addFooter())
            }
            list!!.adapter = adapter

            actionBar = ActionBar(act)
            // The warning icon depends on EntityManager's current store rather than the store
            // shown on this page.
            if (EntityManager.currentStore() != null) {
                if (EntityManager.altConfigUsedForStore(EntityManager.currentStore())) {
                    actionBar!!.showWarningIcon()
                }
            }

            actionBar!!.setLeftButton(getString(R.string.back_)) { finish() }
            // Inserted at index 0 so the action bar sits above the list in the container.
            container!!.addView(actionBar, 0)
        } else {
            finish()
        }
    }

    /**
     * Serves location rows followed by configuration rows. getItem and getItemId are not used for
     * lookup; getView reads allItems directly.
     */
    inner class Adapter : BaseAdapter() {

        /**
         * Recomputed on every access, so it always reflects the latest assignment of either list.
         */
        private val allItems: List<StoreDetailItem>
            get() = locationDetailItems + storeConfigDetailItems

        override fun getCount(): Int {
            return allItems.size
        }

        override fun getItem(arg0: Int): Any? {
            return null
        }

        override fun getItemId(arg0: Int): Long {
            return 0
        }

        /**
         * Reuses rows through a ViewHolder stored in the view's tag. Every bind resets the
         * divider, colors and texts, so a recycled header view never carries its styling into a
         * normal row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder

            if (convertView == null) {
                holder = ViewHolder()
                convertView = inflater!!.inflate(R.layout.item_store_details_list, parent, false)
                // Converts 20 dp to pixels for the row's minimum height.
                convertView!!.minimumHeight = Utilities.getUtilities().convertDpToPixel(20f, act!!).toInt()
                holder.title = convertView.findViewById(R.id.title) as TextView
                holder.description = convertView.findViewById(R.id.description) as TextView
                holder.divider = convertView.findViewById(R.id.divider)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            val item = allItems[position]
            if (item.isSectionHeader) {
                holder.divider.setGone(true)
                holder.title.setTextColor(resources.getColor(R.color.headersText))
                convertView.setBackgroundColor(resources.getColor(R.color.sectionHeader))
            } else {
                // count is this adapter's getCount(). A row hides its divider when the next row is
                // a section header, for example the phone row before the configuration header. The
                // last row keeps its divider.
                if (position < count - 1) {
                    holder.divider.setGone(allItems[position + 1].isSectionHeader)
                } else {
                    holder.divider.setGone(false)
                }
                holder.title.setTextColor(resources.getColor(R.color.black))
                convertView.setBackgroundColor(resources.getColor(R.color.white))
            }

            holder.title.text = item.title
            // A null description is shown as an empty string.
            holder.description.text = item.description ?: ""

            return convertView
        }

        /**
         * Its fields are filled once, when a row is first inflated, before the holder is stored in
         * the tag.
         */
        inner class ViewHolder {
            lateinit var title: TextView
            lateinit var description: TextView
            lateinit var divider: View
        }
    }

    /**
     * Header rows are built with an empty description and the flag true; normal rows use the
     * default false.
     */
    inner class StoreDetailItem(val title: String, val description: String?, val isSectionHeader: Boolean = false)
}
