/*
 * Static helpers that save, delete and look up DistCenterItem records through the RealmService
 * singleton.
 */
package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.DistCenterItem;

import io.realm.RealmList;

public class DistCenterItemManager {

    public static void createOrUpdate(DistCenterItem distCenterItem) {
        RealmService.getInstance().createOrUpdateNoCopy(distCenterItem);
    }

    public static void delete(DistCenterItem distCenterItem) {
        RealmService.getInstance().delete(distCenterItem);
    }

    /**
     * Searches only the given list, matching its "key" field against key, rather than every stored
     * item.
     */
    public static DistCenterItem findFirstByKey(RealmList<DistCenterItem> items, String key){
        return RealmService.getInstance().search(items, "key", key);
    }

    /**
     * Looks up the stored record whose "id" field equals product_DC_id.
     */
    public static DistCenterItem getDiscenterItemSQLite(int product_DC_id) {
        DistCenterItem mRealmDCItem = RealmService.getInstance().findNoCopy("id", product_DC_id, DistCenterItem.class);
        return mRealmDCItem;
    }
}
