/*
 * Hosts SupportNotificationFragment in the main_frame container of the support notification
 * layout.
 */
package com.bridabex.subtemp.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.main.BaseFragmentActivity;

public class SupportNotificationActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suppport_notification);
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            SupportNotificationFragment fragment = SupportNotificationFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.replace(R.id.main_frame, fragment);
            tx.commitAllowingStateLoss();
        }
    }

}
