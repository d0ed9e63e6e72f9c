/*
 * Base fragment that gives subclasses a shared action bar and, on every resume, re-reads the
 * current account, enforces the idle auto sign-out and wires the menu button. A subclass must call
 * initActionBar before onResume for the menu-button branch to run, since actionBar stays null
 * otherwise. Two local broadcast receivers keep the bar current: one for read/unread messages,
 * registered from onCreate to onDestroy only inside MainActivity, and one for settings changes,
 * registered in onResume and removed in onPause. Both lead into updateBadgeCount or
 * tintMenuButton.
 */
package com.bridabex.subtemp.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.subtemp.AppDelegate;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.database.manager.AccountManager;
import com.bridabex.subtemp.database.manager.SettingsManager;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Account;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.ZYLog;
import com.bridabex.subtemp.widget.ActionBar;

import java.util.Date;

public class BaseFragment extends Fragment {
    private boolean bypassSave = false;
    /**
     * Created and registered in onResume only when the menu button is visible, and unregistered in
     * onPause.
     */
    private SettingsChangedReceiver onSettingsChangedReceiver;
    public ActionBar actionBar = null;
    /**
     * Non-null only when onCreate ran inside MainActivity; onDestroy uses that to decide whether
     * to unregister.
     */
    private MessageReadReceiver messageReadReceiver;

    /**
     * Re-tints the menu icon whenever a SettingsStateChangedNotification local broadcast arrives
     * while the fragment is resumed.
     */
    class SettingsChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            tintMenuButton();
        }
    }

    public class MessageReadReceiver extends BroadcastReceiver {
        /**
         * Action string that both the filter in onCreate and any sender must use for the badge
         * refresh to fire.
         */
        public static final String PROCESS_RESPONSE = "com.bridabex.subtemp.mainactivity.action.READ_UNREAD_MESSAGE";
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadgeCount();
        }
    }

    /**
     * Set from a Realm update on each resume; null means no signed-in account, which skips the
     * idle check.
     */
    private Account account;

    private void tintMenuButton() {
        // Red while the settings have unsaved changes, white otherwise

        int color;
        if(SettingsManager.INSTANCE.settingsNeedsSavingWithCurrentStoreInContext(getContext())) {
            color = Color.RED;
        }
        else {
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            color = -1;
        }

        // Needs initActionBar to have run; both callers reach here only after actionBar was found
        // non-null.
        actionBar.getMenuImage().setColorFilter(color);
    }

    /**
     * Creates the bar, wires the logo and inserts the bar at index 0 so it sits above the other
     * children of parentView.
     */
    public void initActionBar(Context context, LinearLayout parentView) {
        actionBar = new ActionBar(context);
        actionBar.setLogoAction(v -> {
            // Inside MainActivity the logo navigates home in place; from any other host it starts
            // MainActivity with CLEAR_TOP, which drops activities above an existing MainActivity
            // instance, then finishes the host.
            if (getActivity() instanceof MainActivity) {
                MainActivity contentActivity = (MainActivity) getActivity();
                contentActivity.goToHomePage();
            } else {
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(i, 1010);
                getActivity().finish();
            }
        });

        parentView.addView(actionBar, 0);
    }

    /**
     * True only while attached to an activity that is not finishing.
     */
    public boolean isContextValid() {
        return getActivity() != null && !getActivity().isFinishing() && !isDetached();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a MainActivity host gets badge refreshes, so only there is the receiver created.
        if(getActivity() instanceof MainActivity) {
            IntentFilter filter = new IntentFilter(MessageReadReceiver.PROCESS_RESPONSE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            messageReadReceiver = new MessageReadReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReadReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skips unregistering when onCreate never registered, that is, outside MainActivity.
        if(messageReadReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReadReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume so the receiver only listens while the fragment
        // is in the foreground.
        if(onSettingsChangedReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onSettingsChangedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZYLog.log("onResume " + this.getClass().getName());

        // The lambda stores the current account in the field that the idle check below reads.
        RealmService.getInstance().update(realm -> account = AccountManager.INSTANCE.currentAccount());

        // Check (from the stored last active time) whether the user has been idle too long and
        // auto sign out if needed.
        if (AppDelegate.idleUserService != null && account != null) {
            long timeToExpiry = -1;
            Date lastActiveTime = UserDefaultsHelper.getInstance(getActivity()).lastActiveTime();
            if (lastActiveTime != null) {
                // Example: last active at 1,000,000 ms with a 300,000 ms idle period gives
                // 1,300,000; at a current time of 1,400,000 the session counts as expired.
                timeToExpiry = lastActiveTime.getTime() + account.getAutoSignOutIdlePeriod();
            }
            long currentTime = new Date().getTime();

            // -1 remains when no last-active time is stored, so a missing timestamp never triggers
            // sign-out and only restarts the timer.
            if (timeToExpiry != -1 && timeToExpiry < currentTime) {
                // session has expired, auto-signout!
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.bridabex.subtemp.AUTO_SIGNOUT_ACTION"));
            } else {
                // restart the idle timer
                AppDelegate.idleUserService.startIdleTimer(getActivity());
            }
        }

        // The settings receiver and the locked sliding menu apply only when the bar shows its menu
        // button.
        if(actionBar != null && null != actionBar.getMenuButton() && actionBar.getMenuButton().getVisibility() == View.VISIBLE) {
            IntentFilter filter = new IntentFilter("SettingsStateChangedNotification");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            onSettingsChangedReceiver = new SettingsChangedReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(onSettingsChangedReceiver, filter);

            if(getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity)getActivity();
                // prevent the sliding menu from opening on any fragments that display the menu button
                mainActivity.getSlidingMenu().setSlidingEnabled(false);
            }

            // Refreshes badge and tint right away, since broadcasts sent while paused were not
            // received.
            updateBadgeCount();
            tintMenuButton();
        } else if (actionBar != null && null != actionBar.getMenuButton() && actionBar.getMenuButton().getVisibility() != View.VISIBLE && getActivity() instanceof MainActivity) {
            // the sliding menu is enabled when the menu button is hidden
            MainActivity mainActivity = (MainActivity)getActivity();
            mainActivity.getSlidingMenu().setSlidingEnabled(true);
        }
    }

    /**
     * The left button hands off to the host's back handling; nothing is set if initActionBar has
     * not run.
     */
    protected void showBackButton() {
        if (actionBar != null) {
            actionBar.setLeftImageButton(R.drawable.keyboard_arrow_left_white_48dp, v -> getActivity().onBackPressed());
        }
    }

    /**
     * Refreshes the hosting MainActivity's left menu; does nothing without an action bar, outside
     * MainActivity, or before the left menu fragment exists.
     */
    public void updateBadgeCount() {
        if (actionBar == null) {
            return;
        }

        FragmentActivity activity = getActivity();

        if(activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if(null != mainActivity.getLeftMenuFragment()) {
                mainActivity.getLeftMenuFragment().updateLeftMenu();
            }
        }
    }
}
