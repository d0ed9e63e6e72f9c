/*
 * Holds the string keys for predefined store locations, plus helpers that fetch a store's
 * locations and propose sort positions for products within one location. Lookups read the store's
 * location list or query Realm by store id and key. The two position helpers sort a location's
 * items by position and return a value between existing positions, so a new item can be slotted in
 * without renumbering the others.
 */
package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Location;
import com.bridabex.subtemp.realm.pojos.LocationItem;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.utilities.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LocationManager {


    /**
     * Predefined location keys
     **/
    public static final String FrontCounter = "front";
    public static final String InnerInFrontCounter = "innerInFront";

    public static final String AutoExpandTemplog = "autopExpandTemplog";
    public static final String CasesInFrontCounter = "casesInFront";
    public static final String Backroom = "backroom";
    public static final String Freezer = "freezer";
    public static final String Fridge = "fridge";
    public static final String BreadCabinet = "breadCabinet";
    public static final String Cooler = "cooler";
    public static final String LooseOtherInFreezer = "looseOtherInFreezer";
    public static final String Restaurant = "restaurant";


    /**
     * Queries the shared Realm for the location with this store id and key, and returns the first
     * match or null when there is none.
     */
    public static Location locationForStore(Store store, String key) {
        return RealmService.getmRealm().where(Location.class).equalTo("store.id",store.getId())
                .equalTo("key",key).findFirst();
    }

    public static ArrayList<Location> allLocationsForStore(Store store){
        return new ArrayList<>(store.getLocations());
    }

    /**
     * Keeps only locations whose flags contain "delivery" in any letter case, so flags
     * "Delivery,cold" match; a location with null flags is left out.
     */
    public static ArrayList<Location> deliveryLocationsForStore(Store store) {
        ArrayList<Location> storeLocations = allLocationsForStore(store);
        ArrayList<Location> deliveryLocations = (ArrayList<Location>) CollectionUtils.filteredSetUsingPredicate(storeLocations, new CollectionUtils.PredicateBlock() {
            @Override
            public boolean callback(Object object) {
                Location location = (Location) object;
                String flags = location.getFlags();
                return (null != flags && flags.toLowerCase(Locale.getDefault()).contains("delivery"));
            }
        });
        return deliveryLocations;
    }

    /**
     * Sorts location.getItems() in place by position, then walks it. Items whose product has the
     * same parent key as product are skipped without updating lastPosition, and the first item
     * after them yields the midpoint between the last other position and its own. Example: 1.0,
     * 2.0 (sibling), 3.0 (sibling), 5.0 gives (1.0 + 5.0) / 2 = 3.0. With nothing after the
     * siblings the result is lastPosition + 0.1. product must have a parent whenever an item's
     * product has one.
     */
    public static Double getChildProposedPosition(Product product, Location location) {
        List<LocationItem> locationItems = location.getItems();
        Collections.sort(locationItems, new Comparator<LocationItem>() {
            @Override
            public int compare(LocationItem item, LocationItem item2) {
                double diff = item.getPosition() - item2.getPosition();
                if (diff == 0.0) {
                    return item.getLocation().getName().compareToIgnoreCase(item2.getLocation().getName());
                }
                return diff < 0 ? -1 : 1;
            }
        });

        double lastPosition = 0.0;
        boolean didFindParent = false;

        for (LocationItem locationItem: locationItems) {
            Product productToTest = locationItem.getProduct();
            if (null != productToTest.getParent() && productToTest.getParent().getKey().equalsIgnoreCase(product.getParent().getKey())) {
                didFindParent = true;
                continue;
            }
            if (didFindParent) {
                double nextPosition = (lastPosition + (double) locationItem.getPosition()) / 2.0;
                return nextPosition;
            }
            lastPosition = locationItem.getPosition();
        }
        double nextPosition = lastPosition + 0.1;
        return nextPosition;
    }

    /**
     * Returns the midpoint between the first child item (its product's parent key equals product's
     * key) and the item before it. For example, 1.0 followed by a child at 4.0 gives 2.5, and a
     * child first in the list gives half its position. Without a child the result is the last
     * position + 0.1, or 0.1 for an empty list.
     */
    public static double getParentProposedPosition(Product product, Location location) {
        List<LocationItem> locationItems = location.getItems();
        Collections.sort(locationItems, new Comparator<LocationItem>() {
            @Override
            public int compare(LocationItem item, LocationItem item2) {
                double diff = item.getPosition() - item2.getPosition();
                if (diff == 0.0) {
                    return item.getLocation().getName().compareToIgnoreCase(item2.getLocation().getName());
                }
                return diff < 0 ? -1 : 1;
            }
        });

        double lastPosition = 0.0;

        for (LocationItem locationItem: locationItems) {
            Product productToTest = locationItem.getProduct();
            if (null != productToTest.getParent() && productToTest.getParent().getKey().equalsIgnoreCase(product.getKey())) {
                return (lastPosition + (double) locationItem.getPosition()) / 2.0;
            }

            lastPosition = locationItem.getPosition();
        }

        return (lastPosition + 0.1);
    }

}
