package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.DistCenter;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreDistCenter;

import java.util.HashMap;

/**
 * The links between stores and their distribution centers.
 */
public class StoreDistCenterManager {

    /** The store's link to the distribution center, or null when there is none. */
    public static StoreDistCenter fetchStoreDistCenterByStoreAndDistCenter(Store store, DistCenter distCenter) {
        HashMap<String, Object> where = new HashMap<>();
        where.put("store.id", store.getId());
        where.put("distCenter.id", distCenter.getId());
        return RealmService.getInstance().findNoCopy(where, StoreDistCenter.class);
    }
}
