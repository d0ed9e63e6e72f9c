/*
 * Static helpers for LocationItem records: delete goes through RealmService, and lookup queries a
 * result set the caller already holds.
 */
package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.LocationItem;

import io.realm.RealmResults;

public class LocationItemManager {

    public static void delete(LocationItem locationItem) {
        RealmService.getInstance().delete(locationItem);
    }

    public static LocationItem findFirstByLocationId(RealmResults<LocationItem> locationItems, int id) {
        // Returns null when no item's location has this id.
        return locationItems.where().equalTo("location.id", id).findFirst();
    }

}
