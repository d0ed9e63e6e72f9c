/*
 * Handles dismissal of the blocking-issue alert by signing the user out when the alert's billing
 * state is a blocking period. For any other state dismissing does nothing here, and false is
 * returned in both cases.
 */
package com.bridabex.subtemp.fragment.homescreen;

import android.os.Handler;
import android.os.Message;

import com.bridabex.subtemp.billing.BillingState;

class SignOutOnDismissCallback implements Handler.Callback {
    final BlockingIssueAlertRunnable runnable;

    SignOutOnDismissCallback(BlockingIssueAlertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (runnable.billingState instanceof BillingState.BlockingPeriod)
            runnable.homeFragment.signOutUser();
        return false;
    }
}
