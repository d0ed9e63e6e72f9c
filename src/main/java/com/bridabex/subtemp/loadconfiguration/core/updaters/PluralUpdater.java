/*
 * Brings the store's Plural records in line with the plurals sheet of the master configuration.
 * Each row with a non-empty key updates the plural found by store id and key, or a new one created
 * for that key and store. Plurals missing from the sheet are left alone, and without the sheet the
 * method logs and returns.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Plural;
import com.bridabex.subtemp.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Loads the store's plural forms from the master configuration's ZY_Plurals sheet (key,
 * pluralFormat), updating the plurals with the same key.
 */
class PluralUpdater extends BaseUpdater {

    PluralUpdater(Log log, UpdateSession updateSession) {
        super.init(log, updateSession);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        super.updateWithContext(context, uc);
        JSONArray rows = uc.masterConfig != null ? uc.masterConfig.optJSONArray(SIConfigCommon.SIZYPluralsSheetName) : null;
        if (rows == null) {
            log.info("No plurals sheet in the master configuration");
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null || row.optString("key").isEmpty()) continue;
            String key = row.optString("key");
            HashMap<String, Object> where = new HashMap<>();
            where.put("store.id", uc.store.getId());
            where.put("key", key);
            Plural plural = RealmService.getInstance().findNoCopy(where, Plural.class);
            if (plural == null) {
                // The id is the int hash of a random UUID string; key and store links are written
                // only for a new record.
                plural = RealmService.getInstance().createObject(Plural.class, UUID.randomUUID().toString().hashCode());
                plural.setKey(key);
                plural.setStore(uc.store);
                plural.setStore_id(uc.store.getId());
            }
            // A row without pluralFormat overwrites the stored format with "".
            plural.setPluralFormat(row.optString("pluralFormat"));
        }
    }
}
