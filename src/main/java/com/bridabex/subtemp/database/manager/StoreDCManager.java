/*
 * Reads, exports and synchronizes the distribution-center records (StoreDCEntity) that belong to a
 * store, persisting them through RealmService. Export turns each record into a
 * code/customerId/customerName JSON object. Import matches such objects back to records by code
 * and rewrites only their customer fields. The sync method builds a code-to-record map for the
 * store and consumes it while walking the incoming list: it creates missing records, updates name
 * and primary flag, and copies the primary's code and name onto the store. It then deletes
 * whatever is left in the map. Every write runs inside a RealmService.update block.
 */
package com.bridabex.subtemp.database.manager;

import android.content.Context;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreDCEntity;
import com.bridabex.subtemp.services.common.StoresResponse.DistCentersItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreDCManager {

    /**
     * Emits one object per record in the store's list order. A record whose put throws is logged
     * and left out, so the array can be shorter than the list. A store with no records gives an
     * empty array.
     */
    public static JSONArray jsonArrayForStoreDistCenterCustomSettingsWithStore(Store store) {
        JSONArray jsonArray = new JSONArray();

        for (StoreDCEntity storeDC : store.getStoreDistCenters()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StoreDCJsonKeys.codeKey, storeDC.getKey());
                jsonObject.put(StoreDCJsonKeys.customerIdKey, storeDC.getCustomerId());
                jsonObject.put(StoreDCJsonKeys.customerNameKey, storeDC.getCustomerName());
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonArray;
    }

    /**
     * Iterates over a copy of the store's list and returns the first record flagged primary.
     * Returns null when no record is flagged.
     */
    public static StoreDCEntity primaryDistCenterInfoWithStore(Store store) {
        for (StoreDCEntity storeDc :  new ArrayList<>(store.getStoreDistCenters())) {
            if (storeDc.isPrimary()) {
                return storeDc;
            }
        }
        return null;
    }

    /**
     * Gives the complement of primaryDistCenterInfoWithStore: every record not flagged primary, in
     * list order. The result is a new list, empty when all records are primary or the store has
     * none.
     */
    public static List<StoreDCEntity> secondaryDistCenterInfoWithStore(Store store) {
        List<StoreDCEntity> storeDcs = new ArrayList<>(store.getStoreDistCenters());
        List<StoreDCEntity> result = new ArrayList<>();
        for (StoreDCEntity storeDc : storeDcs) {
            if (!storeDc.isPrimary()) {
                result.add(storeDc);
            }
        }
        return result;
    }

    /**
     * Restricts the query to the store's own records first, so equal keys under other stores never
     * match. The result is the first match, or null.
     */
    public static StoreDCEntity storeDistCenterForStore(Store store, String key) {
        return RealmService.getInstance().findAll("store.id", store.getId(), StoreDCEntity.class)
                .where()
                .equalTo("key", key)
                .findFirst();
    }

    /**
     * Only records with a non-null key are mapped. If two records share a key, the one later in
     * the query result replaces the earlier one in the map.
     */
    public static Map<String, StoreDCEntity> storeDistCenterLookupForStoreNumber(Context context, String storeNumber) {
        Map<String, StoreDCEntity> dcMap = new HashMap<>();
        Store store = StoreManager.INSTANCE.storeWithNumber(storeNumber);
        List<StoreDCEntity> result = RealmService.getInstance().findAll("store.id", store.getId(), StoreDCEntity.class)
                .where()
                .isNotNull("key")
                .findAll();
        for (StoreDCEntity obj : result) {
            dcMap.put(obj.getKey(), obj);
        }
        return dcMap;
    }

    /**
     * Only records that already exist are touched; a code with no matching record is ignored
     * rather than created. With isOverWrite false the loop changes nothing.
     */
    public static void updateAllStoreDistCenterCustomSettingsWithStore(Store store, JSONArray customSettingArray, boolean isOverWrite) {
        for (int i = 0; i < customSettingArray.length(); i++) {
            JSONObject object = customSettingArray.optJSONObject(i);

            String key = object.optString(StoreDCJsonKeys.codeKey);
            if (key == null) {
                continue;
            }

            StoreDCEntity storeDC = storeDistCenterForStore(store, key);
            if ((storeDC != null) && isOverWrite) {
                RealmService.getInstance().update(realm -> {
                    // A missing customer field is stored as an empty string, not left as it was.
                    storeDC.setCustomerId(object.optString(StoreDCJsonKeys.customerIdKey, ""));
                    storeDC.setCustomerName(object.optString(StoreDCJsonKeys.customerNameKey, ""));
                });
            }
        }
    }

    /**
     * Returns true when a record was created, a primary flag changed, or a stale record was
     * deleted. A change of name alone leaves the result false.
     */
    public static boolean updateDistCenterInfoWithStore(Context context, Store store, List<DistCentersItem> distcenterInfos) {
        boolean isProfileUpdated = false;
        Map<String, StoreDCEntity> storeDcLookup = storeDistCenterLookupForStoreNumber(context, store.getNumber());

        for (int i = 0; i < distcenterInfos.size(); i++) {
            DistCentersItem distCenterInfo = distcenterInfos.get(i);
            String key = distCenterInfo.getCode();
            if (key == null) {
                continue;
            }

            // Removing rather than reading the entry is what marks it as seen. Entries still in
            // the map after the loop are the records absent from the input, and they are deleted
            // below.
            StoreDCEntity storeDC = storeDcLookup.remove(key);
            if (storeDC == null) {
                // The new record's id is the int hash of a random UUID string.
                int storeDCUid = UUID.randomUUID().toString().hashCode();
                RealmService.getInstance().update(realm -> {
                    StoreDCEntity scDC = RealmService.getInstance().createObject(StoreDCEntity.class, storeDCUid);
                    scDC.setStore(store);
                    scDC.setKey(key);
                });
                // The object created inside the update block is local to the lambda, so the record
                // is fetched again by its id to be used in the rest of the loop.
                storeDC = RealmService.getInstance().findNoCopy("id", storeDCUid, StoreDCEntity.class);

                isProfileUpdated = true;
            }
            boolean isPrimary = distCenterInfo.getPrimary();
            // Once true, the flag stays true. Otherwise it becomes true only when the incoming
            // primary flag differs from the stored one.
            isProfileUpdated = isProfileUpdated || (isPrimary != storeDC.isPrimary());
            // The lambdas below need an effectively final variable, and storeDC is reassigned
            // above.
            final StoreDCEntity storeDc = storeDC;

            RealmService.getInstance().update(realm -> {
                storeDc.setName(distCenterInfo.getName());
                storeDc.setPrimary(isPrimary);
            });

            // If several incoming items are primary, each overwrites the store's code and name in
            // turn, and the last one wins.
            if (isPrimary) {
                RealmService.getInstance().update(realm -> {
                    store.setDistCenterCode(key);
                    store.setDistCenterName(storeDc.getName());
                });
            }
        }
        // Every record left here had a code that did not appear in the incoming list.
        if (storeDcLookup.size() > 0) {
            for (StoreDCEntity obsoleteStoreDC : storeDcLookup.values()) {
                RealmService.getInstance().delete(obsoleteStoreDC);
            }
            isProfileUpdated = true;
        }
        return isProfileUpdated;
    }
}
