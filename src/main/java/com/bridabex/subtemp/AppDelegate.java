/*
 * Keeps one lazily created shared instance that manages the idle auto sign-out service for an
 * account and records sign-in details. setupAutoSignOutWithAccount either creates the static
 * IdleUserService, updates its idle period, or hands off to removeAutoSignOutWithAccount, which
 * stops the timer and clears the field. userSignedInWithType writes the sign-in type and the token
 * to stored preferences.
 */
package com.bridabex.subtemp;

import android.content.Context;

import com.bridabex.subtemp.realm.pojos.Account;
import com.bridabex.subtemp.services.IdleUserService;
import com.bridabex.subtemp.settings.AppSettings;
import com.bridabex.subtemp.utilities.Preferences;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;

public class AppDelegate {

    private static AppDelegate instance;

    public static AppDelegate sharedDelegate() {
        if (instance == null)
            instance = new AppDelegate();

        return instance;
    }

    public AppSettings appSettings;

    /**
     * Static, so every AppDelegate shares the same service. Null means no idle sign-out is
     * currently held.
     */
    public static IdleUserService idleUserService;

    public AppDelegate() {
    }

    public void removeAutoSignOutWithAccount(Context context, Account account) {
        if (idleUserService != null) {
            idleUserService.stopIdleTimer(context);
            idleUserService = null;
        } else {
            // With no service held, a short-lived one is built from the account's idle period only
            // so that stopIdleTimer can be called on it. Both branches leave the field null.
            long maxIdlePeriod = account.getAutoSignOutIdlePeriod();
            idleUserService = new IdleUserService(context, maxIdlePeriod);
            idleUserService.stopIdleTimer(context);
            idleUserService = null;
        }
    }

    public void setupAutoSignOutWithAccount(Context context, Account account) {
        if (account.isAutoSignOutWhenIdle()) {
            long maxIdlePeriod = account.getAutoSignOutIdlePeriod();
            if (idleUserService == null) {
                idleUserService = new IdleUserService(context, maxIdlePeriod);
            } else {
                // An existing service is kept and only its idle period is replaced, so a second
                // setup call does not create another service.
                idleUserService.setMaxIdlePeriod(maxIdlePeriod);
            }
        } else {
            removeAutoSignOutWithAccount(context, account);
        }
    }

    public void userSignedInWithType(Context context, UserDefaultsHelper.SIUserSignInType type, String tokenString) {
        UserDefaultsHelper.getInstance(context).setUserSignInType(context, type);
        UserDefaultsHelper.getInstance(context).setLastUserSignInType(context, type);
        Preferences.INSTANCE.setZyToken(tokenString);
    }


}
