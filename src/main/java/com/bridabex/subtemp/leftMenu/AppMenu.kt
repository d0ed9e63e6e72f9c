package com.bridabex.subtemp.leftMenu

import android.app.Dialog
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.utils.Result2

import kotlinx.coroutines.launch

/**
 * Choosing Unregister opens a second confirmation before anything is sent. Cancel only dismisses
 * the dialog.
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
    // This requires a non-null activity.
    signOutService.signOutFromViewController(activity!!, fragment)
}

fun unregisterDevice(leftMenuFragment: Fragment, mainActivity: MainActivity) {
    // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the fragment is
    // destroyed, and then neither the toast nor the sign-out happens.
    leftMenuFragment.lifecycleScope.launch {
        when (val result = LoginUseCase.unregisterDevice()) {
            is Result2.Failure -> {
                ZYLog.log("Failure " + result.error.toString())
                // The application context keeps the toast valid even if the activity has gone.
                Toast.makeText(SubWayApplication.getAppContext(), getString(R.string.error_unregister_your_device), Toast.LENGTH_LONG).show()
            }
            is Result2.Success -> {
                // Sign-out only follows a successful server unregister. On failure the user stays
                // signed in and sees the toast.
                signOut(leftMenuFragment, mainActivity)
            }
        }
    }
}
