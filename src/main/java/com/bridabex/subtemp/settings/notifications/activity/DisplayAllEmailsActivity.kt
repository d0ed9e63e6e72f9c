/*
 * Shows a list of Email entries handed over by the launching screen. onCreate inflates the layout,
 * inserts a custom action bar at the top of the parent layout, then reads the Email list from the
 * intent and binds it through a SelectEmailAdapter whose listener callbacks do nothing. The back
 * button returns RESULT_CANCELED, while the logo returns the go-home code so that the calling
 * screens can close in turn.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.settings.notifications.adapter.SelectEmailAdapter
import com.bridabex.subtemp.settings.notifications.model.Email
import com.bridabex.subtemp.widget.ActionBar

class DisplayAllEmailsActivity : BaseNotificationsSetupActivity() {

    companion object {
        /**
         * Intent extra key under which the caller puts the Email list.
         */
        val EXTRA_NOTIFICATION_ALL_EMAILS = "notification_all_emails"
    }

    private var emailsList: RecyclerView? = null
    private var parentView: LinearLayout? = null
    private var actionBar: ActionBar? = null
    private var adapter: SelectEmailAdapter? = null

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
        // Index 0 places the bar above the layout's existing children; parentView must already be
        // found, or the !! throws.
        parentView!!.addView(actionBar, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_notification_emails)
        emailsList = findViewById(R.id.emails_listview)
        parentView = findViewById(R.id.parentView)
        initActionBar()

        // Null if the extra is absent; the value goes to the adapter unchanged.
        val extras = intent.getParcelableArrayListExtra<Email>(EXTRA_NOTIFICATION_ALL_EMAILS)
        adapter =
            SelectEmailAdapter(
                emailsList, extras, false, false
            )
        // Add, select and delete events are all ignored on this screen.
        adapter?.setListener(object: SelectEmailAdapter.Listener {
            override fun onAddEmailClicked() {}

            override fun onEmailSelected(position: Int) {}

            override fun onEmailDeleted(position: Int) {}
        })
        emailsList!!.layoutManager = LinearLayoutManager(this)
        emailsList!!.adapter = adapter
    }
}
