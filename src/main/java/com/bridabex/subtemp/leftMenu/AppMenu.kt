/*
 * Assembles the left-menu item lists with the MenuBuilder DSL, where the order of builder calls is
 * the order of the entries. signinMenu serves the signed-out state, while homeMenu picks entries
 * for a store from its licensed and configured modules, the app flavor and pending settings. The
 * top-level functions carry the sign-out and unregister flow. In that flow, the unregister button
 * first uploads pending day logs and then asks for confirmation. A failed upload shows an alert
 * that still leads to that confirmation. Confirming calls unregisterDevice, which signs out only
 * after the server call succeeds.
 */
package com.bridabex.subtemp.leftMenu

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.app.current
import com.bridabex.subtemp.database.manager.SettingsManager
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.gotemp360.EquipmentFragment
import com.bridabex.subtemp.help.HelpAndSupportFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.itemFlows.EquipmentConfigurationFragment
import com.bridabex.subtemp.nome.itemFlows.IngredientsFragment
import com.bridabex.subtemp.nome.regularTasksFlow.RegularTaskFragment
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.realm.pojos.extentions.licensedModules
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.settings.RootSettingsFragment
import com.bridabex.subtemp.signinviews.SignInFragment
import com.bridabex.subtemp.sync.SyncDayLogFlow
import com.bridabex.subtemp.sync.SyncOrchestrator
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.lastSelectedTenant
import com.bridabex.subtemp.utilities.toBadgeLabel
import com.bridabex.utils.Result2
import com.bridabex.utils.system.AppFlavor
import kotlinx.coroutines.launch

/**
 * The positive button does not retry the upload; it moves on to the unregister confirmation, so
 * the user can still unregister after a failed sync.
 */
private fun showSyncFailureAlert(fragment: Fragment, activity: MainActivity) {
    val alertDialog: Dialog = AlertDialog.Builder(activity)
        .setTitle(getString(R.string.error_syncing_measurements))
        .setMessage(getString(R.string.error_uploading_measurement_unregister))
        .setPositiveButton(getString(R.string.unregister)) { dialog, which ->
            showUnregisterConfirmationDialog(fragment, activity)

        }
        .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            dialog.dismiss()
        }
        .create()
    alertDialog.show()
}

/**
 * Only the Yes button starts unregistering; No just closes the dialog.
 */
private fun showUnregisterConfirmationDialog(fragment: Fragment, activity: MainActivity) {
    val alertDialog: Dialog = AlertDialog.Builder(activity)
        .setTitle(getString(R.string.warning))
        .setMessage(getString(R.string.sign_out_message))
        .setPositiveButton(getString(R.string.yes)) { dialog, which ->
            unregisterDevice(fragment, activity)
        }
        .setNegativeButton(getString(R.string.no)) { dialog, which ->
            dialog.dismiss()
        }
        .create()
    alertDialog.show()
}

private fun signOut(fragment: Fragment, activity: MainActivity?) {
    val signOutService = AuthorizationService()
    // The !! throws on a null activity; every caller here passes an activity already checked to be
    // a MainActivity.
    signOutService.signOutFromViewController(activity!!, fragment)
}

fun unregisterDevice(leftMenuFragment: Fragment, mainActivity: MainActivity) {
    // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled if the fragment
    // is destroyed before the unregister call returns.
    leftMenuFragment.lifecycleScope.launch {
        when (val result = LoginUseCase.unregisterDevice()) {
            is Result2.Failure -> {
                ZYLog.log("Failure " + result.error.toString())
                // The toast uses the application context, so it can show without relying on the
                // fragment's activity.
                Toast.makeText(SubWayApplication.getAppContext(), getString(R.string.error_unregister_your_device), Toast.LENGTH_LONG).show()
            }
            is Result2.Success -> {
                signOut(leftMenuFragment, mainActivity)
            }
        }
    }
}

object AppMenu {
    private fun signin(bldr: MenuBuilder) {
        // openByDefault marks sign-in as the entry opened when this menu is first shown.
        bldr.fragment(getString(R.string.sign_in), R.drawable.signin, openByDefault = true) { SignInFragment() }
    }
    private fun about(bldr: MenuBuilder) {
        bldr.fragment(getString(R.string.about), R.drawable.info) { ApplicationInfoFragment() }
    }

    private fun help(bldr: MenuBuilder, count: Int) {
        // The unread chat count is shown as a badge label on the help entry.
        bldr.fragment(getString(R.string.help_and_support), R.drawable.help, count.toBadgeLabel()) { HelpAndSupportFragment() }
    }

    private fun settings(bldr: MenuBuilder) {
        bldr.fragment(getString(R.string.settings), R.drawable.settings) { RootSettingsFragment() }
    }

    private fun signOutButton(bldr: MenuBuilder) {
        bldr.button(getString(R.string.sign_out), R.drawable.signout) { leftMenuFragment, _ ->
            val activity = leftMenuFragment.activity
            // If the fragment is detached or hosted elsewhere, the tap does nothing.
            if (activity !is MainActivity) return@button
            // The Subway tenant signs out without a confirmation dialog
            if (UserDefaults().lastSelectedTenant == Tenant.subway) {
                signOut(leftMenuFragment, activity)
            } else {
                val alertDialog: AlertDialog = AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.sign_out))
                    .setMessage(getString(R.string.are_you_sure_you_want_to_signout))
                    .setPositiveButton(
                        getString(R.string.sign_out)
                    ) { _, _ -> signOut(leftMenuFragment, activity) }
                    .setNegativeButton(
                        getString(R.string.cancel)
                    ) { dialog, _ -> dialog.dismiss() }
                    .create()
                alertDialog.show()
            }
        }
    }

    private fun unregisterButton(bldr: MenuBuilder) {
        // Uses the same label and icon as the sign-out button, but this action syncs and
        // unregisters the device instead of only signing out.
        bldr.button(getString(R.string.sign_out), R.drawable.signout) { leftMenuFragment, _ ->
            val activity = leftMenuFragment.activity
            if (activity !is MainActivity) return@button
            // Upload pending day logs before offering to unregister
            ProgressDialogManager.getInstance().show(activity.supportFragmentManager, null, getString(R.string.syncing_your_data_with_the_server_))
            val observable =
                SyncOrchestrator.SHARED.sync(EntityManager.currentStore(activity), SyncDayLogFlow.SyncParams.AutomaticUpload)
            // A null observable means no sync was started, so the confirmation follows at once.
            if (observable == null) {
                ProgressDialogManager.getInstance().hide()
                showUnregisterConfirmationDialog(leftMenuFragment, activity)
            } else {
                // Each emitted value hides the progress dialog; true leads to the confirmation and
                // false to the failure alert.
                observable.subscribe { success ->
                    ProgressDialogManager.getInstance().hide()
                    if (success) {
                        ZYLog.log("App Menu: Automatic All daylogs Sync Ended")
                        showUnregisterConfirmationDialog(leftMenuFragment, activity)
                    } else {
                        ZYLog.log("App Menu: Automatic All daylogs Sync Error, reschedule")
                        showSyncFailureAlert(leftMenuFragment, activity)
                    }
                }
            }
        }
    }

    /**
     * Entry order is sign in, settings, help, about.
     */
    fun signinMenu(unreadChatMessagesCount: Int): List<MenuItem> = MenuBuilder.create {
        signin(this)
        settings(this)
        help(this, unreadChatMessagesCount)
        about(this)
    }

    fun homeMenu(store: Store, showRegularTasks: Boolean, unreadChatMessagesCount: Int): List<MenuItem> = MenuBuilder.create {
        // The urgent save-settings entry comes first and appears only when settings need saving
        // and the user may update them for this store; its action starts the save by subscribing.
        if (SettingsManager.settingsNeedSavingAndUserCanUpdateWithStore(SubWayApplication.getAppContext(), store)) {
            button(getString(R.string.save_settings_left_menu), R.drawable.settings_urgent_menu_icon, true) { leftMenuFragment, _ ->
                val activity = leftMenuFragment.activity ?: return@button
                SettingsManager.saveSettings(activity, store).subscribe()
            }
        }

        // A module counts only when it is both licensed for the store and configured; licensed
        // Temp and Sense with only Sense configured gives canUseTemp false and canUseHC360 true.
        val licensedModules = store.licensedModules
        val configuredModules = AppModule.getModules()
        val havePurchasedTemp = licensedModules.contains(AppModule.Temp)
        val haveConfiguredTemp = configuredModules.contains(AppModule.Temp)
        val canUseTemp = havePurchasedTemp && haveConfiguredTemp
        val canUseHC360 = licensedModules.contains(AppModule.Sense)
                && configuredModules.contains(AppModule.Sense)
        if (canUseTemp)
            fragment(
                getString(R.string.temp_and_haccp),
                R.drawable.home,
                openByDefault = true
            ) { HomeFragment.newInstance(MeasureCameraFlow.Mode.Home) }

        if (canUseHC360)
            // Sense opens by default only when the Temp entry is absent, so at most one of the two
            // is the default.
            fragment(
                getString(R.string.sense),
                R.drawable.ic_equipment_menu_icon,
                openByDefault = !canUseTemp
            ) {
                EquipmentFragment()
            }

        // Equipment is always in this section; inventory items require Temp, and regular tasks
        // require both Temp and showRegularTasks.
        section(getString(R.string.configuration), R.drawable.ic_ingredients) {
            if (canUseTemp) fragment(getString(R.string.inventory_items), null) { IngredientsFragment() }
            fragment(getString(R.string.equipment), null) { EquipmentConfigurationFragment() }
            if (showRegularTasks && canUseTemp) fragment(getString(R.string.regular_tasks), null) { RegularTaskFragment() }
        }

        button(getString(R.string.select_location), R.drawable.restaurant_selection) { leftMenuFragment, _ ->
            val activity = leftMenuFragment.activity ?: return@button
            // The store picker opens as a separate StoreActivity rather than inside the main
            // frame.
            activity.startActivity(Intent(activity, StoreActivity::class.java))
        }
        // The Boha flavor gets the sync-then-unregister button and the Go flavor gets the plain
        // sign-out button; any other flavor gets neither.
        if (AppFlavor.current == AppFlavor.Boha) {
            unregisterButton(this)
        }
        if (AppFlavor.current == AppFlavor.Go) {
            signOutButton(this)
        }
        // Settings, help and about always close the list, in that order.
        settings(this)
        help(this, unreadChatMessagesCount)
        about(this)
    }
}
