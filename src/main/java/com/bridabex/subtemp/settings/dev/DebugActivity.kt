/*
 * A developer settings screen that renders a form of headers, labels, a text view and switches
 * into a RecyclerView, where each entry either opens a dialog, launches a screen or writes a
 * setting. Switch callbacks are not attached to the elements; onValueChanged(element, block)
 * appends them to blocks, and the activity's listener override later finds the most recent entry
 * whose element id matches the changed element and runs it. Server switching and the portal login
 * switch both sign the user out and end the screen, and server switching also kills the process
 * after a delay.
 */
package com.bridabex.subtemp.settings.dev

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.example.realmexplorer.activity.RealmClassesExplorerActivity
import com.thejuki.kformmaster.helper.FormBuilder
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.header
import com.thejuki.kformmaster.helper.label
import com.thejuki.kformmaster.helper.textView
import com.thejuki.kformmaster.listener.OnFormElementValueChangedListener
import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormSwitchElement
import com.bridabex.networking.ServerEnvironment
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.workflow.AllWorkflowTemplatesTestCase
import com.bridabex.nomeMp.db.DatabaseConfig
import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.databinding.ActivityDebugBinding
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.utils.Result2
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.concurrent.thread
import kotlin.system.exitProcess

/**
 * Passed as the listener to form(this), so every form value change arrives at the override
 * onValueChanged(formElement).
 */
class DebugActivity : FragmentActivity(), OnFormElementValueChangedListener {

    lateinit var viewBinding: ActivityDebugBinding

    /**
     * Element/callback pairs kept in registration order and only ever appended; re-registering an
     * element shadows its older callback, because lookups take the last match.
     */
    private val blocks: MutableList<Pair<BaseFormElement<*>, (Any) -> Unit>> = mutableListOf()

    /**
     * Two nested dialogs: the first lists the standard environment names, the second asks whether
     * to keep or delete the local database before switchServer runs; Cancel at either step changes
     * nothing.
     */
    private fun changeServer() {
        val environments = ServerEnvironment.standardEnvironmentNames()
        AlertDialog.Builder(this)
            .setItems(environments.toTypedArray())
            { _, which ->
                AlertDialog.Builder(this)
                    .setTitle("Switch to " + environments[which])
                    .setMessage("Switching the server will force quit the app. You may also choose to delete the current database. Do you wish to proceed?")
                    .setPositiveButton("Proceed, Keep Database") { _, _ ->
                        switchServer(environments[which], false)
                    }
                    .setNegativeButton("Proceed, Remove Database")
                    { _, _ ->
                        switchServer(environments[which], true)
                    }
                    .setNeutralButton("Cancel")
                    { dialog, _ -> dialog.dismiss() }
                    .create().show()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    private fun deleteAllDayLogs() {

        AlertDialog.Builder(this).setTitle("Alert")
            .setMessage("Are you sure you want to delete all DayLogs?")
            .setPositiveButton("Yes") { _, _ ->

                ProgressDialogManager.getInstance()
                    .show(
                        supportFragmentManager, "Deleting DayLogs from local database...",
                        "Deleting DayLogs from local database...",
                    )
                // Runs off the main thread; the Realm opened here belongs to this worker thread
                // and is registered in threadedRealms under its id only while cascadeDeleteAll
                // runs. It is removed from the map before being closed, and the success alert is
                // posted back to the UI thread.
                thread {
                    val realm = Realm.getDefaultInstance()
                    SubWayApplication.threadedRealms[Thread.currentThread().id] = realm
                    RealmService.getInstance().cascadeDeleteAll(DayLog::class.java)
                    SubWayApplication.threadedRealms.remove(Thread.currentThread().id)
                    realm.close()
                    runOnUiThread {
                        showDeleteSuccessAlert(this)
                    }
                }
            }
            .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Hides the progress dialog shown by deleteAllDayLogs before showing the result, so both
     * dialogs are never on screen together.
     */
    private fun showDeleteSuccessAlert(context: DebugActivity) {
        ProgressDialogManager.getInstance().hide()
        AlertDialog.Builder(context)
            .setTitle("Success")
            .setMessage("Deleted all DayLogs from local database")
            .setPositiveButton("Dismiss") { dialogInterface: DialogInterface, i: Int -> dismissAlert(dialogInterface, i) }
            .create().show()
    }

    private fun dismissAlert(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Wraps the typed block in a lambda taking Any; because T is reified, the cast to the
     * element's value type is checked at each call site and throws ClassCastException on a
     * mismatch.
     */
    private inline fun <reified T> onValueChanged(
        element: BaseFormElement<T>,
        noinline block: (T) -> Unit
    ) {
        blocks.add(element to { valueAny: Any -> block(valueAny as T) })
    }

    private fun startRealmExplorer() {
        val intent = Intent(this, RealmClassesExplorerActivity::class.java)
        this.startActivity(intent)
    }


    /**
     * Order matters: database removal, then the new environment is stored and the user is signed
     * out, then all activities of the task are finished and the process exits. The one-second
     * postDelayed lets the main looper handle the queued finish work before exitProcess(0) ends
     * everything.
     */
    private fun switchServer(environment: String, removeDatabase: Boolean) {
        if (removeDatabase) {
            // Deletes every object in the default Realm inside one transaction before the driver
            // data is removed.
            Realm.getDefaultInstance().executeTransaction { outerRealm -> outerRealm.deleteAll() }
            DatabaseConfig.removeDataAndCloseDriver()
        }

        Preferences.setEnvironment(environment)
        val authService = AuthorizationService()
        authService.signOut(this)
        finishAffinity()
        val handler = Handler(Looper.getMainLooper())

        // quit the process after a one second delay
        handler.postDelayed({ exitProcess(0) }, 1000)
    }

    private fun unregisterDevice() {
        // Tied to the activity lifecycle, so the call is cancelled if the screen is destroyed; the
        // result is only logged, never shown.
        lifecycleScope.launch {
            when (LoginUseCase.unregisterDevice()) {
                is Result2.Failure -> ZYLog.log("Failure Unregister device")
                is Result2.Success -> ZYLog.log("Success Unregister device")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Element order here is the order shown on screen; each switch registers its callback in
        // blocks while it is built.
        viewBinding.recyclerView.form(this) {

            header {
                title = "General"
            }

            textView {
                title = "Server"
                value = Preferences.getEnvironment()

                onClick = {
                    changeServer()
                }
            }

            header {
                title = "Database"
            }

            label {
                title = "Realm Explorer"
                onClick = { startRealmExplorer() }
            }

            label {
                title = "Delete All DayLogs"
                onClick = { deleteAllDayLogs() }
            }

            switch {
                title = "Sync DayLogs"
                value = Preferences.isSyncDayLogsEnabled
                onValueChanged(this) { Preferences.setSyncDayLogsEnabled(it) }
            }

            header {
                title = "Configuration"
            }

            // Toggling this does not save the setting directly; it opens a confirm dialog, and
            // only Continue stores the new value.
            switch {
                title = getString(R.string.portal_login)
                value = Preferences.isPortalLoginEnabled
                onValueChanged(this) { enabled ->
                    showSignOutAlert(this@DebugActivity, enabled, this)
                }
            }

            switch {
                title = "Use Dev Sheets"
                value = Preferences.getDevSheets()
                onValueChanged(this) { Preferences.setDevSheets(it) }
            }

            switch {
                title = "Use All Workflow Templates Checklist"
                value = NomeMpSettings.showAllWorkflowTemplatesChecklist
                // The flag is set before generation starts, so it holds the new value even while
                // the background work is still running.
                onValueChanged(this) { enabled ->
                    NomeMpSettings.showAllWorkflowTemplatesChecklist = enabled
                    lifecycleScope.launch {
                        ProgressDialogManager.getInstance().show(
                            supportFragmentManager,
                            "",
                            "Saving all template workflows"
                        )
                        // Template generation runs on the Default dispatcher while the progress
                        // dialog stays up; the non-null assertion throws if no store number is
                        // saved.
                        withContext(Dispatchers.Default) {
                            AllWorkflowTemplatesTestCase.generateChecklistAndWorkflows(
                                UserDefaultsHelper.getInstance(this@DebugActivity)
                                    .storeNumber()!!,
                                enabled
                            )
                        }
                        ProgressDialogManager.getInstance().hide()
                    }
                }
            }

            switch {
                title = "Show All Items Everyday"
                value = Preferences.getShowAllItemsEveryday()
                onValueChanged(this) { Preferences.setShowAllItemsEveryday(it) }
            }

            header {
                title = "Miscellaneous"
            }

            label {
                title = "Crash App"
                // Throws on the main thread from the click handler, crashing the app on purpose
                // for testing.
                onClick = { throw NullPointerException("Test Crash From Debug settings") }
            }

            switch {
                title = "Workflow Engine 2"
                value = NomeMpSettings.useNewWorkflowEngine
                onValueChanged(this) { NomeMpSettings.useNewWorkflowEngine = it }
            }

            header {
                title = "Unregister Device"
            }

            label {
                title = "Unregister Device"

                onClick = {
                    unregisterDevice()
                }
            }
        }
    }

    /**
     * Continue applies isOn through confirmSignOut; Cancel restores the switch through
     * cancelSignOut before dismissing.
     */
    private fun showSignOutAlert(
        activity: DebugActivity,
        isOn: Boolean,
        switch: FormSwitchElement<Boolean>
    ) {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.alert))
            .setMessage(activity.getString(R.string.portal_login_alert_message))
            .setPositiveButton(activity.getString(R.string.Continue))
            { _, _ -> confirmSignOut(isOn, activity) }
            .setNegativeButton(activity.getString(R.string.cancel))
            { dialog, _ ->
                cancelSignOut(activity, switch, isOn)
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Saves the new portal login value, signs out, asks MainActivity to start its startup scene,
     * and closes this screen.
     */
    private fun confirmSignOut(isOn: Boolean, activity: DebugActivity) {
        Preferences.setPortalLoginEnabled(isOn)
        val authService = AuthorizationService()
        authService.signOut(activity)
        MainActivity.requestStartupScene()
        activity.finish()
    }

    private fun cancelSignOut(
        activity: DebugActivity,
        switch: FormSwitchElement<Boolean>,
        isOn: Boolean
    ) {
        // Registers a no-op as the newest callback for this switch, so the change event fired by
        // the assignment below hits it instead of reopening the alert.
        activity.onValueChanged(switch) {
//            This is deliberately empty.
//            Unintuitively, when you set the switch.value (below) this forces the value to change.
//            This in turn, calls this onValueChanged and fires again.
        }
        // Resets the switch to the stored preference, which the user just declined to change.
        switch.value = Preferences.isPortalLoginEnabled
        // Registers the alert callback again so the next real toggle asks for confirmation. The
        // same isOn is captured, so it reflects the toggle that was just cancelled.
        activity.onValueChanged(switch) {
            showSignOutAlert(activity, isOn, switch)
        }
    }

    /**
     * Null values are ignored; otherwise the last pair in blocks with a matching element id
     * supplies the callback. last throws NoSuchElementException if no callback was ever registered
     * for that id.
     */
    override fun onValueChanged(formElement: BaseFormElement<*>) {
        print(formElement.value)
        // Run the most recently registered callback for this element.
        val value = formElement.value ?: return
        val element = blocks.last { it.first.id == formElement.id }
        element.second.invoke(value)
    }
}

/**
 * Builds a Boolean switch with true as its on value and false as its off value, then runs the
 * caller's init, which can override both; the id defaults to -1 unless one is passed.
 */
inline fun FormBuilder.switch(id: Int = -1, init: (FormSwitchElement<Boolean>.() -> Unit)): FormSwitchElement<Boolean> {
	return addFormElement(FormSwitchElement<Boolean>(id).apply {
		onValue = true
		offValue = false
		this.apply { init() }
	})
}
