/*
 * Creates or updates the store's Category objects from one sheet of the master configuration, then
 * makes sure a Misc category exists. updateWithContext walks the sheet rows and writes each field
 * onto the object that categoryForKey finds or creates. categoryForKey looks categories up by
 * store id and key.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Loads the store's categories from the master configuration's ZY_Categories sheet (one row per
 * category: key, name, position, posKey, posDesc, imageName), updating the categories with the same
 * key. The Misc category, where items without a category go, is always there.
 */
class CategoryUpdater extends BaseUpdater {

    CategoryUpdater(Log log, UpdateSession updateSession) {
        super.init(log, updateSession);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        super.updateWithContext(context, uc);
        // A missing configuration and a missing sheet are handled alike: the case is logged and
        // only the Misc step runs.
        JSONArray rows = uc.masterConfig != null ? uc.masterConfig.optJSONArray(SIConfigCommon.SIZYCategoriesSheetName) : null;
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                // Skipped rows still count toward i. Because the default position is the row
                // index, a row at index 2 without a position gets 2 even when row 1 was skipped.
                if (row == null || row.optString("key").isEmpty()) continue;
                Category category = categoryForKey(uc, row.optString("key"));
                // The name falls back to the key. posKey defaults to 0 and wisr_cat to "unknown"
                // when absent. Duplicate keys in the sheet update the same object, so the last row
                // wins.
                category.setName(row.optString("name", row.optString("key")));
                category.setPosition(row.optLong("position", i));
                category.setPosKey(row.optInt("posKey"));
                category.setPosDesc(row.optString("posDesc"));
                category.setImageName(row.optString("imageName"));
                category.setWisr_cat(row.optString("wisr_cat", "unknown"));
            }
        } else {
            log.info("No categories sheet in the master configuration");
        }
        // Misc is looked up after the sheet, so a Misc row from the sheet is kept. Only a Misc
        // with no name gets the defaults, which place it last with the largest long position.
        Category misc = categoryForKey(uc, "Misc");
        if (misc.getName() == null || misc.getName().isEmpty()) {
            misc.setName("Misc");
            misc.setPosition(Long.MAX_VALUE);
        }
    }

    private Category categoryForKey(UpdateContext uc, String key) {
        // uc.store must be set, or getId throws here.
        HashMap<String, Object> where = new HashMap<>();
        where.put("store.id", uc.store.getId());
        where.put("key", key);
        Category category = RealmService.getInstance().findNoCopy(where, Category.class);
        if (category == null) {
            // The id is the hash of a random UUID string. A new category starts non-virtual with
            // an empty image name; a sheet row then overwrites these values.
            category = RealmService.getInstance().createObject(Category.class, UUID.randomUUID().toString().hashCode());
            category.setKey(key);
            category.setStore(uc.store);
            category.setStore_id(uc.store.getId());
            category.setVirtual(false);
            category.setImageName("");
            category.setWisr_cat("unknown");
        }
        return category;
    }
}
