/*
 * Activity screen that creates a new notification rule or edits an existing one, holding the draft
 * in notificationRule. onCreate reads the user's edit permission, sets up the methods list, loads
 * or creates the rule in setNotificationRule, then wires the listeners. Each listener opens a
 * picker activity; onActivityResult sends the result to a handler that writes it into
 * notificationRule and calls verifyAndEnableDone. The Done button is enabled only when the rule is
 * complete, differs from the snapshot taken at load, and all type parameters are set.
 * saveNotification posts the rule and returns it to the caller as JSON.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridabex.localization.localized
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.databinding.ActivityEditNotificationRuleBinding
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.StoreDAO
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.settings.notifications.adapter.NotificationMethodRecyclerAdapter
import com.bridabex.subtemp.settings.notifications.model.Email
import com.bridabex.subtemp.settings.notifications.model.NotificationMethod
import com.bridabex.subtemp.settings.notifications.model.NotificationRule
import com.bridabex.subtemp.settings.notifications.model.SenseNotificationTypeParameters
import com.bridabex.subtemp.settings.notifications.model.NotificationTypeParameterFactoryRegistry
import com.bridabex.subtemp.settings.notifications.model.NotificationTypeParameters
import com.bridabex.subtemp.settings.notifications.model.NotificationTypeParametersFactory
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber
import com.bridabex.subtemp.settings.notifications.model.getSelectedStoresAsString
import com.bridabex.subtemp.settings.notifications.util.LocalNotificationRulesClient
import com.bridabex.subtemp.settings.notifications.util.NotificationRulesUtil
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.widget.ActionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * All edits change the single notificationRule object in place. Read-only display depends on both
 * canModifyAccountSettings and notificationRule.isEditable.
 */
class EditNotificationRuleActivity : BaseNotificationsSetupActivity() {
    companion object {
        /**
         * Key of the incoming extra that holds the rule as a JSON string, which
         * setNotificationRule parses with Gson.
         */
        const val EXTRA_NOTIFICATION_RULE = "notification_rule"
        /**
         * Only the presence of this extra is checked, never its value; when it is present, a new
         * rule is being created.
         */
        const val EXTRA_ADD_NOTIFICATION = "is_add"
        const val EXTRA_NOTIFICATION_RULE_JSON = "notification_rule_json"

        /**
         * Request codes used for startActivityForResult. With RESULT_OK, onActivityResult sends
         * each one to its own handler. This class passes only TYPE, TIME, RESTAURANTS,
         * NOTIFICATION_METHOD and LANGUAGE to startActivityForResult itself.
         */
        const val REQUEST_CODE_SELECT_TYPE = 0
        const val REQUEST_CODE_SELECT_TIME = 1
        const val REQUEST_CODE_SELECT_RESTAURANTS = 2
        const val REQUEST_CODE_SELECT_NOTIFICATION_METHOD = 3
        const val REQUEST_CODE_SELECT_LANGUAGE = 4
        const val REQUEST_CODE_SELECT_EQUIPMENT_TYPES = 5
        const val REQUEST_CODE_SELECT_SCHEDULE = 6
    }

    private lateinit var binding: ActivityEditNotificationRuleBinding
    /**
     * Loaded once in onCreate. When false, verifyAndEnableDone returns at once, and neither the
     * listeners nor the swipe gesture are set up.
     */
    private var canModifyAccountSettings = false
    /**
     * Looked up from NotificationTypeParameterFactoryRegistry by type key in updateLayouts. When
     * it is null, getOptionsView returns an empty list and the options section stays hidden.
     */
    private var factory: NotificationTypeParametersFactory? = null
    /**
     * Built by factory.create inside getOptionsView. It stays null when there is no factory, and
     * allParametersAreSet then counts the parameters as satisfied.
     */
    private var notificationTypeParameters: NotificationTypeParameters? = null
    /**
     * Computed once when the activity object is constructed, before onCreate runs, and reused by
     * every store filter in this class.
     */
    private val allStores = StoreManager.authorizedStoresSortedByNumber()
    private lateinit var recyclerAdapter: NotificationMethodRecyclerAdapter
    /**
     * Holds the save subscription. onPause replaces it after disposing it, because a disposed
     * CompositeDisposable disposes anything added to it later.
     */
    private var disposable = CompositeDisposable()
    private lateinit var actionBar: ActionBar
    private lateinit var notificationRule: NotificationRule
    /**
     * Copy of an existing rule taken right after it is loaded. It stays null for new rules, so
     * notificationRuleChanged then always reports a change.
     */
    private var oldNotificationRule: NotificationRule? = null

    /**
     * With no parameters object this returns true, so rule types that have no options never block
     * Done.
     */
    private fun allParametersAreSet(): Boolean {
        return notificationTypeParameters?.hasRequiredParametersSet() ?: true
    }

    /**
     * Builds the parameters for the current type, keeps them in notificationTypeParameters, and
     * returns their configuration views. A loading dialog is shown while factory.create runs. If
     * create returns null, an error dialog whose OK closes the activity is shown and an empty list
     * is returned. A null factory also yields an empty list.
     */
    private suspend fun getOptionsView(): List<View> {
        return factory?.let { factory ->
            ProgressDialogManager.getInstance().show(
                    supportFragmentManager,
                    getString(R.string.loading_equipment_types),
                    getString(R.string.loading_equipment_types)
            )
            val config = factory.create(notificationRule.type, notificationRule)
            notificationTypeParameters = config
            ProgressDialogManager.getInstance().hide()
            if (config != null) {

                // An empty id marks a rule that has never been saved. Only such rules get
                // resetDefault; stored rules keep the parameters as created.
                if (notificationRule.id.isEmpty())
                    config.resetDefault()

                // The views are editable only when the user may change account settings and the
                // rule is editable. verifyAndEnableDone is passed as the change callback, so every
                // option edit re-checks Done. This first build passes true for the last flag;
                // later rebuilds after equipment or schedule results pass false.
                return (config.getConfigurationSection(this, binding.layoutOptions, canModifyAccountSettings && notificationRule.isEditable, true, this::verifyAndEnableDone))?.toList()!!
            } else {
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.error))
                        .setMessage(getString(R.string.error_loading_equipment_types))
                        .setPositiveButton(getString(R.string.ok)) { _, _ -> finish() }.create().show()
            }
            return emptyList()
        } ?: emptyList()
    }

    /**
     * Sends the go-home result on to the caller before finishing. onActivityResult uses it when
     * any child activity returns RESULT_CODE_GOTO_HOME.
     */
    private fun goToHomePage() {
        setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
        finish()
    }

    /**
     * Opens the single-choice picker with the given labels; the chosen position comes back as the
     * property_key int extra. A selectedIndex of -1 means nothing is preselected, and the extra is
     * then left out.
     */
    private fun goToSelectNotificationRulePropertyActivity(requestCode: Int, headerText: String, values: List<String>, selectedIndex: Int) {
        try {
            val intent = Intent(this, SelectNotificationRulePropertyActivity::class.java)
            intent.putExtra("header_text", headerText)
            intent.putExtra("values", ArrayList(values))
            if (selectedIndex != -1) {
                intent.putExtra("selected_index", selectedIndex)
            }
            startActivityForResult(intent, requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Back cancels and the logo returns home. Done is added only for editable rules and starts
     * disabled until verifyAndEnableDone enables it. The bar is inserted at index 0 of the root
     * view.
     */
    private fun initActionBar() {
        actionBar = ActionBar(this)
        actionBar.setLeftButton(getString(R.string.back_)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        if (canModifyAccountSettings && notificationRule.isEditable) {
            actionBar.setRightButton(getString(R.string.done)) {
                saveNotification()
            }
            actionBar.disableRightButton(this)
        }
        actionBar.setLogoAction {
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }
        binding.root.addView(actionBar, 0)
    }

    /**
     * Replaces notificationRule with a new rule of the chosen type but keeps its id and title. The
     * language is reset to en and every store that supports the type is enabled. typeChanged is
     * passed on to NotificationRulesUtil.init. init must run before the store update, because only
     * typeKey is set before it and the store update reads notificationRule.type.
     */
    private fun initRuleWithType(id: String, title: String, typeKey: String, typeChanged: Boolean) {
        try {
            notificationRule = NotificationRule()
            notificationRule.id = id
            notificationRule.title = title
            notificationRule.typeKey = typeKey
            notificationRule.language = "en"
            NotificationRulesUtil.init(notificationRule, LocalNotificationRulesClient.getNotificationTypes(this), LocalNotificationRulesClient.getPhoneNumbers(), typeChanged)
            notificationRule.isEnabledForAllStores = true
            notificationRule.isEditable = true
            // Every store that supports the type is passed, so updateNotificationRuleRestaurants
            // compares equal sizes and isEnabledForAllStores ends up true.
            updateNotificationRuleRestaurants(NotificationRulesUtil.storesForNotificationType(notificationRule.type, allStores).map { it.number })
            // Hiding everything first removes the previous type's sections. updateLayouts then
            // shows only what the new type supports; for example, the time row appears only when
            // supportedTimes is non-empty.
            resetLayoutsVisibility()
            updateLayouts()
            notificationRule.filterNotificationMethods()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the switch state into isEnabled on every toggle, so the change check sees it.
     */
    private fun notificationEnablerListener() {
        binding.enableNotificationSwitch.setOnStateChangedListener {
            notificationRule.isEnabled = binding.enableNotificationSwitch.isChecked()
            verifyAndEnableDone()
        }
    }

    /**
     * Only afterTextChanged does anything: every edit writes the field text into the rule title.
     * The watcher is attached after the first setText in onCreate, but later updateLayouts calls
     * after a type change fire it through setText.
     */
    private fun notificationNameListener() {
        binding.edtNotificationName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                notificationRule.title = editable.toString()
                verifyAndEnableDone()
            }
        })
    }

    /**
     * Compares the current rule with the load-time snapshot. Parameters are matched by key, not by
     * position: for each current parameter the old one with the same key is looked up, and a
     * missing key gives null, which counts as a change. A null old list or a different count also
     * counts. Example: old [a=1, b=2] against new [b=2, a=1] is unchanged; new [a=1, c=2] is
     * changed because there is no old c.
     */
    private fun notificationRuleChanged(): Boolean {
        oldNotificationRule?.run {
            if (parameters == null || notificationRule.parameters!!.size != parameters!!.size) return true
            for (i in notificationRule.parameters!!.indices) {
                val rParam = notificationRule.parameters!![i]
                val oldParam = parameters!!.firstOrNull { it.key == rParam.key }
                if (rParam.value != oldParam?.value) return true
            }
            if (title != notificationRule.title) return true
            if (isEnabled != notificationRule.isEnabled) return true
            if (language != notificationRule.language) return true
            if (typeKey != notificationRule.typeKey) return true
            if (isEnabledForAllStores != notificationRule.isEnabledForAllStores) return true
            if (isStorePN != notificationRule.isStorePN) return true
            if (isOwnerPN != notificationRule.isOwnerPN) return true
            if (isToPOS != notificationRule.isToPOS) return true
            if (`when` != notificationRule.`when`) return true
            // The recipient lists use List equality, so the same recipients in a different order
            // count as a change.
            if (toPhoneNumbers != notificationRule.toPhoneNumbers) return true
            if (toEmails != notificationRule.toEmails) return true
        } ?: return true
        return false
    }

    /**
     * Offers the methods the type supports, leaving out owner and store push in all cases and
     * removing single-valued methods already on the rule. Emails and text messages stay in the
     * list because a rule can hold several; the current addresses and numbers are sent as
     * exclusions instead. Example: supported [POS, EMAILS, STORE_PN] with POS already set leaves
     * [EMAILS].
     */
    private fun notifyMeByButtonListener() {
        recyclerAdapter.setOnAddButtonClickListener {
            val notificationMethods = notificationRule.type.supportedMethods.filter { it != NotificationMethod.OWNER_PN_KEY && it != NotificationMethod.STORE_PN }
            val remaining = ArrayList(notificationMethods)
            for (notificationMethod in notificationRule.notificationMethodsAsList) {
                if (notificationMethod != NotificationMethod.EMAILS && notificationMethod != NotificationMethod.TEXT_MESSAGES) {
                    remaining.remove(notificationMethod)
                }
            }
            val intent = Intent(this, SelectNotificationMethodActivity::class.java)
            intent.putParcelableArrayListExtra("notification_methods", ArrayList(remaining))
            intent.putParcelableArrayListExtra("excluded_emails", ArrayList(notificationRule.toEmails.map { Email(it) }))
            intent.putParcelableArrayListExtra("excluded_numbers", notificationRule.toPhoneNumbers)
            startActivityForResult(intent, REQUEST_CODE_SELECT_NOTIFICATION_METHOD)
        }
    }

    /**
     * Hides every section that depends on the rule type. The name field and the event row are not
     * touched.
     */
    private fun resetLayoutsVisibility() {
        binding.selectTime.visibility = View.GONE
        binding.labelWhen.visibility = View.GONE
        binding.labelOptions.visibility = View.GONE
        binding.layoutOptions.visibility = View.GONE
        binding.labelRestaurants.visibility = View.GONE
        binding.selectRestaurants.visibility = View.GONE
        binding.labelLanguage.visibility = View.GONE
        binding.selectLanguage.visibility = View.GONE
        binding.labelMethods.visibility = View.GONE
        binding.notificationMethodsRecyclerview.visibility = View.GONE
        binding.enableNotificationContainer.visibility = View.GONE
    }

    /**
     * Shows a progress dialog, then posts the rule for the current store. Before sending, the
     * parameters empty their equipment list when all equipment is selected. On success the
     * server's id is written into the rule, so a new rule leaves with its id, and the rule is
     * returned with RESULT_OK. On error the dialog is hidden and the message shown, and the screen
     * stays open. Results are observed on the main thread because both paths touch views.
     */
    private fun saveNotification() {

        ProgressDialogManager.getInstance().show(supportFragmentManager, getString(R.string.saving_notification_rule), getString(R.string.saving_notification_rule))
        notificationTypeParameters?.emptyNotificationEquipmentsIfAllIsSelected()
        RestClientFactory.notificationServicesClient()
                .saveNotification(EntityManager.currentStore().number, notificationRule)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            ProgressDialogManager.getInstance().hide()
                            UIAlertView.showAlertWithTitle(this, getString(R.string.error), it.localizedMessage, null, getString(R.string.ok), null)
                        },
                        onSuccess = { response ->
                            ProgressDialogManager.getInstance().hide()
                            notificationRule.id = response.id
                            val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(notificationRule)
                            val resultIntent = Intent().putExtra(EXTRA_NOTIFICATION_RULE_JSON, json)
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        }
                )
                .addTo(disposable)
    }

    /**
     * A rule without a language is sent to the picker as en.
     */
    private fun selectLanguageListener() {
        binding.selectLanguage.setOnClickListener {
            val intent = Intent(this, SelectNotificationLanguageActivity::class.java)
            intent.putExtra(SelectNotificationLanguageActivity.EXTRA_SELECTED_LANGUAGE, this.notificationRule.language ?: "en")
            startActivityForResult(intent, REQUEST_CODE_SELECT_LANGUAGE)
        }
    }

    /**
     * Builds one option for each authorized store that supports the type. An option is checked
     * when the rule is enabled for all stores; otherwise it is checked only if its number is in
     * enabledForStores. The options go to the picker as Gson JSON. Taps do nothing while the rule
     * has no type, as for a new rule that still needs a type chosen.
     */
    private fun selectRestaurantsListener() {
        binding.selectRestaurants.setOnClickListener {
            if (notificationRule.type != null) {
                val storeNumbersForThisNotification = NotificationRulesUtil.storesForNotificationType(notificationRule.type, allStores).mapNotNull { it.number }
                val options =
                    StoreDAO(RealmService.getmRealm()).findAuthorizedStores().filter { it.number in storeNumbersForThisNotification }.map { SelectMultipleOptionActivity.Option(it.displayName, if (!notificationRule.isEnabledForAllStores) notificationRule.enabledForStores.contains(it.number) else true, it.number) }

                startActivityForResult(Intent(this, SelectMultipleOptionActivity::class.java)
                        .putExtra("SelectMultipleOptionActivity_EXTRA_TYPE", "SelectRestaurant")
                        .putExtra("SelectMultipleOptionActivity_EXTRA_HEADER", getString(R.string.please_select_to_which_locations_you_would_like_to_send_this_notification))
                        .putExtra("SelectMultipleOptionActivity_EXTRA_VALUES", GsonBuilder().create().toJson(options))
                        .putExtra("SelectMultipleOptionActivity_EXTRA_SELECT_NONE", false), REQUEST_CODE_SELECT_RESTAURANTS)
            }
        }
    }

    /**
     * The labels are the type's supported times described with its timeDescriptions. The current
     * `when` is preselected by index, or -1 when it is unset or not among them. The returned index
     * is applied to the same supportedTimes list in setNotificationRuleSelectedTime.
     */
    private fun selectTimeListener() {
        binding.selectTime.setOnClickListener {
            val supportedTimes = notificationRule.type.supportedTimes
            val labels = supportedTimes.map { it.getDescription(notificationRule.type.timeDescriptions) }
            val selectedTime = supportedTimes.firstOrNull { notificationRule.`when` != null && notificationRule.`when` == it }
            val selectedIndex = if (selectedTime != null) supportedTimes.indexOf(selectedTime) else -1
            goToSelectNotificationRulePropertyActivity(REQUEST_CODE_SELECT_TIME, getString(R.string.when_would_you_like_to_be_notified), labels, selectedIndex)
        }
    }

    /**
     * Handles three cases. Without EXTRA_ADD_NOTIFICATION, the rule is parsed from JSON,
     * initialized against the local types and phone numbers, and snapshotted. When adding with
     * exactly one type, that type is preset and the form filled. Otherwise a blank rule is created
     * and updateLayouts is not called, so the form waits for a type. In both add cases the empty
     * id marks an unsaved rule.
     */
    private fun setNotificationRule() {
        val types = LocalNotificationRulesClient.getNotificationTypes(this)

        if (!intent.hasExtra(EXTRA_ADD_NOTIFICATION)) {
            val gson = Gson()
            this.notificationRule = gson.fromJson<NotificationRule>(intent.getStringExtra(EXTRA_NOTIFICATION_RULE), NotificationRule::class.java)
            try {
                NotificationRulesUtil.init(this.notificationRule, types, LocalNotificationRulesClient.getPhoneNumbers(), false)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The snapshot is taken after init, so an untouched loaded rule compares as unchanged
            // and Done stays disabled.
            oldNotificationRule = notificationRule.copy()
            updateLayouts()
        } else if (types.size == 1) {
            notificationRule = NotificationRule()
            notificationRule.id = ""
            notificationRule.isEditable = true
            notificationRule.type = types[0]
            updateLayouts()
        } else {
            notificationRule = NotificationRule()
            notificationRule.id = ""
            notificationRule.isEditable = true
        }
    }

    /**
     * Maps the picker position back to a type by indexing getNotificationTypes again, which relies
     * on the list having the same order as when the labels were built. typeChanged is false when
     * the same type is picked again. Missing data or -1 leaves the rule untouched.
     */
    private fun setNotificationRuleBasedOnSelectedNotificationType(data: Intent?) {
        val selectedIndex = data?.getIntExtra("property_key", -1)
        if (selectedIndex != null && selectedIndex != -1) {
            try {
                val oldTypeKey = notificationRule.typeKey
                val newTypeKey = LocalNotificationRulesClient.getNotificationTypes(this)[selectedIndex].key
                initRuleWithType(notificationRule.id, notificationRule.title ?: "", newTypeKey, newTypeKey != oldTypeKey)
                verifyAndEnableDone()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes the chosen equipment keys into the parameters, then rebuilds the options section with
     * false as the last flag. The section is replaced only when the rebuild returns views, and
     * Done is re-checked either way.
     */
    private fun setNotificationRuleSelectedEquipments(data: Intent?) {
        data?.extras?.let {
            val keys = it.getStringArrayList("SelectMultipleOptionActivity_EXTRA_SELECTED_KEYS")
            keys?.let {
                notificationTypeParameters?.setNotificationEquipments(it)
            }
        }
        notificationTypeParameters?.let {
            val visibleViews = it.getConfigurationSection(this, binding.layoutOptions, canModifyAccountSettings && notificationRule.isEditable, false) {
                verifyAndEnableDone()
            }
            visibleViews?.let {
                updateAvailableOptionsSection(it)
            }
        }
        verifyAndEnableDone()
    }

    private fun setNotificationRuleSelectedLanguage(data: Intent?) {
        // When data is missing this stores null, and updateLanguageLayout then shows en.
        val language = data?.getStringExtra(SelectNotificationLanguageActivity.EXTRA_SELECTED_LANGUAGE)
        notificationRule.language = language
        updateLanguageLayout()
        verifyAndEnableDone()
    }

    /**
     * Single-valued methods just set their flag. A text message adds the PhoneNumber to
     * toPhoneNumbers and its id to textMessages; an email adds the address to toEmails. A missing
     * or unknown method changes nothing, but the list is still refreshed.
     */
    private fun setNotificationRuleSelectedMethod(data: Intent?) {
        when (data?.getParcelableExtra<NotificationMethod>("selected_method")) {
            NotificationMethod.POS -> {
                notificationRule.isToPOS = true
            }
            NotificationMethod.STORE_PN -> {
                notificationRule.isStorePN = true
            }
            NotificationMethod.OWNER_PN_KEY -> {
                notificationRule.isOwnerPN = true
            }

            NotificationMethod.TEXT_MESSAGES -> {
                val phoneNumber = data?.getSerializableExtra("selected_value") as PhoneNumber?
                notificationRule.toPhoneNumbers.add(phoneNumber)
                notificationRule.textMessages.add(phoneNumber!!.id)
            }
            NotificationMethod.EMAILS -> {
                val email = data?.getSerializableExtra("selected_value") as String?
                notificationRule.toEmails.add(email)
            }
            else -> {
            }
        }
        recyclerAdapter.refresh()
        verifyAndEnableDone()
    }

    /**
     * The returned keys are store numbers, and updateNotificationRuleRestaurants recomputes
     * isEnabledForAllStores from them. The label is refreshed even when no keys came back.
     */
    private fun setNotificationRuleSelectedRestaurants(data: Intent?) {
        data?.getStringArrayListExtra("SelectMultipleOptionActivity_EXTRA_SELECTED_KEYS")?.let {
            updateNotificationRuleRestaurants(it.toList())
        }
        binding.txtSelectedRestaurants.text = notificationRule.getSelectedStoresAsString(this)
        verifyAndEnableDone()
    }

    /**
     * Follows the same flow as the equipment result: the parameters take the parcelable schedule
     * list, then the options section is rebuilt with false as the last flag.
     */
    private fun setNotificationRuleSelectedSchedule(data: Intent?) {
        data?.extras?.let {
            val parameters = it.getParcelableArrayList<SenseNotificationTypeParameters.NotificationScheduleParameter>("SelectMultipleOptionActivity_EXTRA_SELECTED_SCHEDULE_PARAMETERS")
            parameters?.let {
                notificationTypeParameters?.setNotificationSchedule(it)
            }
        }
        notificationTypeParameters?.let {
            val visibleViews = it.getConfigurationSection(this, binding.layoutOptions, canModifyAccountSettings && notificationRule.isEditable, false) {
                verifyAndEnableDone()
            }
            visibleViews?.let {
                updateAvailableOptionsSection(it)
            }
        }
        verifyAndEnableDone()
    }

    private fun setNotificationRuleSelectedTime(data: Intent?) {
        val selectedIndex = data?.getIntExtra("property_key", -1)
        if (selectedIndex != null && selectedIndex != -1) {
            // The index points into supportedTimes in the order the labels were built in
            // selectTimeListener.
            notificationRule.`when` = notificationRule.type.supportedTimes[selectedIndex]
            binding.txtTime.text = notificationRule.`when`.getDescription(notificationRule.type.timeDescriptions)
            verifyAndEnableDone()
        }
    }

    private fun setNotificationRuleTypeListener() {
        binding.selectEvent.setOnClickListener {
            // An admin-configured rule keeps its type, so taps are ignored. Otherwise the current
            // type is preselected by key, and a rule with no type gets -1.
            if (notificationRule.isConfiguredByAdmin)
                return@setOnClickListener
            val listOfTypes = LocalNotificationRulesClient.getNotificationTypes(this)
            val oldType = listOfTypes.firstOrNull { notificationRule.type != null && it.key == notificationRule.type.key }
            val currentIndex = if (oldType != null) listOfTypes.indexOf(oldType) else -1
            goToSelectNotificationRulePropertyActivity(REQUEST_CODE_SELECT_TYPE, getString(R.string.please_select_notification_type), listOfTypes.map { it.description.localized }, currentIndex)
        }
    }

    /**
     * Swiping a method row removes it from the rule at once and offers undo in a snackbar.
     * pendingRemovalValue and pendingRemovalViewType live on the callback object, so every swipe
     * overwrites them with the latest removal.
     */
    private fun setSwipeGestureForNotifyMeBy() {
        // Drag directions are 0, so only left and right swipes are handled.
        val simpleItemTouchCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            var pendingRemovalValue: Any? = null
            var pendingRemovalViewType: Int = 0
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                val position = viewHolder.adapterPosition // swiped position
                val type = recyclerAdapter.getItemViewType(position)
                when (type) {
                    5 -> { // phone number
                        // Adapter positions are shifted by where the phone section starts.
                        // Example: position 6 with phoneNumbersStartIndex 4 removes
                        // toPhoneNumbers[2], and the removed entry is kept for undo.
                        pendingRemovalValue = notificationRule.removePhoneNumber(notificationRule.toPhoneNumbers[position - recyclerAdapter.phoneNumbersStartIndex])
                        pendingRemovalViewType = type
                    }
                    7 -> { // email
                        // removeAt returns the removed address, which is kept for undo. The index
                        // is offset the same way by getEmailsStartIndex.
                        pendingRemovalValue = notificationRule.toEmails.removeAt(position - recyclerAdapter.getEmailsStartIndex())
                        pendingRemovalViewType = type
                    }
                    2 -> { // store push notification
                        notificationRule.isStorePN = false
                        pendingRemovalViewType = type
                        // For the flag rows the saved value is just true, and undo writes it back
                        // into the same flag.
                        pendingRemovalValue = true
                    }
                    3 -> { // owner push notification
                        notificationRule.isOwnerPN = false
                        pendingRemovalViewType = type
                        pendingRemovalValue = true
                    }
                    0 -> { // POS
                        notificationRule.isToPOS = false
                        pendingRemovalViewType = type
                        pendingRemovalValue = true
                    }
                }
                recyclerAdapter.refresh()
                verifyAndEnableDone()
                val snackbar: Snackbar = Snackbar
                        .make(viewHolder.itemView, getString(R.string.notification_property_deleted), Snackbar.LENGTH_LONG)
                // Undo uses add, so restored addresses and numbers go to the end of their lists,
                // not back to their old positions.
                snackbar.setAction(R.string.undo) {
                    when (pendingRemovalViewType) {
                        5 -> {
                            notificationRule.toPhoneNumbers.add(pendingRemovalValue as PhoneNumber?)
                        }
                        3 -> {
                            notificationRule.isOwnerPN = pendingRemovalValue as Boolean
                        }
                        2 -> {
                            notificationRule.isStorePN = pendingRemovalValue as Boolean
                        }
                        7 -> {
                            notificationRule.toEmails.add(pendingRemovalValue as String?)
                        }
                        0 -> {
                            notificationRule.isToPOS = pendingRemovalValue as Boolean
                        }
                    }
                    recyclerAdapter.refresh()
                    verifyAndEnableDone()
                }
                // The snackbar message view is found by the snackbar_text id and its color set to
                // white.
                val textView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            }

            // When the rule cannot be edited this returns 0, so no row can be swiped. Otherwise
            // super returns the LEFT and RIGHT directions given to the constructor.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                var swipeFlags = 0
                if (canModifyAccountSettings && notificationRule.isEditable) {
                    // these row types cannot be swiped
                    val position = viewHolder.adapterPosition
                    val type = recyclerAdapter.getItemViewType(position)
                    swipeFlags = when (type) {
                        1, 4, 6, 8 -> 0
                        else -> super.getSwipeDirs(recyclerView, viewHolder)
                    }
                }

                return swipeFlags
            }
        }
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(binding.notificationMethodsRecyclerview)
    }

    /**
     * Replaces the options container's content with the given views. An empty list hides both the
     * label and the container instead.
     */
    private fun updateAvailableOptionsSection(views: List<View>) {
        if (views.isNotEmpty()) {
            binding.labelOptions.visibility = View.VISIBLE
            binding.layoutOptions.visibility = View.VISIBLE
            binding.layoutOptions.removeAllViews()
            for (view in views) {
                binding.layoutOptions.addView(view)
            }
        } else {
            binding.labelOptions.visibility = View.GONE
            binding.layoutOptions.visibility = View.GONE
        }
    }

    /**
     * Shows the language name written in that language, with its first letter title-cased. For
     * example, fr gives "français", shown as "Français". An empty name is shown unchanged.
     */
    private fun updateLanguageLayout() {
        val language = notificationRule.language ?: "en"
        binding.txtSelectedLanguage.text = Locale(language).getDisplayLanguage(Locale(language)).let {
            if (it.isNotEmpty()) {
                val firstCharacter = it[0]
                val finalFirstCharacter = if (firstCharacter.isLowerCase()) {
                    firstCharacter.titlecase(Locale.getDefault())
                } else {
                    firstCharacter.toString()
                }
                finalFirstCharacter + it.substring(1)
            } else
                it
        }
    }

    /**
     * Fills the form from notificationRule and picks the factory for its type;
     * notificationRule.type must already be set. On read-only screens, views tagged disable are
     * greyed and disabled, and views tagged hide become INVISIBLE, so they keep their space.
     */
    private fun updateLayouts() {

        binding.labelRestaurants.visibility = View.VISIBLE
        binding.selectRestaurants.visibility = View.VISIBLE
        binding.labelLanguage.visibility = View.VISIBLE
        binding.selectLanguage.visibility = View.VISIBLE
        binding.labelMethods.visibility = View.VISIBLE
        binding.notificationMethodsRecyclerview.visibility = View.VISIBLE
        binding.enableNotificationContainer.visibility = View.VISIBLE

        binding.edtNotificationName.setText(notificationRule.title)
        binding.enableNotificationSwitch.setChecked(notificationRule.isEnabled)
        binding.txtNotificationType.text = notificationRule.type.description.localized
        binding.txtSelectedRestaurants.text = notificationRule.getSelectedStoresAsString(this)

        factory = NotificationTypeParameterFactoryRegistry[notificationRule.type.key]

        if (!canModifyAccountSettings || !notificationRule.isEditable) {
            val textViewsToDisable = Utilities.getViewsByTag(binding.root, "disable")
            for (v in textViewsToDisable) {
                (v as TextView).setTextColor(resources.getColor(R.color.grey_2))
                v.isEnabled = false
            }
            val viewsToHide = Utilities.getViewsByTag(binding.root, "hide")
            for (v in viewsToHide) {
                v.visibility = View.INVISIBLE
            }
        }

        // Types without supported times leave the time row in whatever visibility it already had.
        if (notificationRule.type.supportedTimes.isNotEmpty()) {
            binding.txtTime.text = notificationRule.`when`.getDescription(notificationRule.type.timeDescriptions)
            binding.labelWhen.visibility = View.VISIBLE
            binding.selectTime.visibility = View.VISIBLE
        }

        ZYLog.log("notification rule ${notificationRule.id}")

        // getOptionsView is a suspend function, so this part runs in a coroutine on the main
        // thread, where views can be touched directly. The view-only alert appears only after the
        // options have loaded.
        MainScope().launch {
            updateLanguageLayout()
            recyclerAdapter.setData(notificationRule, canModifyAccountSettings, notificationRule.isEditable)
            updateAvailableOptionsSection(getOptionsView())
            if (!notificationRule.isEditable) {
                UIAlertView.showAlertWithTitle(this@EditNotificationRuleActivity, getString(R.string.view_only), getString(R.string.view_only_rule_alert_message), null, getString(R.string.ok), null)
            }
        }

    }

    /**
     * Example: if 5 stores support the type and 5 numbers are passed, isEnabledForAllStores
     * becomes true; if 3 are passed, it becomes false and those 3 are stored. Only the counts are
     * compared.
     */
    private fun updateNotificationRuleRestaurants(storeNumbers: List<String>) {
        val numberOfActiveStores = NotificationRulesUtil.storesForNotificationType(notificationRule.type, allStores).size
        this.notificationRule.isEnabledForAllStores = numberOfActiveStores == storeNumbers.size
        this.notificationRule.enabledForStores = ArrayList(storeNumbers)
    }

    /**
     * Enables Done only when the rule reports itself complete, differs from the snapshot, and has
     * all its parameters set; any failing check disables it. Read-only screens return before
     * touching actionBar, which has no Done button there. It is called after every edit, including
     * from the options views through getOptionsView's callback.
     */
    fun verifyAndEnableDone() {
        if (!canModifyAccountSettings || !notificationRule.isEditable) return
        if (notificationRule.verifyNotificationRuleComplete() && notificationRuleChanged() && allParametersAreSet()) {
            actionBar.enableRightButton(this) {
                saveNotification()
            }
        } else {
            actionBar.disableRightButton(this)
        }
    }

    /**
     * A go-home result from any child takes priority over the request-code routing. Every other
     * result needs RESULT_OK, so a cancelled picker leaves the rule unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == NotificationRulesActivity.RESULT_CODE_GOTO_HOME) {
            goToHomePage()
        } else if (requestCode == REQUEST_CODE_SELECT_TYPE && resultCode == Activity.RESULT_OK) {
            setNotificationRuleBasedOnSelectedNotificationType(data)
        } else if (requestCode == REQUEST_CODE_SELECT_TIME && resultCode == Activity.RESULT_OK) {
            setNotificationRuleSelectedTime(data)
        } else if (requestCode == REQUEST_CODE_SELECT_RESTAURANTS && resultCode == Activity.RESULT_OK) {
            setNotificationRuleSelectedRestaurants(data)
        } else if (requestCode == REQUEST_CODE_SELECT_EQUIPMENT_TYPES && resultCode == Activity.RESULT_OK) {
            setNotificationRuleSelectedEquipments(data)
        } else if (requestCode == REQUEST_CODE_SELECT_LANGUAGE && resultCode == Activity.RESULT_OK) {
            setNotificationRuleSelectedLanguage(data)
        } else if (requestCode == REQUEST_CODE_SELECT_NOTIFICATION_METHOD && resultCode == Activity.RESULT_OK) {
            setNotificationRuleSelectedMethod(data)
        } else if (requestCode == REQUEST_CODE_SELECT_SCHEDULE && resultCode == Activity.RESULT_OK) {
            setNotificationRuleSelectedSchedule(data)

        }
    }

    override fun onBackPressed() {
        // Focus moves to the dummy view before leaving, so a focused input such as the name field
        // gives up focus first.
        binding.dummyView.requestFocus()
        super.onBackPressed()
    }

    /**
     * Order matters here. binding and recyclerAdapter must exist before setNotificationRule,
     * because its updateLayouts uses both. notificationRule must be set before initActionBar and
     * the editability check. Listeners and swipe handling are wired only on editable screens, and
     * admin-configured rules also lock the name field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNotificationRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        canModifyAccountSettings = UserDefaultsHelper.getInstance(this).canModifyAccountSettings()
        recyclerAdapter = NotificationMethodRecyclerAdapter()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.notificationMethodsRecyclerview.isNestedScrollingEnabled = false
        binding.notificationMethodsRecyclerview.layoutManager = layoutManager
        binding.notificationMethodsRecyclerview.adapter = recyclerAdapter
        setNotificationRule()
        initActionBar()
        if (!canModifyAccountSettings || !notificationRule.isEditable) {
            binding.enableNotificationSwitch.fixate(true)
        } else {
            if (notificationRule.isConfiguredByAdmin) {
                binding.edtNotificationName.isEnabled = false
            }
            setNotificationRuleTypeListener()
            selectRestaurantsListener()
            selectLanguageListener()
            notificationNameListener()
            notificationEnablerListener()
            selectTimeListener()
            setSwipeGestureForNotifyMeBy()
            notifyMeByButtonListener()
        }
    }

    /**
     * Disposal happens only when the activity is finishing, so a save in progress keeps running
     * through an ordinary pause.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            disposable.dispose()
            disposable = CompositeDisposable()
        }
    }
}
