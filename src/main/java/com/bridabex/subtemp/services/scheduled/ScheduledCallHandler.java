/*
 * Callbacks that a registered handler class gets, with the open Realm, after its scheduled call
 * fails or succeeds.
 */
package com.bridabex.subtemp.services.scheduled;

import io.realm.Realm;

public interface ScheduledCallHandler
{
    void onScheduledCallFail(Realm realm, ScheduledCall scheduledCall);
    void onScheduledCallSuccess(Realm realm, ScheduledCall scheduledCall);
}
