/*
 * Base activity that adds an action bar helper and idle auto sign-out handling. From onCreate to
 * onDestroy it listens for the AUTO_SIGNOUT_ACTION local broadcast and finishes itself when one
 * arrives, whether sent by its own resume check or by BaseFragment's. On each resume it loads the
 * current account in a Realm transaction, sets up auto sign-out for it, and then either broadcasts
 * the sign-out or restarts the idle timer, using the same expiry arithmetic as BaseFragment.
 */
package com.bridabex.subtemp.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.subtemp.AppDelegate;
import com.bridabex.subtemp.database.manager.AccountManager;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Account;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.widget.ActionBar;

import io.realm.Realm;

import java.util.Date;

public class BaseFragmentActivity extends FragmentActivity {

    public ActionBar actionBar = null;

    /**
     * The logo starts MainActivity with request code 1010 and finishes this activity; unlike
     * BaseFragment it sets no CLEAR_TOP flag.
     */
    public void initActionBar(Context context, LinearLayout parentView) {
        actionBar = new ActionBar(context);
        actionBar.setLogoAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, MainActivity.class);
                BaseFragmentActivity.this.startActivityForResult(i, 1010);
                BaseFragmentActivity.this.finish();
            }
        });
        parentView.addView(actionBar, 0);
    }

    /**
     * Refreshed on each resume; stays null when no account is signed in, which skips both the auto
     * sign-out setup and the idle check.
     */
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole create-to-destroy span so a sign-out broadcast closes the
        // activity even while it is stopped.
        IntentFilter filter = new IntentFilter("com.bridabex.subtemp.AUTO_SIGNOUT_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                account = AccountManager.INSTANCE.currentAccount();
            }
        });

        if (account != null) {
            // Runs on every resume with a signed-in account, before the idle check.
            AppDelegate.sharedDelegate().setupAutoSignOutWithAccount(BaseFragmentActivity.this, account);
        }

        // checks for User idle time
        if (AppDelegate.idleUserService != null && account != null) {
            long timeToExpiry = -1;
            Date lastActiveTime = UserDefaultsHelper.getInstance(BaseFragmentActivity.this).lastActiveTime();
            if (lastActiveTime != null) {
                // Expiry is the last activity time plus the account's idle period; with no stored
                // time, -1 remains and the timer is just restarted.
                timeToExpiry = lastActiveTime.getTime() + account.getAutoSignOutIdlePeriod();
            }
            long currentTime = new Date().getTime();

            if (timeToExpiry != -1 && timeToExpiry < currentTime) {
                // session has expired, auto-signout!
                LocalBroadcastManager.getInstance(BaseFragmentActivity.this).sendBroadcast(new Intent("com.bridabex.subtemp.AUTO_SIGNOUT_ACTION"));
            } else {
                // restart the idle timer
                AppDelegate.idleUserService.startIdleTimer(BaseFragmentActivity.this);
            }
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
