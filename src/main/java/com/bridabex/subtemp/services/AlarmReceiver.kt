package com.bridabex.subtemp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog

/**
 * Receives the idle alarm set by IdleUserService. While a user is signed on, the open activities
 * are told to sign out (AUTO_SIGNOUT_ACTION, handled by BaseActivity).
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!UserDefaultsHelper.getInstance(context).isSignedOn) return
        ZYLog.log("Idle period elapsed, requesting auto sign-out")
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(AutoSignOutService.AUTO_SIGNOUT_ACTION))
    }
}
