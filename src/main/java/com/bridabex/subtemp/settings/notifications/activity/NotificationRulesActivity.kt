/*
 * Loads the current store's notification rules from the backend and shows them in a list that can
 * be swiped to delete rules. onCreate registers parameter factories and calls fetchData. On
 * success fetchData fills the rule, phone-number and email fields, then calls
 * loadNotificationTypesFromServer, which writes the received data to a file and calls initData.
 * initData stores the phone numbers in Realm, drops rules that fail initialisation, sorts and
 * filters the rest, and builds the adapter and swipe handling. A swipe leads to a dialog and then
 * to deleteNotificationRule, which calls updateListAndHeader. Each Rx subscription goes into one
 * CompositeDisposable that is cleared when the screen finishes.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bridabex.subtemp.R
import com.bridabex.subtemp.loadconfiguration.core.loaders.GeneralConfigLoader
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.settings.notifications.adapter.NotificationRulesRecyclerAdapter
import com.bridabex.subtemp.settings.notifications.model.Email
import com.bridabex.subtemp.settings.notifications.model.NotificationMethod
import com.bridabex.subtemp.settings.notifications.model.NotificationRule
import com.bridabex.subtemp.settings.notifications.model.NotificationType
import com.bridabex.subtemp.settings.notifications.model.NotificationTypeParameterFactoryRegistry
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber
import com.bridabex.subtemp.settings.notifications.model.ReportNotificationTypeParameters
import com.bridabex.subtemp.settings.notifications.model.SenseNotificationTypeParameters
import com.bridabex.subtemp.settings.notifications.util.LocalNotificationRulesClient
import com.bridabex.subtemp.settings.notifications.util.NotificationRulesUtil
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.widget.ActionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException

class NotificationRulesActivity : BaseNotificationsSetupActivity() {
    private var parentView: LinearLayout? = null
    private var notificationCountText: TextView? = null
    private var adapter: NotificationRulesRecyclerAdapter? = null
    private var notificationRulesRecyclerView: RecyclerView? = null
    /**
     * fetchData replaces this reference with the backend list, while other code changes it in
     * place. initData builds a new adapter over the current list each time it runs.
     */
    private var notificationRules: ArrayList<NotificationRule> = ArrayList()
    private var notificationTypes: ArrayList<NotificationType> = ArrayList()
    private var phoneNumbers: ArrayList<PhoneNumber> = ArrayList()
    /**
     * Built from every rule's toEmails, with duplicates kept. Two rules with two and one
     * recipients give three entries even if one address repeats.
     */
    private var emails: ArrayList<Email> = ArrayList()
    private var actionBar: ActionBar? = null
    /**
     * Collects every subscription made here. onPause replaces it after disposing, so later addTo
     * calls still work.
     */
    private var disposable = CompositeDisposable()

    private fun deleteAllPhoneNumbers() {

        // Called inside the Realm update transaction in initData, so stored numbers are wiped just
        // before the freshly fetched ones are inserted.
        RealmService.getInstance().deleteAllWithoutCascade(PhoneNumber::class.java)
    }

    /**
     * Deletes a notification rule
     */
    private fun deleteNotificationRule(notificationRule: NotificationRule) {
        // The progress dialog is hidden in both the error and success branches below.
        ProgressDialogManager.getInstance().show(supportFragmentManager,
                getString(R.string.deleting_notification_rule), getString(R.string.deleting_notification_rule)

        )

        val client = RestClientFactory.notificationServicesClient()

        // On error the list is left unchanged, but it is still refreshed so a row offset by the
        // swipe is redrawn in place.
        client
                .deleteNotificationRule(EntityManager.currentStore().number, notificationRule.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            ProgressDialogManager.getInstance().hide()
                            AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.error))
                                    .setMessage(getString(R.string.error_deleting_notification_rule))
                                    .show()
                            updateListAndHeader()

                        },
                        onSuccess = {
                            val temp = ArrayList<NotificationRule>()
                            ProgressDialogManager.getInstance().hide()
                            for (rule in notificationRules) {
                                // Matches are collected first and removed afterwards with
                                // removeAll, because removing while iterating would throw
                                // ConcurrentModificationException. Every rule sharing the id is
                                // removed.
                                if (rule.id == notificationRule.id) {
                                    temp.add(rule)
                                }

                            }
                            notificationRules.removeAll(temp)
                            updateListAndHeader()

                        }
                ).addTo(disposable)
    }

    /**
     * Fetches notification rule data from backend
     */
    private fun fetchData() {
        ProgressDialogManager.getInstance().show(supportFragmentManager,
                getString(R.string.loading_notification_rules), getString(R.string.loading_notification_rules)

        )
        val client = RestClientFactory.notificationServicesClient()

        // Only the error branch hides the progress dialog. On success it stays up until
        // loadNotificationTypesFromServer hides it.
        client
                .getNotificationRules(EntityManager.currentStore().number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            ProgressDialogManager.getInstance().hide()

                            if (!isFinishing) {
                                AlertDialog.Builder(this)
                                        .setTitle(getString(R.string.error))
                                        .setMessage("Error loading notification rules.")
                                        .show()
                            }
                        },
                        onSuccess = {
                            notificationRules = it.notificationRules
                            phoneNumbers = it.phoneNumbers
                            val emailList = ArrayList<String>()
                            for (notifRule in it.notificationRules) {
                                val recipients = notifRule.toEmails
                                // The !! requires every rule's toEmails to be non-null, otherwise
                                // this throws inside onSuccess.
                                emailList.addAll(recipients!!)
                            }
                            val emailObjectList = emailList.map { Email(it) }
                            emails = ArrayList(emailObjectList)
                            loadNotificationTypesFromServer()
                        }
                ).addTo(disposable)
    }

    /**
     * Initializes the action bar
     */
    private fun initActionBar() {
        this.actionBar = ActionBar(this)
        this.actionBar?.let {
            it.setLeftButton(getString(R.string.back_)) {
                setResult(RESULT_CANCELED)
                finish()
            }

            it.setRightImageButton(R.drawable.notifications_settings) {
                // Maps each rule to its method list, drops null lists and flattens the rest. Rules
                // with 2 methods, null and 1 method yield a list of 3.
                val temp = notificationRules
                        .map { notificationRule -> notificationRule.getNotificationMethodsAsList() }
                        .filter {
                            it != null
                        }
                val flat = temp.flatten()
                val notificationMethods = ArrayList<NotificationMethod>(flat)

                val intent = Intent(this, NotificationSettingsActivity::class.java)
                intent.putParcelableArrayListExtra(NotificationSettingsActivity.EXTRA_NOTIFICATION_METHODS, notificationMethods)
                intent.putParcelableArrayListExtra(NotificationSettingsActivity.EXTRA_NOTIFICATION_EMAILS, emails)

                // onActivityResult reacts to this request only through RESULT_CODE_GOTO_HOME. It
                // never refetches for it.
                startActivityForResult(intent, REQUEST_CODE_NOTIFICATION_SETTINGS)

            }

            // Returns RESULT_CODE_GOTO_HOME so the calling screen can pass it on up the chain.
            it.setLogoAction {
                setResult(RESULT_CODE_GOTO_HOME)
                finish()
            }
            // Inserted at index 0 so it sits above the layout's other children. parentView must
            // already be found, which is why onCreate calls this after the findViewById calls.
            this.parentView!!.addView(this.actionBar, 0)
        }
    }

    /**
     * Initializes the notification rules list and its header
     */
    private fun initData() {
        notificationTypes = LocalNotificationRulesClient.getNotificationTypes(this)

        // Runs as one Realm transaction. It clears the stored numbers, initialises each number's
        // country, and inserts them. It then removes, through the iterator, every rule for which
        // NotificationRulesUtil.init returns false.
        RealmService.getInstance().update { realm ->
            deleteAllPhoneNumbers()
            for (phoneNumber in phoneNumbers) {
                phoneNumber.initCountry(this)
            }

            realm.insertOrUpdate(phoneNumbers)

            val iter = notificationRules.iterator()

            while (iter.hasNext()) {
                val notificationRule = iter.next()

                if (!NotificationRulesUtil.init(notificationRule, notificationTypes, phoneNumbers, false)) {
                    iter.remove()
                }
            }

        }

        // The comparator only separates admin rules from the others. sortWith is stable, so each
        // group keeps its fetched order, with admin-configured rules first.
        notificationRules.sortWith(NotificationRuleComparator())

        val filtered = ArrayList<NotificationRule>()

        for (rule in notificationRules) {
            // A rule is shown only if it has a destination or was configured by an admin.
            if (rule.hasDestination() || rule.isConfiguredByAdmin) {
                filtered.add(rule)
            }
        }

        // Filtered in place, so the field keeps the same list object that the adapter and swipe
        // callback read.
        notificationRules.clear()
        notificationRules.addAll(filtered)

        // A count of 0 shows the subscribe prompt, 1 the singular text, and 3 the d_notifications
        // format with 3. Later refreshes through updateListAndHeader use the d_notifications
        // format for every count.
        when (notificationRules.size) {
            0 -> notificationCountText!!.text = getString(R.string.subscribe_to_notifications)
            1 -> notificationCountText!!.text = getString(R.string._notification)
            else -> notificationCountText!!.text = getString(R.string.d_notifications, notificationRules.size)
        }

        // The adapter receives the list itself, not a copy, plus whether the user may modify
        // account settings.
        adapter = NotificationRulesRecyclerAdapter(notificationRules, UserDefaultsHelper.getInstance(this).canModifyAccountSettings())
        adapter!!.setOnItemClickListener(object : NotificationRulesRecyclerAdapter.OnItemClickListener {
            override fun onAddNotificationRuleClicked() {
                val intent = Intent(this@NotificationRulesActivity, EditNotificationRuleActivity::class.java)
                intent.putExtra("is_add", "")
                startActivityForResult(intent, REQUEST_CODE_ADD_NOTIFICATION)
            }

            override fun onNotificationRuleClicked(position: Int) {
                val intent = Intent(this@NotificationRulesActivity, EditNotificationRuleActivity::class.java)
                // The rule is passed as Gson JSON. A RESULT_OK from the edit screen triggers
                // fetchData in onActivityResult.
                intent.putExtra("notification_rule", Gson().toJson(notificationRules[position]))
                startActivityForResult(intent, REQUEST_CODE_EDIT_NOTIFICATION)
            }
        })

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        notificationRulesRecyclerView!!.layoutManager = layoutManager

        // Enables swiping left or right and no drag directions.
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            internal lateinit var notificationRule: NotificationRule

            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

                // Rows at or past the end of notificationRules return 0 and cannot be swiped. This
                // keeps the index lookup in onSwiped in range.
                if (viewHolder.adapterPosition >= notificationRules.size) {
                    return 0
                }

                return super.getSwipeDirs(recyclerView, viewHolder)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val adapterPosition = viewHolder.adapterPosition


                // The swiped row stays offset until the list is redrawn. The admin branch redraws
                // on dialog dismiss, the view-only branch on OK, and the delete branch on No or
                // after the delete request ends.
                notificationRule = notificationRules[adapterPosition]


                if (notificationRule.isConfiguredByAdmin) {
                    if (!isFinishing) {
                        AlertDialog.Builder(this@NotificationRulesActivity)
                                .setTitle(R.string.cannot_delete_notification_title)
                                .setMessage(R.string.cannot_delete_admin_rule)
                                .setNegativeButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
                                .setOnDismissListener {
                                    updateListAndHeader() }
                                .show()
                    }
                } else if (!notificationRule.isEditable) {
                    showCannotDeleteDialog()
                } else {
                    // Reads the same index again, giving the same rule as above.
                    notificationRule = notificationRules[adapterPosition]
                    showDeleteNotificationDialog(notificationRule)
                }
            }
        }

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(notificationRulesRecyclerView)
        notificationRulesRecyclerView!!.adapter = adapter

    }

    /**
     * Load notification types from server
     */
    private fun loadNotificationTypesFromServer() {
        // Both callbacks hide the progress dialog left open by fetchData. On error, dismissing the
        // alert finishes the screen with RESULT_CANCELED.
        GeneralConfigLoader
                .loadNotificationTypes()
                .subscribeBy(
                        onError = {
                            ProgressDialogManager.getInstance().hide()

                            AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.error))
                                    .setMessage(getString(R.string.error_loading_configuration_see_error_log_for_details_))
                                    .setOnDismissListener {
                                        setResult(Activity.RESULT_CANCELED)
                                        finish()
                                    }
                                    .show()
                        },
                        onNext = {
                            ProgressDialogManager.getInstance().hide()

                            try {
                                // The file sits at the root of the app's external files directory.
                                // FileOutputStream truncates it, so each load fully overwrites the
                                // previous content.
                                val jsonPath = getExternalFilesDir("")!!.absolutePath + "/notification_types.json"
                                val jsonFile = File(jsonPath)

                                if (!jsonFile.exists()) {
                                    jsonFile.createNewFile()
                                }

                                val stream = FileOutputStream(jsonFile)
                                stream.write(it.data.toByteArray())
                                stream.close()
                                // initData runs only after the write succeeds. If the write
                                // throws, the exception is printed and the list is not rebuilt.
                                initData()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                ).addTo(disposable)
    }

    /**
     * Show dialog stating that a notification cannot be deleted
     */
    private fun showCannotDeleteDialog() {
        if (!isFinishing) {
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.view_only))
                    .setMessage(getString(R.string.view_only_rule_alert_message))
                    .setNegativeButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        // Redraws the list so the swiped row returns to place.
                        adapter!!.notifyDataSetChanged()
                    }
                    .create()
                    .show()
        }
    }

    /**
     * Show delete notification dialog
     */
    private fun showDeleteNotificationDialog(notificationRule: NotificationRule) {
        if (!isFinishing) {
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete))
                    .setMessage(getString(R.string.are_you_sure_delete_notification_rule))
                    .setPositiveButton(R.string.yes) { _, _ -> deleteNotificationRule(notificationRule) }
                    .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss()
                        // Declining redraws the list so the swiped row returns to place. Accepting
                        // leaves the redraw to deleteNotificationRule.
                        updateListAndHeader() }
                    .create()
                    .show()
        }
    }

    /**
     * Refreshes the list of notification rules and the count header
     */
    private fun updateListAndHeader() {
        adapter!!.notifyDataSetChanged()
        // Uses the d_notifications format for every count, including 0 and 1, unlike the choice
        // made in initData.
        notificationCountText!!.text = String.format(getString(R.string.d_notifications), notificationRules.size)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_CODE_GOTO_HOME is Integer.MAX_VALUE, which differs from RESULT_OK (-1) and
        // RESULT_CANCELED (0). The screen passes it upward and finishes, and the check below
        // cannot also match it.
        if (resultCode == RESULT_CODE_GOTO_HOME) {
            setResult(RESULT_CODE_GOTO_HOME)
            finish()
        }

        val activityResult = (requestCode == REQUEST_CODE_ADD_NOTIFICATION || requestCode == REQUEST_CODE_EDIT_NOTIFICATION)
                && resultCode == Activity.RESULT_OK

        if (activityResult) {
            // A successful add or edit reloads everything from the backend. This runs initData
            // again, which builds a new adapter.
            fetchData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_rules)

        parentView = findViewById(R.id.parentView)
        notificationRulesRecyclerView = findViewById(R.id.notifications_recycler)
        notificationCountText = findViewById(R.id.txt_notification_count)
        initActionBar()
        // The factories are registered by type key before any loading starts. Both report types
        // share one factory instance.
        NotificationTypeParameterFactoryRegistry.put("ST_Equipment", SenseNotificationTypeParameters.Factory)
        val factory = ReportNotificationTypeParameters.Factory
        NotificationTypeParameterFactoryRegistry.put("ST_DailyReport", factory)
        NotificationTypeParameterFactoryRegistry.put("ST_WeeklyReport", factory)

        fetchData()
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // Disposing only when finishing keeps requests alive while another screen, such as the
            // edit screen, covers this one. A fresh CompositeDisposable is needed because adding
            // to a disposed one disposes the new subscription at once.
            disposable.dispose()
            disposable = CompositeDisposable()
        }
    }


    private inner class NotificationRuleComparator : Comparator<NotificationRule> {

        /**
         * Returns -1 when only o1 is admin-configured and 1 when only o2 is, otherwise 0. Admin
         * rules therefore sort to the front.
         */
        override fun compare(o1: NotificationRule, o2: NotificationRule): Int {
            return if (o1.isConfiguredByAdmin && o2.isConfiguredByAdmin) {
                0
            } else if (!o1.isConfiguredByAdmin && !o2.isConfiguredByAdmin) {
                0
            } else {
                if (o1.isConfiguredByAdmin && !o2.isConfiguredByAdmin) -1 else 1
            }
        }
    }

    companion object {
        /**
         * These request codes are matched in onActivityResult. RESULT_CODE_GOTO_HOME is both sent
         * to this screen's caller and received from child screens.
         */
        val REQUEST_CODE_ADD_NOTIFICATION = 0
        val REQUEST_CODE_EDIT_NOTIFICATION = 1
        private val REQUEST_CODE_NOTIFICATION_SETTINGS = 2
        val RESULT_CODE_GOTO_HOME = Integer.MAX_VALUE
    }
}
