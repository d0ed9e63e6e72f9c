/*
 * Open, empty FragmentActivity subclass that the notification setup screens here extend.
 */
package com.bridabex.subtemp.settings.notifications.activity

import androidx.fragment.app.FragmentActivity

open class BaseNotificationsSetupActivity : FragmentActivity() {
}
