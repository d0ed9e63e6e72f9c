/*
 * Settings hub with rows for emails, phone numbers and POS settings, each shown only when its
 * NotificationMethod is in the list passed in the intent. Each row starts its own screen for a
 * result under a separate request code, and the email row forwards the email list it received.
 * When any child returns the go-home code, this screen returns the same code and finishes, so a
 * chain of screens closes back to whichever one handles it. The action bar's back button cancels,
 * and its logo returns the go-home code directly.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import com.bridabex.subtemp.R
import com.bridabex.subtemp.settings.notifications.model.NotificationMethod
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.widget.ActionBar

class NotificationSettingsActivity : BaseNotificationsSetupActivity() {

    companion object {
        /**
         * Request codes go to startActivityForResult, but onActivityResult checks only resultCode,
         * never these.
         */
        val REQUEST_CODE_DISPLAY_EMAILS = 0
        val REQUEST_CODE_DISPLAY_PHONES = 1
        val REQUEST_CODE_POS_SETTINGS = 2
        val EXTRA_NOTIFICATION_METHODS = "notification_methods"
        val EXTRA_NOTIFICATION_EMAILS = "notification_emails"
    }

    private var parentView: LinearLayout? = null
    private var actionBar: ActionBar? = null
    private var emails: View? = null
    private var phones: View? = null
    private var posSettings: View? = null

    private fun initActionBar() {
        actionBar = ActionBar(this)
        actionBar?.apply {
            setLeftButton(getString(R.string.back_)) {
                setResult(RESULT_CANCELED)
                finish()
            }
            setLogoAction {
                setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
                finish()
            }
        }
        // Index 0 puts the bar above the layout content; parentView must be set before this runs.
        parentView!!.addView(actionBar, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result, including RESULT_CANCELED from a child's back button, leaves this
        // screen open.
        if (resultCode == NotificationRulesActivity.RESULT_CODE_GOTO_HOME) {
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
        parentView = findViewById(R.id.parentView)
        // Must follow the parentView lookup because initActionBar dereferences it.
        initActionBar()
        emails = findViewById(R.id.all_emails)
        phones = findViewById(R.id.all_phone_numbers)
        posSettings = findViewById(R.id.pos_notification_settings)

        val notificationMethods = intent.getParcelableArrayListExtra<NotificationMethod>(EXTRA_NOTIFICATION_METHODS)
        // Read only as Parcelable to be put again under DisplayAllEmailsActivity's own key, where
        // it is read back as Email.
        val notificationEmails = intent.getParcelableArrayListExtra<Parcelable>(EXTRA_NOTIFICATION_EMAILS)
        ZYLog.log("Notification methods in settings$notificationMethods")

        // A null list gives null, which is not true, so the row is GONE; with [EMAILS] only this
        // row is visible.
        emails!!.visibility =
            if (notificationMethods?.contains(NotificationMethod.EMAILS) == true) View.VISIBLE else View.GONE
        emails!!.setOnClickListener {
            val intent = Intent(this, DisplayAllEmailsActivity::class.java)
                .apply {
                    putParcelableArrayListExtra(DisplayAllEmailsActivity.EXTRA_NOTIFICATION_ALL_EMAILS, notificationEmails)
                }
            startActivityForResult(intent, REQUEST_CODE_DISPLAY_EMAILS)
        }

        phones!!.visibility =
            if (notificationMethods?.contains(NotificationMethod.TEXT_MESSAGES) == true) View.VISIBLE else View.GONE
        // Unlike the email row, the phone and POS screens get no extras.
        phones!!.setOnClickListener {
            val intent = Intent(this, DisplayAllPhoneNumbersActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_DISPLAY_PHONES)
        }

        posSettings!!.visibility =
            if (notificationMethods?.contains(NotificationMethod.POS) == true) View.VISIBLE else View.GONE
        posSettings!!.setOnClickListener {
            val intent = Intent(this, PosSettingsActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_POS_SETTINGS)
        }
    }
}
