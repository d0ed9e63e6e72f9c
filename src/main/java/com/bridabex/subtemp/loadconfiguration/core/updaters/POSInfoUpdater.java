/*
 * Looks up the POS information record linked to the update's store by store id. Only when none is
 * found does it create one, keyed by the int hash of a random UUID string, and link it to the
 * store. An existing record is not changed, and this method reads nothing from the configuration.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.POSInfo;
import com.bridabex.subtemp.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Makes sure the store has its POS information record.
 */
class POSInfoUpdater extends BaseUpdater {

    POSInfoUpdater(Log log, UpdateSession updateSession) {
        super.init(log, updateSession);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        super.updateWithContext(context, uc);
        POSInfo info = RealmService.getInstance().findNoCopy("store.id", uc.store.getId(), POSInfo.class);
        if (info == null) {
            info = RealmService.getInstance().createObject(POSInfo.class, UUID.randomUUID().toString().hashCode());
            info.setStore(uc.store);
        }
    }
}
