/*
 * Shows a billing-issue alert with only a dismiss action when run, and passes itself to
 * SignOutOnDismissCallback. Dismissing can then sign the user out, depending on the stored billing
 * state. Unlike the billing-issue variant, this alert has no update-information button.
 */
package com.bridabex.subtemp.fragment.homescreen;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.billing.BillingState;
import com.bridabex.subtemp.utilities.UIAlertView;

class BlockingIssueAlertRunnable implements Runnable {
    final HomeFragment homeFragment;
    final String message;
    final BillingState billingState;

    BlockingIssueAlertRunnable(HomeFragment homeFragment, String message, BillingState billingState) {
        this.homeFragment = homeFragment;
        this.message = message;
        this.billingState = billingState;
    }

    @Override
    public void run() {
        UIAlertView.showAlertWithTitle(homeFragment.getActivity(), homeFragment.getString(R.string.billing_issue), message, new SignOutOnDismissCallback(this));
    }
}
