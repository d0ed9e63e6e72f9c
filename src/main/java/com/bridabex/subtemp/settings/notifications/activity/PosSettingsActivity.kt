/*
 * Lets the user edit the POS notification settings of the current store: the number of snoozes,
 * the time between snoozes, whether dismissing is allowed and whether a username is asked for.
 * onCreate binds the views, adds the action bar and wires the listeners. It then calls initData,
 * which fetches the settings over REST and on success fills the screen through setUIValues and
 * toggleLayouts. Switches and the two pickers write straight into the loaded settings object, and
 * Done sends it back through saveSettings. Both requests are held in disposeBag, which onDestroy
 * disposes.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bridabex.subtemp.R
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.settings.notifications.model.POSNotificationsSettings
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.widget.ActionBar
import com.bridabex.subtemp.widget.MySwitch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Returns RESULT_OK to the caller after a successful save and RESULT_CANCELED on Cancel or after
 * an error dialog. It returns NotificationRulesActivity.RESULT_CODE_GOTO_HOME when the logo is
 * tapped or a child screen asked to go home.
 */
class PosSettingsActivity : BaseNotificationsSetupActivity() {
    private lateinit var parentView: LinearLayout

    private var actionBar: ActionBar? = null
    private lateinit var snoozeToggle: MySwitch
    private lateinit var askUsernameToggle: MySwitch
    private lateinit var allowDismissToggle: MySwitch
    private lateinit var txtSnoozeCount:TextView
    private lateinit var txtSnoozeTime:TextView
    private lateinit var userCanSnoozelayout: RelativeLayout
    private lateinit var snoozeTimeLayout: RelativeLayout
    private lateinit var askForUsernameLayout: RelativeLayout
    private lateinit var allowDismissLayout: RelativeLayout


    /**
     * Lazy because resources are read only on first use, after the activity is set up. Entries are
     * numeric strings that are stored as they are in settings and parsed only for display.
     */
    private val snoozeCounts by lazy {
        resources.getStringArray(R.array.snooze_counts)
    }

    private val snoozeTimes by lazy {
        resources.getStringArray(R.array.snooze_times)
    }

    /**
     * Null until initData succeeds; every handler that reads it uses !!, so each relies on the
     * load having finished first.
     */
    private var settings: POSNotificationsSettings? = null
    private val disposeBag = CompositeDisposable()

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    companion object {
        const val REQUEST_CODE_SNOOZE_COUNT = 0
        const val REQUEST_CODE_SNOOZE_TIME = 1
    }
    /**
     * Cancel and the logo both finish without saving; only Done goes through saveSettings, which
     * finishes the screen itself once the request ends.
     */
    private fun initActionBar() {
        actionBar = ActionBar(this)
        actionBar!!.setLeftButton(getString(R.string.cancel)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        actionBar!!.setRightButton(getString(R.string.done)) {
            saveSettings()
        }

        actionBar!!.setLogoAction {

            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }

        // Index 0 places the action bar above the layout's other children.
        parentView.addView(actionBar, 0)
    }

    private fun initData() {
        ProgressDialogManager.getInstance().show(supportFragmentManager, getString(R.string.loading_), getString(R.string.loading_))

        // Callbacks are observed on the main thread because they touch views and show dialogs.
        RestClientFactory.notificationServicesClient()
                .getPosConfiguration(EntityManager.currentStore().number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            ProgressDialogManager.getInstance().hide()
                            settings = it
                            setUIValues()
                            toggleLayouts()
                        },
                        onError = {
                            ProgressDialogManager.getInstance().hide()
                            if (!isFinishing) {
                                // Shown only while the activity is not finishing; dismissing it
                                // cancels the screen, as there is nothing to edit without
                                // settings.
                                AlertDialog.Builder(this@PosSettingsActivity)
                                        .setTitle(getString(R.string.error))
                                        .setMessage(getString(R.string.error_loading_pos_configuration))
                                        .setOnDismissListener {
                                            setResult(Activity.RESULT_CANCELED)
                                            finish()
                                        }
                                        .show()

                            }
                        }
                )
                .addTo(disposeBag)
    }

    /**
     * Sends the whole settings object for the current store. Success closes the screen with
     * RESULT_OK; on failure, dismissing the error dialog returns RESULT_CANCELED and the edits are
     * dropped.
     */
    private fun saveSettings() {

        ProgressDialogManager.getInstance().show(supportFragmentManager, getString(R.string.saving_settings_), getString(R.string.saving_settings_))
        RestClientFactory.notificationServicesClient()
                .savePosConfiguration(EntityManager.currentStore().number,settings!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onComplete = {
                            ProgressDialogManager.getInstance().hide()
                            setResult(Activity.RESULT_OK)
                            finish()
                        },
                        onError = {


                            ProgressDialogManager.getInstance().hide()

                            if (!isFinishing) {

                                AlertDialog.Builder(this@PosSettingsActivity)
                                        .setTitle(getString(R.string.error))
                                        .setMessage("Error saving the POS configuration.")
                                        .setOnDismissListener {
                                            setResult(Activity.RESULT_CANCELED)
                                            finish()
                                        }
                                        .show()

                            }
                        }
                )
                .addTo(disposeBag)


    }

    /**
     * The singular or plural format is chosen by the parsed count: "3" uses the times format and
     * shows 3, while both "1" and "0" use the time format.
     */
    private fun setUIValues(){

        snoozeToggle.isChecked = settings!!.snoozeCount != "0"

        val format = if (Integer.parseInt(settings!!.snoozeCount) > 1) getString(R.string.times) else getString(R.string.time)

        txtSnoozeCount.text = String.format(format, Integer.parseInt(settings!!.snoozeCount))

        val timeFormat = getString(R.string.minutes)

        txtSnoozeTime.text = String.format(timeFormat, Integer.parseInt(settings!!.snoozeTime))
        allowDismissToggle.isChecked = settings!!.isAllowDismissingNotifications
        askUsernameToggle.isChecked= settings!!.isAskForUsername
    }
    /**
     * A count of "0" means snooze is off and hides the count, time and dismiss rows; the
     * ask-for-username row is never changed here and stays visible.
     */
    private fun toggleLayouts(){
        if (settings!!.snoozeCount.equals("0", true)){

            userCanSnoozelayout.visibility = View.GONE
            snoozeTimeLayout.visibility = View.GONE
            allowDismissLayout.visibility = View.GONE
        }
        else{
            userCanSnoozelayout.visibility = View.VISIBLE
            snoozeTimeLayout.visibility = View.VISIBLE
            allowDismissLayout.visibility = View.VISIBLE
        }

    }

    /**
     * A go-home result from any child is passed up and ends this screen before the picker results
     * are checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == NotificationRulesActivity.RESULT_CODE_GOTO_HOME){
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }

        if (requestCode == REQUEST_CODE_SNOOZE_COUNT && resultCode == RESULT_OK) {
            // The picker returns the chosen position under "property_key", and -1 keeps the
            // current value. The position indexes snoozeCounts because the list that was shown was
            // built from that array in the same order.
            val selectedItemIndex = data!!.getIntExtra("property_key", -1)

            if (selectedItemIndex != -1) {

                settings!!.snoozeCount  = snoozeCounts[selectedItemIndex]
            }

            setUIValues()
        }
        if (requestCode == REQUEST_CODE_SNOOZE_TIME && resultCode == RESULT_OK) {
            val selectedItemIndex = data!!.getIntExtra("property_key", -1)

            if (selectedItemIndex != -1) {

                settings!!.snoozeTime  = snoozeTimes[selectedItemIndex]
            }

            setUIValues()
        }
    }

    /**
     * Disposing keeps pending requests from calling back into a destroyed activity.
     */
    override fun onDestroy() {
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_pos_settings)
        parentView = findViewById(R.id.parentView)

        snoozeToggle = findViewById(R.id.snooze_toggle)
        askUsernameToggle = findViewById(R.id.ask_for_username_toggle)
        allowDismissToggle = findViewById(R.id.allow_dismiss_toggle)
        txtSnoozeCount = findViewById(R.id.txt_snooze_count)
        txtSnoozeTime = findViewById(R.id.txt_snooze_time)
        userCanSnoozelayout = findViewById(R.id.user_can_snooze_layout)
        snoozeTimeLayout = findViewById(R.id.snooze_time_layout)
        askForUsernameLayout = findViewById(R.id.ask_for_username_layout)
        allowDismissLayout = findViewById(R.id.allow_dismiss_notification_layout)
        initActionBar()

        // Left empty until the loaded settings are shown.
        txtSnoozeTime.text = ""
        txtSnoozeCount.text = ""

        snoozeToggle.setOnStateChangedListener {

            if(snoozeToggle.isChecked){
                // Turning snooze on starts at the first entry of snooze_counts; turning it off
                // writes "0", which toggleLayouts treats as disabled. The switch also reports
                // setUIValues showing a loaded count, which keeps that count.
                if (settings!!.snoozeCount == "0") settings!!.snoozeCount = snoozeCounts[0]
                setUIValues()
                toggleLayouts()
            }

            else{
                // "0" is the value toggleLayouts reads as snooze disabled; setUIValues then shows
                // 0 with the singular format.
                settings!!.snoozeCount = "0"
                setUIValues()
                toggleLayouts()

            }

        }

        snoozeTimeLayout.setOnClickListener {

            // Builds the picker from snoozeTimes, formatting each entry as minutes. selected_index
            // is the position of the current value, or -1 if the stored time matches no entry; if
            // snoozeTime equals the third entry, it is 2.
            val intent = Intent(this, SelectNotificationRulePropertyActivity::class.java)

            val timesList =  arrayListOf<String>()

            for (numberString in snoozeTimes)
                timesList.add(String.format(getString(R.string.minutes), Integer.parseInt(numberString)))

            intent.putExtra("values", timesList)

            var indexToSelect = -1

            for (i in snoozeTimes.indices) {
                if (settings!!.snoozeTime == snoozeTimes[i]) {
                    indexToSelect = i
                    break
                }
            }

            intent.putExtra("selected_index", indexToSelect)
            intent.putExtra("header_text", getString(R.string.time_between_snoozes))

            startActivityForResult(intent, REQUEST_CODE_SNOOZE_TIME)
        }
        // Works like the snooze time picker but for the count; every label uses the plural times
        // format.
        userCanSnoozelayout.setOnClickListener {

            val intent = Intent(this, SelectNotificationRulePropertyActivity::class.java)

            val garbageList = arrayListOf<String>()

            for (numberString in snoozeCounts)
                garbageList.add(String.format(getString(R.string.times), Integer.parseInt(numberString)))

            intent.putExtra("values", garbageList)

            var indexToSelect = -1

            for (i in snoozeCounts.indices) {
                if (settings!!.snoozeCount == snoozeCounts[i]) {
                    indexToSelect = i
                    break
                }
            }

            intent.putExtra("selected_index", indexToSelect)
            intent.putExtra("header_text", getString(R.string.number_of_snoozes_allowed))

            startActivityForResult(intent, REQUEST_CODE_SNOOZE_COUNT)
        }


        // These toggles only update settings; nothing is sent until Done.
        allowDismissToggle.setOnStateChangedListener{
            settings!!.isAllowDismissingNotifications = allowDismissToggle.isChecked
        }
        askUsernameToggle.setOnStateChangedListener{
            settings!!.isAskForUsername = askUsernameToggle.isChecked
        }


        // Loading starts last, once every view and listener that its success callback uses is in
        // place.
        initData()

    }
}
