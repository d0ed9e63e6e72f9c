/*
 * No-argument callback that calls the activity's verifyAndEnableDone when invoked.
 */
package com.bridabex.subtemp.settings.notifications.activity

internal class VerifyAndEnableDoneCallback(
    private val activity: EditNotificationRuleActivity
) : () -> Unit {
    override fun invoke() {
        activity.verifyAndEnableDone()
    }
}
