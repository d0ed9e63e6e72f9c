package com.bridabex.subtemp.services

import android.app.Activity
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import java.util.Date

/**
 * Signing out a user who stayed idle longer than the account allows (Account.autoSignOutWhenIdle,
 * autoSignOutIdlePeriod in milliseconds).
 */
object AutoSignOutService {
    const val AUTO_SIGNOUT_ACTION = "com.bridabex.subtemp.AUTO_SIGNOUT_ACTION"

    /** Passed to MainActivity when it is reopened after an auto sign-out. */
    const val autoSignOutActivityCode = "autoSignOut"

    /** Signs out when the current store's account signs out idle users and the idle period is over. */
    @JvmStatic
    fun checkAutoSignOutWithDefaultActivity(activity: Activity) {
        val account = EntityManager.currentStore()?.account ?: return
        if (!account.isAutoSignOutWhenIdle) return
        val lastActive = UserDefaultsHelper.getInstance(activity).lastActiveTime() ?: return
        if (Date().time - lastActive.time >= account.autoSignOutIdlePeriod) {
            ZYLog.log("Auto sign-out after idle period of %d ms", account.autoSignOutIdlePeriod)
            AuthorizationService().signOut(activity)
        }
    }
}
