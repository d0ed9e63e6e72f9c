/*
 * Gives the worker a ScheduledCallHandler whose success and failure callbacks do nothing, so only
 * the worker's own status and Event updates apply.
 */
package com.bridabex.subtemp.services.scheduled.handler;

import com.bridabex.subtemp.services.scheduled.ScheduledCall;
import com.bridabex.subtemp.services.scheduled.ScheduledCallHandler;

import io.realm.Realm;

public class ActionNeededHandler implements ScheduledCallHandler {
    @Override
    public void onScheduledCallSuccess(Realm realm, ScheduledCall scheduledCall) {
    }

    @Override
    public void onScheduledCallFail(Realm realm, ScheduledCall scheduledCall) {
    }
}
