/*
 * Reads the "ZY_UOMConversions" array from the master config and builds one UOMConversion per
 * entry, each tied to a copy of the current store. All of them are then saved to Realm in a single
 * insertOrUpdate call.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.UOMConversion;
import com.bridabex.subtemp.utilities.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class UOMConversionUpdater extends BaseUpdater {

    public UOMConversionUpdater(Log log, UpdateSession updateSession){
        super.init(log,updateSession);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext uc) {
        JSONArray uomConversionsList = uc.masterConfig.optJSONArray("ZY_UOMConversions");
        // Each conversion references this copy from RealmService rather than uc.store itself.
        Store s = RealmService.getInstance().copy(uc.store);
        List<UOMConversion> uomConversions = new ArrayList<>();


        // The null check sits in the loop condition, so a missing array gives an empty list, and
        // insertOrUpdate still runs with it.
        for (int i = 0; uomConversionsList != null && i < uomConversionsList.length(); i++) {
            JSONObject uomConversionJSON = uomConversionsList.optJSONObject(i);
            UOMConversion uomConversion = new UOMConversion();
            // The id is the hash of a random UUID string, so loading the same entry twice gives
            // two different ids.
            uomConversion.setId(UUID.randomUUID().toString().hashCode());
            uomConversion.setStore(s);
            uomConversion.setKey(uomConversionJSON.optString("key"));
            uomConversion.setType(uomConversionJSON.optString("type"));
            // The factor is read as a string, so a missing "factor" reaches
            // decimalNumberFromObject as an empty string.
            uomConversion.setFactor(decimalNumberFromObject(uomConversionJSON.optString("factor")));
            uomConversion.setAlias(uomConversionJSON.optString("alias"));
            uomConversion.setName(uomConversionJSON.optString("name"));
            uomConversions.add(uomConversion);
        }

        RealmService.getInstance().insertOrUpdate(uomConversions);
    }

}
