/*
 * Creates Product records from the "ztItems" array of the items config, places every one in the
 * store's "Misc" category and current store, and saves them in one insertOrUpdate call. If
 * ztItemsConfig is null it logs an error and writes nothing. If the "ztItems" array is missing it
 * also writes nothing, without logging.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.utilities.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

class ZTItemUpdater extends BaseUpdater {

    ZTItemUpdater(Log log, UpdateSession updateSession){
        super.init(log,updateSession);
    }

    /**
     * Matches on both the store id and the key "Misc", so Misc categories of other stores are
     * never picked. Returns null when none exists, and the products then get a null category.
     */
    private @Nullable
    Category findMiscCategory(Store currentStore){
        HashMap<String,Object> where = new HashMap<>();
        where.put("store.id",currentStore.getId());
        where.put("key","Misc");
        return RealmService.getInstance().findNoCopy(where,Category.class);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        // The base updater runs first, before any config is checked.
        super.updateWithContext(context, uc);
        if (uc.ztItemsConfig == null) {
            log.error("Something wrong happened ztItemsConfig is null. Skipping the ZTItemUpdater...");
            return;
        }

        Category miscCategory = findMiscCategory(uc.store);
        JSONArray ztItemsJSON;
        ztItemsJSON = uc.ztItemsConfig.optJSONArray("ztItems");
        if (ztItemsJSON != null) {
            List<Product> products = new ArrayList<>();
            for (int i = 0; i < ztItemsJSON.length(); i++) {
                JSONObject j = ztItemsJSON.optJSONObject(i);
                // A random UUID hash is used as the id, so a product loaded again on a later run
                // gets a new id instead of matching the earlier record.
                int uuid = UUID.randomUUID().toString().hashCode();
                // The product is created through RealmService with this id before its fields are
                // filled. The filled list is then passed to insertOrUpdate.
                Product product = RealmService.getInstance().createObject(Product.class,uuid);
                product.setCategory(miscCategory);
                // optString returns an empty string for missing keys, so incomplete entries still
                // produce products.
                product.setKey(j.optString("itemKey"));
                product.setName(j.optString("name"));
                product.setImageName(j.optString("imageName"));
                product.setZtType(j.optString("type"));
                product.setMultiUnitType(j.optString("unitType"));
                product.setDescription(j.optString("description"));
                // optBoolean gives false when the key is missing or not a boolean.
                product.setSupportAutomaticMeasurements(j.optBoolean("supportAutomaticMeasurements"));
                product.setStore(uc.store);
                products.add(product);
            }
            RealmService.getInstance().insertOrUpdate(products);
        }
    }
}
