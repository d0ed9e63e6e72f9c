/*
 * Handles the cancel button of the billing-issue alert. The user is signed out only when the
 * alert's billing state is a blocking period; for any other state nothing happens here, and false
 * is returned either way.
 */
package com.bridabex.subtemp.fragment.homescreen;

import android.os.Handler;
import android.os.Message;

import com.bridabex.subtemp.billing.BillingState;

class SignOutOnCancelCallback implements Handler.Callback {
    final BillingIssueAlertRunnable runnable;

    SignOutOnCancelCallback(BillingIssueAlertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (runnable.billingState instanceof BillingState.BlockingPeriod)
            runnable.homeFragment.signOutUser();
        return false;
    }
}
