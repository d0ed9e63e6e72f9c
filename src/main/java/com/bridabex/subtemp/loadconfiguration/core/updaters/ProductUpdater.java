/*
 * Brings the store's Product records in line with the products sheet read from
 * subShopProductConfig rather than masterConfig. Categories are gathered once before the loop.
 * Each keyed row then updates the product ProductManager finds for the store and key, or a new
 * product created for them. Products absent from the sheet are untouched.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;
import java.util.ArrayList;
import com.bridabex.subtemp.database.manager.ProductManager;
import com.bridabex.subtemp.realm.pojos.Category;

/**
 * Loads the store's products from the product configuration's ZY_Products sheet (key, name,
 * categoryKey, description, imageName, position, posKey, ztType), updating the products with the
 * same key. Products whose category is unknown go to the Misc category.
 */
class ProductUpdater extends BaseUpdater {

    ProductUpdater(Log log, UpdateSession updateSession) {
        super.init(log, updateSession);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        super.updateWithContext(context, uc);
        JSONArray rows = uc.subShopProductConfig != null ? uc.subShopProductConfig.optJSONArray(SIConfigCommon.SIZYProductsSheetName) : null;
        if (rows == null) {
            log.info("No products sheet in the product configuration");
            return;
        }
        // Lookups use the store's categories as they stand before the loop, copied into an
        // ArrayList first.
        HashMap<String, Category> categories = categoriesByKeyWithSet(new ArrayList<>(uc.store.getCategories()));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null || row.optString("key").isEmpty()) continue;
            String key = row.optString("key");
            Product product = ProductManager.fetchProductByStoreAndKey(uc.store, key);
            if (product == null) {
                product = RealmService.getInstance().createObject(Product.class, UUID.randomUUID().toString().hashCode());
                product.setKey(key);
                product.setStore(uc.store);
            }
            Category category = categories.get(row.optString("categoryKey"));
            // An unknown or empty categoryKey falls back to the "Misc" entry; if the store has no
            // such category, get returns null and the product ends up with no category.
            product.setCategory(category != null ? category : categories.get("Misc"));
            product.setName(row.optString("name", key));
            product.setDescription(row.optString("description"));
            product.setImageName(row.optString("imageName"));
            // position falls back to the row index as a double, so the third row without one gets
            // 2.0; posKey falls back to 0, not null as for locations.
            product.setPosition(row.optDouble("position", i));
            product.setPosKey(row.optInt("posKey"));
            product.setZtType(row.optString("ztType"));
        }
    }
}
