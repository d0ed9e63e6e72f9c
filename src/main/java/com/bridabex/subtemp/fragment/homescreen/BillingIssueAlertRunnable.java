/*
 * Shows a billing-issue alert with the given message and two buttons when run. The cancel button
 * goes to SignOutOnCancelCallback and the update-information button goes to
 * UpdateBillingInfoCallback. Both callbacks read the fragment, message and billing state held
 * here.
 */
package com.bridabex.subtemp.fragment.homescreen;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.billing.BillingState;
import com.bridabex.subtemp.utilities.UIAlertView;

class BillingIssueAlertRunnable implements Runnable {
    final HomeFragment homeFragment;
    final String message;
    /**
     * The cancel callback checks this state to decide whether cancelling signs the user out.
     */
    final BillingState billingState;

    BillingIssueAlertRunnable(HomeFragment homeFragment, String message, BillingState billingState) {
        this.homeFragment = homeFragment;
        this.message = message;
        this.billingState = billingState;
    }

    @Override
    public void run() {
        UIAlertView.showAlertWithTitle(homeFragment.getActivity(), homeFragment.getString(R.string.billing_issue), message, homeFragment.getString(R.string.cancel), homeFragment.getString(R.string.update_information), new SignOutOnCancelCallback(this), new UpdateBillingInfoCallback(this));
    }
}
