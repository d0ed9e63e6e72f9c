/*
 * Handles the update-information button of the billing-issue alert. It first backdates the stored
 * date when billing was last read from the server. It then opens LicenseCreditCardUpdateActivity
 * with the billing URL as the billing_ccupdate_url extra.
 */
package com.bridabex.subtemp.fragment.homescreen;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bridabex.subtemp.billing.Billing;
import com.bridabex.subtemp.upgradeview.LicenseCreditCardUpdateActivity;
import com.bridabex.subtemp.utilities.DateHelper;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.UserDefaultsHelperKt;

import java.util.Date;

class UpdateBillingInfoCallback implements Handler.Callback {
    final BillingIssueAlertRunnable runnable;

    UpdateBillingInfoCallback(BillingIssueAlertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Stores a date one day before now, so the last billing read looks a day old; run at noon,
        // it stores noon of the previous day.
        UserDefaultsHelperKt.setBillingLastReadFromServerDate(UserDefaultsHelper.getInstance(runnable.homeFragment.getContext()), DateHelper.dateByAddingDays(-1, new Date()));
        String billingUrl = new Billing().billingUrl(runnable.homeFragment.getContext());
        Intent intent = new Intent(runnable.homeFragment.getActivity(), LicenseCreditCardUpdateActivity.class);
        intent.putExtra("billing_ccupdate_url", billingUrl);
        runnable.homeFragment.startActivity(intent);
        return false;
    }
}
