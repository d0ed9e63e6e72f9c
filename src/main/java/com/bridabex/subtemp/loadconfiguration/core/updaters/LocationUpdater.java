/*
 * Brings the store's Location records in line with the locations sheet of the master
 * configuration, one row at a time. Each keyed row updates the location found by store id and key,
 * or a new one created for that key and store. Locations whose key is absent from the sheet are
 * left as they are.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Location;
import com.bridabex.subtemp.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Loads the store's locations (areas) from the master configuration's ZY_Locations sheet (key,
 * name, position, posKey, posDesc, imageName, flags), updating the locations with the same key.
 */
class LocationUpdater extends BaseUpdater {

    LocationUpdater(Log log, UpdateSession updateSession) {
        super.init(log, updateSession);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        super.updateWithContext(context, uc);
        JSONArray rows = uc.masterConfig != null ? uc.masterConfig.optJSONArray(SIConfigCommon.SIZYLocationsSheetName) : null;
        if (rows == null) {
            log.info("No locations sheet in the master configuration");
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // Rows that are not objects, or whose key is missing or empty (optString gives "" for
            // both), are skipped without a log line.
            if (row == null || row.optString("key").isEmpty()) continue;
            String key = row.optString("key");
            HashMap<String, Object> where = new HashMap<>();
            where.put("store.id", uc.store.getId());
            where.put("key", key);
            Location location = RealmService.getInstance().findNoCopy(where, Location.class);
            if (location == null) {
                // The new id is the int hash of a random UUID string; key, store and store_id are
                // written only here, so existing records keep theirs.
                location = RealmService.getInstance().createObject(Location.class, UUID.randomUUID().toString().hashCode());
                location.setKey(key);
                location.setStore(uc.store);
                location.setStore_id(uc.store.getId());
            }
            // Missing cells fall back: name to the key, position to the row index (the fourth row
            // gives 3), posKey to null and the text fields to "". A posKey that is present but not
            // a number becomes 0.
            location.setName(row.optString("name", key));
            location.setPosition(row.optInt("position", i));
            location.setPosKey(row.has("posKey") ? row.optInt("posKey") : null);
            location.setPosDesc(row.optString("posDesc"));
            location.setImageName(row.optString("imageName"));
            location.setFlags(row.optString("flags"));
        }
    }
}
