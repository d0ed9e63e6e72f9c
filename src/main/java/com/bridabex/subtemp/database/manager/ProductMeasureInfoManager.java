/*
 * Decides, for each location item of a product, which of the product's measures a user may enter
 * and whether as a quantity or as weights. A measure is allowed when the measure itself permits
 * entry and the location's AllowedMeasures for the product's category permit its type; an
 * unallowed inner measure may then be forced on. ProductEntryInfo builds this for all of a
 * product's items at once and picks one item for case entry, forcing case on at the restaurant or
 * front counter location when no item allows it. productMeasureInfoArrayWithLocationItem serves a
 * single item and falls back to that whole-product build for those two locations.
 */
package com.bridabex.subtemp.database.manager;

import android.content.Context;

import com.bridabex.subtemp.realm.pojos.AllowedMeasures;
import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.realm.pojos.Location;
import com.bridabex.subtemp.realm.pojos.LocationItem;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.ProductMeasure;
import com.bridabex.subtemp.utilities.CollectionUtils;
import com.bridabex.subtemp.utilities.ZYLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductMeasureInfoManager {


    /**
     * Kind of entry a user may make for a measure: None when it is not allowed or is read-only,
     * Quantity for counts, Weights for catch-weight measures.
     */
    public enum ProductMeasureEntry {
        None,
        Quantity,
        Weights,
    }

    /**
     * Local helper class to built products for location items and perform entry logic
     */
    public final static class ProductEntryInfo {
        Product product = null;
        /**
         * One ProductMeasureInfo per product measure for each location item. init replaces the
         * whole map, and its infos may carry case forced on by the fallback.
         */
        public Map<LocationItem,List<ProductMeasureInfo>> lookup = new HashMap<>();
        /**
         * Location item chosen by init for case entry; null when there is neither an allowed case
         * measure nor a restaurant or front counter fallback.
         */
        LocationItem bestCaseEntryLocationItem = null;


        /**
         * Scans the lookup for an item at the location with this key, forces its "case" info
         * allowed, sets Weights or Quantity from the catch-weight flag, and returns that item. The
         * info is changed inside the map, so the caller's lookup sees the change. If the first
         * matching item has no case info, the search stops and returns null without trying later
         * items. With several items at the location, which one comes first follows HashMap
         * iteration order.
         */
        private static LocationItem allowCaseEntryWithLocationKey(String locationKey, Map<LocationItem,List<ProductMeasureInfo>> newLookup) {
            Iterator<LocationItem> iterator = newLookup.keySet().iterator();
            while (iterator.hasNext()) {
                LocationItem locationItem = iterator.next();
                List<ProductMeasureInfo> infos = newLookup.get(locationItem);

                if (!locationItem.getLocation().getKey().equals(locationKey)) {
                    continue;
                }
                // Find product measure for type
                ProductMeasureInfo productMeasureInfo = (ProductMeasureInfo) CollectionUtils.findFirstWithPredicate(infos, new CollectionUtils.PredicateBlock() {
                    @Override
                    public boolean callback(Object object) {
                        ProductMeasureInfo obj = (ProductMeasureInfo) object;
                        return obj.productMeasure.getType().equals("case");
                    }
                });
                if ( null != productMeasureInfo) {
                    // The measure is allowed for the location
                    productMeasureInfo.measureAllowed = true;

                    // Calculate best user entry
                    ProductMeasureInfoManager.ProductMeasureEntry bestUserEntry;
                    if (Boolean.TRUE.equals(productMeasureInfo.productMeasure.getUseCatchWeight())) {
                        bestUserEntry = ProductMeasureInfoManager.ProductMeasureEntry.Weights;
                    } else {
                        bestUserEntry = ProductMeasureInfoManager.ProductMeasureEntry.Quantity;
                    }

                    productMeasureInfo.userEntryAllowed = bestUserEntry;

                    return locationItem;
                } else {
                    //TODO: add an assertion that another measure was found
                    break;
                }
            }
            return null;
        }


        private LocationItem findBestLocationItemForProductMeasure(ProductMeasure productMeasure) {
            return findBestLocationItemForProductMeasure(productMeasure, this.lookup);
        }

        /**
         * Case uses the item fixed by init, which may come from the forced fallback; any other
         * measure is searched on each call.
         */
        public LocationItem bestLocationItemForProductMeasure(ProductMeasure productMeasure) {
            if ( productMeasure.getType().equals("case")) {
                return this.bestCaseEntryLocationItem;
            } else {
                return this.findBestLocationItemForProductMeasure(productMeasure);
            }
        }


        /**
         * Uses every measure of the product and only its visible location items.
         */
        public ProductEntryInfo init(Context context, Product product ) {  
                return init(context, product, null, true);
        }

        /**
         * Among items holding an allowed info equal to productMeasure, keeps the one whose
         * location position is lowest; on a tie, the first met in HashMap order stays. For
         * example, allowed at locations with positions 3 and 1, it returns the item at position 1.
         * Returns null when no item allows the measure.
         */
        private static LocationItem findBestLocationItemForProductMeasure(ProductMeasure productMeasure, Map<LocationItem,List<ProductMeasureInfo>>  newLookup) {
            LocationItem topLocationItem = null;
            Iterator<LocationItem> iterator1 = newLookup.keySet().iterator();
            while ( iterator1.hasNext()) {
                LocationItem key = iterator1.next();
                List<ProductMeasureInfo> infos = newLookup.get(key);
                for (ProductMeasureInfo info : infos ) {
                    if ( info.measureAllowed && info.productMeasure.equals(productMeasure) ) {
                        if ( null == topLocationItem || (topLocationItem.getLocation().getPosition() > key.getLocation().getPosition())) {
                            topLocationItem = key;
                        }
                    }
                }
            }
            return topLocationItem;
        }

        /**
         * Builds the lookup into a local map and assigns lookup and bestCaseEntryLocationItem only
         * at the end, so both fields change together. Case entry goes first to the
         * lowest-positioned item that allows the case measure, then to a forced case at the
         * restaurant location, then to one at the front counter; if all of these fail, it is
         * logged and stays null.
         */
        private ProductEntryInfo init(Context context, Product product, List<ProductMeasure> productMeasures, boolean restrictedToVisisbleLocations) {
            this.product = product;

            if ( null == productMeasures) {
                productMeasures = new ArrayList<>(product.getMeasures());
            }

            List<LocationItem> locationItems;
            if ( restrictedToVisisbleLocations) {
                locationItems = ProductManager.visibleLocationItemsForProduct(product);
            } else {
                locationItems = ProductManager.allLocationItemsForProduct(product);
            }

            // Generate lookup with all allowed measures for each enabled item

            Map<LocationItem,List<ProductMeasureInfo>> newLookup = new HashMap<>();

            for (LocationItem locationItem : locationItems) {
                List<ProductMeasureInfo> productMeasureInfos = ProductMeasureInfoManager.productMeasureInfoArrayForSingleLocationItem(locationItem, productMeasures);
                newLookup.put(locationItem, productMeasureInfos);
            }

            LocationItem bestCaseLocationItem = null;

            // Null when ProductManager finds no case measure for the product; the position search
            // is then skipped and only the fallback can pick an item.
            ProductMeasure bestCaseMeasure = ProductManager.productMeasureForProductSQLite(product, "case");
            if ( null != bestCaseMeasure) {
                bestCaseLocationItem = findBestLocationItemForProductMeasure(bestCaseMeasure, newLookup);
            }

            if ( null == bestCaseLocationItem ) {

                // Check for a front canteen the preferred location
                bestCaseLocationItem = allowCaseEntryWithLocationKey(LocationManager.Restaurant, newLookup);
                if ( null == bestCaseLocationItem) {
                    bestCaseLocationItem = allowCaseEntryWithLocationKey(LocationManager.FrontCounter,newLookup);
                    if ( null == bestCaseLocationItem) {
                        // Unable to assign a default best case measure
                        ZYLog.log("Unable to find or assign a best case entry location for product: %s: %s", product.getKey(), product.getName());
                    }
                }
            }


            this.lookup = newLookup;
            this.bestCaseEntryLocationItem = bestCaseLocationItem;

            return this;

        }


    }


    /**
     * Return array of ProductMeasureInfo for location item
     *
     * @param locationItem
     * @return ArrayList<ProductMeasureInfo>
     */
    public static List<ProductMeasureInfo> productMeasureInfoArrayWithLocationItem(Context context, LocationItem locationItem) {
        return productMeasureInfoArrayWithLocationItem(context, locationItem, new ArrayList<ProductMeasure>(locationItem.getProduct().getMeasures()));
    }

    /**
     * Return array of ProductMeasureInfo for location item with included full product environment calulcation
     *
     * @param locationItem   ProductMeasureInfo
     * @param productMeasures Array<ProductMeasure>
     * @return ArrayList<ProductMeasureInfo>
     */
    public static List<ProductMeasureInfo> productMeasureInfoArrayWithLocationItem(Context context, LocationItem locationItem, List<ProductMeasure> productMeasures) {
        // Create for single location item
        List<ProductMeasureInfo> infos = productMeasureInfoArrayForSingleLocationItem(locationItem, productMeasures);

        // Check for missing best case item
        String locationKey = locationItem.getLocation().getKey();
        // Only front counter and restaurant items can get case forced on. When the single-item
        // pass leaves case unallowed, the whole product is rebuilt over its visible items so the
        // fallback in init can run, and this item's list from that build replaces infos. If the
        // item is missing from that lookup, the single-item list is kept.
        if (locationKey.equals(LocationManager.FrontCounter) || locationKey.equals(LocationManager.Restaurant) ) {
            ProductMeasure bestCaseInfo = findAllowedProductMeasureWithType("case", infos);
            if ( null == bestCaseInfo ) {
                ProductEntryInfo productEntryInfo = new ProductEntryInfo().init(context,locationItem.getProduct(), productMeasures, true);
                List<ProductMeasureInfo> entryInfos = productEntryInfo.lookup.get(locationItem);
                if ( null != entryInfos ) {
                    // Overwrite the lookup with the new generated array
                    infos = entryInfos;
                }
            }
        }
        return infos;
    }

    /**
     * Return array of ProductMeasureInfo for single location item without product environment calculation
     *
     * @param locationItem Location item
     * @param productMeasures All product measures to query
     * @returns ArrayList<ProductMeasureInfo>
     */
    private static List<ProductMeasureInfo> productMeasureInfoArrayForSingleLocationItem(LocationItem locationItem, List<ProductMeasure> productMeasures) {
        // Checks each measure against its own entry flag and the location's rule for the product's
        // category and type. The last "inner" info is kept in bestCaseAllowedProductMeasure and
        // the last "loose" one in bestWeightAllowedProductMeasure.
        List<ProductMeasureInfo> infos = new ArrayList<>();
        ProductMeasureInfo bestCaseAllowedProductMeasure = null;
        ProductMeasureInfo bestWeightAllowedProductMeasure = null;

        Iterator<ProductMeasure> iterator = productMeasures.iterator();
        while ( iterator.hasNext()) {
            ProductMeasure productMeasure = iterator.next();
            boolean measureAllowed = productMeasure.isEntryAllowed() && location(locationItem.getLocation(), locationItem.getProduct().getCategory(), productMeasure.getType());

            // Create measure info entry

            ProductMeasureInfo productMeasureInfo = new ProductMeasureInfo().init(productMeasure, locationItem, measureAllowed);
            // Passing false means not read-only, so an allowed measure gets Weights or Quantity
            // and a disallowed one gets None.
            productMeasureInfo.updateUserEntryAllowedWithReadOnlyProduct(false);
            infos.add(productMeasureInfo);

            if (productMeasure.getType().equals("inner")) {
                bestCaseAllowedProductMeasure = productMeasureInfo;

            } else if (productMeasure.getType().equals("loose")) {
                bestWeightAllowedProductMeasure = productMeasureInfo;
            }
        }

        // If the inner measure is not allowed and there is no allowed loose measure,
        // allow the inner measure automatically
        if ( null != bestCaseAllowedProductMeasure && !bestCaseAllowedProductMeasure.measureAllowed ) {
            // Overwrite with next most helpful case info
            if ( null != bestWeightAllowedProductMeasure ) {
                // Example: inner off with loose on leaves both as computed; inner off with loose
                // off turns inner on and recomputes its entry kind from the catch-weight flag.
                if (!bestWeightAllowedProductMeasure.measureAllowed) {
                    bestCaseAllowedProductMeasure.measureAllowed = true;
                    bestCaseAllowedProductMeasure.updateUserEntryAllowedWithReadOnlyProduct( false);

                }
            } else {
                bestCaseAllowedProductMeasure.measureAllowed = true;
                bestCaseAllowedProductMeasure.updateUserEntryAllowedWithReadOnlyProduct( false);
            }
        }

        return infos;
    }


    /**
     * Takes the first AllowedMeasures of the location whose category equals the product's category
     * and reads the flag for type. Returns false when the location has no entry for that category
     * or type is not case, inner, loose or other.
     */
    private static  boolean location(Location location, Category category, String type) {

        AllowedMeasures allowedMeasures = (AllowedMeasures) CollectionUtils.findFirstWithPredicate(location.getAllowedMeasures(), new CollectionUtils.PredicateBlock() {
            @Override
            public boolean callback(Object object) {
                AllowedMeasures obj = (AllowedMeasures) object;
                return obj.getCategory().equals(category);
            }
        });
        if (null != allowedMeasures ) {
            Boolean allowed = allowedNumberWithAllowMeasures(allowedMeasures, type);
            if (null != allowed) {
                return allowed;
            }
        }
        return false;
    }


    /**
     * Only the first info of the given type is checked: if it is disallowed, the result is null
     * even when a later info of the same type is allowed.
     */
    static public ProductMeasure findAllowedProductMeasureWithType(String type, List<ProductMeasureInfo> productMeasureInfos ) {
        ProductMeasureInfo productMeasureInfo = (ProductMeasureInfo) CollectionUtils.findFirstWithPredicate(productMeasureInfos, new CollectionUtils.PredicateBlock() {
            @Override
            public boolean callback(Object object) {
                ProductMeasureInfo obj = (ProductMeasureInfo) object;
                return obj.productMeasure.getType().equals(type);
            }
        });
        if ( null != productMeasureInfo && productMeasureInfo.measureAllowed) {
            return productMeasureInfo.productMeasure;
        }

        return null;
    }


    /**
     * Compares by type only, so the decision rests on the first info sharing measure's type, not
     * on measure itself.
     */
    static boolean isAllowedProductMeasure(ProductMeasure measure, List<ProductMeasureInfo> productMeasureInfos) {
        return isAllowedProductMeasureType(measure.getType(), productMeasureInfos);
    }

    private static boolean isAllowedProductMeasureType(String type, List<ProductMeasureInfo> productMeasureInfos) {
        return null != findAllowedProductMeasureWithType(type, productMeasureInfos);
    }


    /**
     * Null for any type outside the four named ones, which location then turns into false.
     */
    private static Boolean allowedNumberWithAllowMeasures(AllowedMeasures allowedMeasures, String type) {

        switch (type) {
            case "case":
                return allowedMeasures.isCaseAllowed();
            case "inner":
                return allowedMeasures.isInnerAllowed();
            case "loose":
                return allowedMeasures.isLooseAllowed();
            case "other":
                return allowedMeasures.isOtherAllowed();
            default:
                return null;

        }

    }
}
