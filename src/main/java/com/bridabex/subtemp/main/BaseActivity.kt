/*
 * Base activity that adds a left sliding menu and app-wide auto sign-out. onCreate registers a
 * local-broadcast receiver for the sign-out action, configures the sliding menu, attaches or
 * recovers the LeftMenuFragment and registers a media executor on nodeExecutorFactory. onResume
 * loads the current account and sets up auto sign-out. If the idle period has already passed it
 * broadcasts the sign-out action at once; otherwise it starts the idle timer. When the receiver
 * fires, a MainActivity either ignores it or reopens a fresh MainActivity, while any other
 * subclass simply finishes. onDestroy unregisters the receiver.
 */
package com.bridabex.subtemp.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity
import com.bridabex.nomeMp.data.workflow.NewWorkflowUseCase
import com.bridabex.subtemp.AppDelegate
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.AccountManager
import com.bridabex.subtemp.leftMenu.LeftMenuFragment
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Account
import com.bridabex.subtemp.services.AutoSignOutService
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.workflow.ui.core.executors.NodeExecutorFactory
import com.bridabex.workflow.ui.executors.MediaResultLauncher
import com.bridabex.workflow.ui.executors.createNodeExecutorFactory
import com.bridabex.workflow.ui.executors.registerMediaExecutor
import java.util.Date
import kotlinx.coroutines.channels.Channel

open class BaseActivity : SlidingFragmentActivity() {


    var leftMenuFragment: LeftMenuFragment? = null


    /**
     * Returns true until finish() has been called; whether the activity is destroyed is not
     * checked.
     */
    fun isContextValid(): Boolean {
        return !this.isFinishing
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        setSlidingMenuWidth()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Example: a portrait width of 1080 px gives 777 (1080 × 0.72 = 777.6, truncated). A landscape
     * width of 1920 px gives 864.
     */
    private fun setSlidingMenuWidth() {
        val slidingMenu = getSlidingMenu()
        val width = getWindowManager().getDefaultDisplay().width
        slidingMenu.setBehindWidth(
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                (width * 0.72).toInt()
            else
                (width * 0.45).toInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration lasts from onCreate to onDestroy, so stopped activities in the back stack
        // also receive the broadcast. A single broadcast therefore closes every live BaseActivity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter("com.bridabex.subtemp.AUTO_SIGNOUT_ACTION")
        )

        setBehindContentView(R.layout.left_menu_frame)

        val slidingMenu = getSlidingMenu()
        slidingMenu.mode = SlidingMenu.LEFT

        // Read once at creation, so changing defaultSlidingTouchMode later affects only activities
        // created afterwards.
        slidingMenu.touchModeAbove = defaultSlidingTouchMode
        slidingMenu.setBehindOffsetRes(R.dimen.slindingmenu_offset)

        slidingMenu.setShadowWidthRes(R.dimen.shadow_width)
        slidingMenu.setShadowDrawable(R.drawable.shadowmenu)

        setSlidingMenuWidth()

        leftMenuFragment = LeftMenuFragment()
        // On recreation the fragment manager has already restored the menu fragment. The new
        // instance is then discarded and the restored one is looked up, which can be null.
        // commitAllowingStateLoss avoids an IllegalStateException if state was already saved.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.left_menu_frame, leftMenuFragment!!)
            ft.commitAllowingStateLoss()
        } else {
            leftMenuFragment = supportFragmentManager.findFragmentById(R.id.left_menu_frame) as LeftMenuFragment?
        }

        // The user lambda is evaluated on each call, so it picks up the latest stored username at
        // that moment.
        nodeExecutorFactory.registerMediaExecutor(this,
            uploadMediaExecutorChannel) { NewWorkflowUseCase.workflowUser("TODO", UserDefaultsHelper.getInstance(this).latestUsername) }
    }

    /**
     * Property initializers run during construction, before onCreate, so this channel and the
     * factory below already exist when onCreate uses them. A default Channel() is rendezvous: a
     * sender suspends until a receiver takes the item.
     */
    private val uploadMediaExecutorChannel = Channel<MediaResultLauncher.MediaResult>()

    val nodeExecutorFactory : NodeExecutorFactory =
        createNodeExecutorFactory {
            NewWorkflowUseCase.workflowUser("TODO", UserDefaultsHelper.getInstance(this).latestUsername)
        }


    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Refreshed on each onResume. Null skips all auto sign-out work.
     */
    private var account: Account? = null

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (this@BaseActivity is MainActivity) {
                val activityCode: String? = this@BaseActivity.autoSignOutActivityCode
                // TextUtils.isEmpty treats null and "" alike. When the codes match, ignoring case,
                // nothing happens.
                if (!TextUtils.isEmpty(activityCode) && activityCode.equals(
                        AutoSignOutService.autoSignOutActivityCode, true)
                ) {
                    //Same page, should not signout
                } else {
                    // Otherwise it runs the sign-out check, opens MainActivity with the current
                    // code as an extra and finishes this instance.
                    AutoSignOutService.checkAutoSignOutWithDefaultActivity(this@BaseActivity)
                    //Go home
                    val intent = Intent(this@BaseActivity, MainActivity::class.java)
                    intent.putExtra("autoSignOutActivityCode", AutoSignOutService.autoSignOutActivityCode)
                    startActivity(intent)
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        RealmService.getInstance().update { realm -> account = AccountManager.currentAccount() }

        if (account != null) {
            AppDelegate.sharedDelegate().setupAutoSignOutWithAccount(this, account)
        }

        if (AppDelegate.idleUserService != null && account != null) {
            // -1 means no last-active time was recorded; in that case the idle timer starts
            // instead of signing out. The idle period is added directly to a millisecond
            // timestamp. Example: last active at t and a period of 300000 gives t+300000. Resuming
            // 360000 ms after t broadcasts the action, while resuming 240000 ms after t starts the
            // timer.
            var expectedSignOutTime = -1L
            val lastActiveTime: Date? = UserDefaultsHelper.getInstance(this).lastActiveTime()
            if (lastActiveTime != null) {
                expectedSignOutTime = lastActiveTime.getTime() + account!!.autoSignOutIdlePeriod
            }

            val currentTime = Date().time

            // The broadcast also reaches this activity's own receiver, which triggers the sign-out
            // handling above.
            if (expectedSignOutTime != -1L && expectedSignOutTime < currentTime) {
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("com.bridabex.subtemp.AUTO_SIGNOUT_ACTION"))
            } else {
                AppDelegate.idleUserService.startIdleTimer(this)
            }
        }
    }

    companion object {
        const val VERTICAL: Int = 1
        const val HORIZONTAL: Int = 2

        /**
         * Shared by every BaseActivity and read in onCreate. The custom setter only stores the
         * value.
         */
        var defaultSlidingTouchMode: Int = 1
            set(_defaultSlidingTouchMode) {
                field = _defaultSlidingTouchMode
            }
    }
}
