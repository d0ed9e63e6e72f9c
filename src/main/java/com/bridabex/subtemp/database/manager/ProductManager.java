/*
 * Stores and evaluates product settings in the Realm database. Enabled state is a bitmask of
 * excluded areas (week-ending inventory, delivery inventory, ordering). It is rebuilt from two
 * comma-separated texts: the product's own exclude areas and the user's overrides.
 * combineExcludeAreas merges the two texts, parseDisabledFlagsFromString turns the result into
 * bits, and isEnabledProduct reads the bits. The same bits drive temperature-measurement
 * eligibility, which also looks at combo links, distribution-center items and sibling products
 * that share a base key before "@". Every write goes through RealmService transactions; a few
 * helpers write without one and depend on their caller's transaction.
 */
package com.bridabex.subtemp.database.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.DistCenterItem;
import com.bridabex.subtemp.realm.pojos.Location;
import com.bridabex.subtemp.realm.pojos.LocationItem;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.ProductMeasure;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.UnitOfMeasure;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.utilities.CollectionUtils;
import com.bridabex.subtemp.utilities.DateHelper;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.Prefs;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductManager {
    /**
     * Flag names that product() matches, ignoring case, against the comma-separated tokens of a
     * product's flags text.
     */
    public static final String ProductAutoInventoryFlag = "autoInventory";
    public static final String ProductHideOnInvoiceFlag = "hideOnInvoice";
    public static final String ProductNoOrderSuggestionFlag = "noOrderSuggestion";
    public static final String ProductTaxFlag = "tax";
    public static final String UnknownUnitOfMeasureDescription = "???";
    private static HashMap<String, Location> locationHashMap = new HashMap<>();
    private static HashMap<String, LocationItem> locationItemHashMap = new HashMap<>();
    /**
     * Carries the new measure out of the anonymous transaction body in
     * makeProductMeasureWithProduct, since the body cannot assign a local variable of the
     * enclosing method.
     */
    private static ProductMeasure measure;

    /**
     * Cuts the key at its first "@" and keeps the part before it, so "123@A" becomes "123" and a
     * key without "@" comes back unchanged.
     */
    public static String ZYInvKey(String key) {
        String result;

        if (key.contains("@")) {
            result = key.substring(0, key.indexOf("@"));
        } else {
            result = key;
        }

        return result;
    }

    /**
     * The id is the hash of a random UUID string. The item is created inside a write transaction,
     * then looked up again by that id so the caller receives the stored object.
     */
    public static LocationItem addLocationItemWithProduct(final Context context, final Product product, final Location location, final double position, final double childOffset, final boolean storeConfigured, final boolean isHidden) {
        final int key = UUID.randomUUID().toString().hashCode();

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm mRealm) {
                LocationItem locationItem = RealmService.getInstance().createObject(LocationItem.class, key);
                locationItem.setLocation(location);
                locationItem.setProduct(product);
                // The sum is truncated toward zero by the int cast, so a position of 3.0 plus an
                // offset of 0.7 is stored as 3.
                locationItem.setPosition((int) (position + childOffset));
                locationItem.setIsStoreConfigured(storeConfigured);
                locationItem.setHidden(isHidden);
            }
        });

        // Realm object id; position etc. are readable from the returned live object without
        // copying.
        return RealmService.getInstance().findNoCopy("id", key, LocationItem.class);
    }

    /**
     * Same as the seven-argument version with the item visible; the created item is not returned.
     */
    public static void addLocationItemWithProduct(Context context, Product product, Location location, double position, double childOffset, boolean storeConfigured) {
        addLocationItemWithProduct(context, product, location, position, childOffset, storeConfigured, false);
    }

    public static List<LocationItem> allLocationItemsForProduct(Product product) {
        return product.getLocationItems();
    }

    /**
     * Groups products by base key plus "@", so "123@A" and "123@B" both land in the list under
     * "123@". Each list keeps the order of the input.
     */
    public static HashMap<String, List<Product>> categorize(List<Product> products) {
        HashMap<String, List<Product>> categorized = new HashMap<>();
        List<Product> list;

        for (Product product : products) {
            // The trailing "@" keeps base keys such as "12" and "123" as separate groups.
            String key = uniqueItemKey(product.getKey()) + "@";

            if (categorized.containsKey(key)) {
                list = categorized.get(key);
                list.add(product);
            } else {
                list = new ArrayList<>();
                list.add(product);
                categorized.put(key, list);
            }
        }

        return categorized;
    }

    /**
     * Appends the override text for one flag, skipping the case where user and product agree (null
     * result).
     */
    private static void checkUserCustomExcludeAreaForFlag(ProductDisabledFlags flag, int productExcludeAreaFlags, int productUserExcludeAreaFlags, List<String> outUserExcludesLines) {
        String checkUserFlagRoute = checkUserCustomExcludeAreaForFlag(flag, productExcludeAreaFlags, productUserExcludeAreaFlags);

        if (!TextUtils.isEmpty(checkUserFlagRoute)) {
            outUserExcludesLines.add(checkUserFlagRoute);
        }
    }

    /**
     * Returns the flag's text ("WE", "D" or "O") when the user set a flag the product does not, or
     * that text plus "+" when the user cleared a flag the product sets. It returns null when both
     * sides agree.
     */
    private static String checkUserCustomExcludeAreaForFlag(ProductDisabledFlags flag, int productExcludeAreaFlags, int productUserExcludeAreaFlags) {
        String result = null;

        if (ProductDisabledFlags.contains(productUserExcludeAreaFlags, flag)) { // check the user value
            if (!ProductDisabledFlags.contains(productExcludeAreaFlags, flag)) {// check the product original exclude area flag value
                result = flag.toString();
            }
        } else if (ProductDisabledFlags.contains(productExcludeAreaFlags, flag)) {
            result = flag.toString() + "+";
        }

        return result;
    }

    /**
     * Merges product exclude areas with user overrides into one text. Product blocks that the user
     * overrides are replaced or dropped, and user entries without "+" that matched no product
     * block are appended. Example: source "WE*,O" with user "O+,D" gives "WE*" (no user entry for
     * WE), drops O (user chose "O+"), then appends "D", giving "WE*,D".
     */
    public static String combineExcludeAreas(String sourceExcludeAreas, String userExcludeAreasSetting) {
        String result = "";
        String cleanSourceExcludeAreas;
        String cleanUserExcludeAreas;

        // Line separators are removed and one leading and one trailing comma are cut from each
        // side before comparing, so ",WE," reads as "WE".
        cleanSourceExcludeAreas = sourceExcludeAreas.replace(System.getProperty("line.separator"), "").trim();
        cleanUserExcludeAreas = userExcludeAreasSetting.replace(System.getProperty("line.separator"), "").trim();

        if (cleanSourceExcludeAreas.startsWith(",")) {
            cleanSourceExcludeAreas = cleanSourceExcludeAreas.substring(1);
        }

        if (cleanUserExcludeAreas.startsWith(",")) {
            cleanUserExcludeAreas = cleanUserExcludeAreas.substring(1);
        }

        if (cleanSourceExcludeAreas.endsWith(",")) {
            cleanSourceExcludeAreas = cleanSourceExcludeAreas.substring(0, cleanSourceExcludeAreas.length() - 1);
        }

        if (cleanUserExcludeAreas.endsWith(",")) {
            cleanUserExcludeAreas = cleanUserExcludeAreas.substring(0, cleanUserExcludeAreas.length() - 1);
        }

        // Override User Exclude Area settings
        if (cleanSourceExcludeAreas.isEmpty()) { // (Product).ExcludeAreas detected an empty string value
            // With no product exclude areas, the user's text is the whole answer; with no user
            // text, the product's is.
            return cleanUserExcludeAreas;
        } else if (cleanUserExcludeAreas.isEmpty()) { // (Product).UserExcludeAreas detected an empty string value
            return cleanSourceExcludeAreas;
        } else if (cleanSourceExcludeAreas.equalsIgnoreCase("NONE")) {
            // "NONE" becomes an empty text, which splits into one empty block that the loop skips.
            cleanSourceExcludeAreas = result; // result is empty
        } else if (cleanSourceExcludeAreas.equalsIgnoreCase("ALL")) {
            // The ALL keywords expand to one block per area with the same suffix, so "ALL+*"
            // becomes "WE+*,O+*,D+*".
            cleanSourceExcludeAreas = "WE,O,D";
        } else if (cleanSourceExcludeAreas.equalsIgnoreCase("ALL*")) {
            cleanSourceExcludeAreas = "WE*,O*,D*";
        } else if (cleanSourceExcludeAreas.equalsIgnoreCase("ALL+*")) {
            cleanSourceExcludeAreas = "WE+*,O+*,D+*";
        } else if (cleanSourceExcludeAreas.equalsIgnoreCase("ALL+")) {
            cleanSourceExcludeAreas = "WE+,O+,D+";
        }

        // Each block is checked by prefix against the flag texts; "WE" is tested before "D" and
        // "O".
        String[] sourceExcludeAreaBlocks = cleanSourceExcludeAreas.split(",");
        // A mutable copy, because evaluateExcludeAreaFlag removes each user entry it consumes;
        // whatever is left afterwards matched no product block.
        List<String> userExcludeAreaSettings = new ArrayList<String>(Arrays.asList(userExcludeAreasSetting.split(",")));
        List<String> cleanExcludeAreaBlocks = new ArrayList<>();

        // The variable cleanSourceExcludeAreas is reused here to hold one evaluated block at a
        // time.
        for (String excludeAreaBlock : sourceExcludeAreaBlocks) {
            if (TextUtils.isEmpty(excludeAreaBlock)) {
                continue;
            }

            if (excludeAreaBlock.startsWith(ProductDisabledFlags.WeekEndingInventory.toString())) {
                cleanSourceExcludeAreas = evaluateExcludeAreaFlag(ProductDisabledFlags.WeekEndingInventory.toString(), excludeAreaBlock, userExcludeAreaSettings);
            } else if (excludeAreaBlock.startsWith(ProductDisabledFlags.DeliveryInventory.toString())) {
                cleanSourceExcludeAreas = evaluateExcludeAreaFlag(ProductDisabledFlags.DeliveryInventory.toString(), excludeAreaBlock, userExcludeAreaSettings);
            } else if (excludeAreaBlock.startsWith(ProductDisabledFlags.Ordering.toString())) {
                cleanSourceExcludeAreas = evaluateExcludeAreaFlag(ProductDisabledFlags.Ordering.toString(), excludeAreaBlock, userExcludeAreaSettings);
            } else {
                continue;
            }

            // An empty result means the block was dropped, either because it carries "+" or
            // because the user's "+" overrode it.
            if (!cleanSourceExcludeAreas.isEmpty()) {
                cleanExcludeAreaBlocks.add(cleanSourceExcludeAreas);
            }
        }

        // User entries with "+" only cancel product blocks, so unmatched ones are not kept in the
        // merged text.
        for (String userExcludeAreaSetting : userExcludeAreaSettings) {
            if (TextUtils.isEmpty(userExcludeAreaSetting)) {
                continue;
            }

            if (!userExcludeAreaSetting.contains("+")) {
                cleanExcludeAreaBlocks.add(userExcludeAreaSetting);
            }
        }

        String test = TextUtils.join(",", cleanExcludeAreaBlocks);
        return test;
    }

    /**
     * Returns null, after leaving a diagnostic breadcrumb, when the measure has no unit of
     * measure; callers must check for null before unboxing.
     */
    public static Double convFactorFromProductMeasure(Context context, ProductMeasure pm) {
        UnitOfMeasure uom = pm.getUnitOfMeasure();
        if (uom != null) {
            return convFactorFromUnitOfMeasure(context, uom);
        } else {
            logBreadcrumbWithProductMeasure(context, pm, "UOM is null!");
            return null;
        }
    }

    /**
     * A NaN factor is reported as null with a breadcrumb, so callers never receive NaN from here.
     */
    public static Double convFactorFromUnitOfMeasure(Context context, UnitOfMeasure uom) {
        double result = uom.getConvFactor();

        if (!Double.isNaN(result)) {
            return result;
        } else {
            logBreadcrumbWithUnitOfMeasureMeasure(context, uom, "convFactor is NotANumber!");
            return null;
        }
    }

    /**
     * Resolves the location key within the product's store. It logs and returns null when no such
     * location exists.
     */
    private static LocationItem createMissingLocationItem(Context context, Product product, String closedCartLocationItem) {
        LocationItem newLocationItem = null;
        Location closedCartLocation = LocationManager.locationForStore(product.getStore(), closedCartLocationItem);

        if (closedCartLocation != null) {
            newLocationItem = createMissingLocationItem(context, product, closedCartLocation);
        } else {
            ZYLog.log(String.format("Error: Unable to find custom location with key: %s", closedCartLocationItem));
        }

        return newLocationItem;
    }


    /**
     * The position is proposed by LocationManager, by child rules when the product has a parent
     * and by parent rules otherwise. The item is created visible and with no offset.
     */
    private static LocationItem createMissingLocationItem(Context context, Product product, Location location) {
        boolean isStoreConfigured = isStoreConfigured(context, product, location.getKey());
        double proposedPosition;

        if (product.getParent() != null) {
            proposedPosition = LocationManager.getChildProposedPosition(product, location);
        } else {
            proposedPosition = LocationManager.getParentProposedPosition(product, location);
        }
        // LocationManager proposes position; store-configured state is computed from this same
        // location's key.
        LocationItem li = addLocationItemWithProduct(context, product, location, proposedPosition, 0.0, isStoreConfigured, false);
        return li;
    }

    public static void createOrUpdate(final Product product) {
        RealmService.getInstance().createOrUpdate(product);
    }

    /**
     * Widens the stored short bitmask to an int for the bit tests in isEnabledProduct.
     */
    public static int disabledFlagsForProduct(Product product) {
        return (int) product.getDisabled();
    }

    /**
     * A dynamic pack size, when set, wins over the fixed pack size; a product without a
     * distribution-center item yields null.
     */
    public static Double distCenterPackSizeForProduct(Product product) {
        Double result = null;

        DistCenterItem dci = product.getDistCenterItem();

        if (dci == null) {
            return result;
        } else if (dci.getDynamicPackSize() != null) {
            result = dci.getDynamicPackSize();
        } else {
            result = dci.getPackSize();
        }

        return result;
    }

    /**
     * Filters a copy of the store's product list; includeInactive is passed on as ignoreInactive,
     * so inactive products pass only when it is true.
     */
    public static List<Product> enabledProductsForStore(final Store store, final ProductArea area, final boolean includeInactive) {
        List<Product> products = new ArrayList<Product>(store.getProducts());

        products = (List) CollectionUtils.filteredSetUsingPredicate(products, new CollectionUtils.PredicateBlock() {
            @Override
            public boolean callback(Object candidate) {
                Product product = (Product) candidate;
                return isEnabledProduct(product, area, includeInactive);
            }
        });

        return products;
    }

    public static List<Product> enabledProductsForStore(Store store, ProductArea area) {
        return enabledProductsForStore(store, area, false);
    }

    /**
     * Decides what one product block becomes given the user entries. A block ending in "*" is
     * forced: with "+" it is dropped, otherwise it is kept whatever the user chose. An unforced
     * block follows the user: a "+" entry drops it, and any other entry replaces it. Without a
     * matching user entry, a "+" block is dropped and any other block is kept.
     */
    private static String evaluateExcludeAreaFlag(String flag, String excludeAreaBlock, List<String> userExcludeAreas) {
        String result = "";
        if (!(flag.startsWith(ProductDisabledFlags.WeekEndingInventory.toString()) || flag.startsWith(ProductDisabledFlags.DeliveryInventory.toString()) || flag.startsWith(ProductDisabledFlags.Ordering.toString())))
            return result;

        String userFlagValue = null;

        // Only the first user entry starting with the flag text counts.
        for (String userExcludeBlock : userExcludeAreas) {
            if (userExcludeBlock.startsWith(flag)) { // find a match
                userFlagValue = userExcludeBlock;
                break;
            }
        }

        if (!TextUtils.isEmpty(userFlagValue)) {
            if (excludeAreaBlock.endsWith("*")) { // forced flag, no matter custom exclude area flags set by user
                if (excludeAreaBlock.contains("+")) { // forced "+" block, the flag is left out
                    result = "";
                } else { // the user's '-' or '+' doesn't affect it at all.
                    result = excludeAreaBlock;
                }
            } else { // evaluate the user's choice, as the checked exclude area flag can be overridden
                if (userFlagValue.endsWith("+")) {
                    result = "";
                    // the flag does not appear in the final result, as the user chose '+'
                } else {
                    result = userFlagValue;
                }
            }

            // Removes every user entry equal to the matched one from the caller's list, so
            // combineExcludeAreas does not append it again.
            List<String> remain = new ArrayList<String>();

            for (String value : userExcludeAreas) {
                if (!value.equals(userFlagValue)) {
                    remain.add(value);
                }
            }
            userExcludeAreas.retainAll(remain);
            return result;
        }

        // No user entry for this flag: "+" blocks (such as "WE+" or "WE+*") are dropped, all other
        // blocks are kept as written.
        if (excludeAreaBlock.contains("+")) {
            return "";
        }

        return excludeAreaBlock;
    }

    /**
     * Looks up the product by its "id" field through RealmService without copying.
     */
    public static Product fetchProductById(int id) {
        Product result = RealmService.getInstance().findNoCopy("id", id, Product.class);
        return result;
    }

    /**
     * Matches both the store id and the exact key; findFirst gives the first match, or null when
     * none matches.
     */
    public static Product fetchProductByStoreAndKey(Store store, String key) {
        Product result = RealmService.getmRealm().where(Product.class)
                .equalTo("store.id", store.getId()).equalTo("key", key).findFirst();
        return result;
    }

    /**
     * Tokens are not trimmed, so " tax" would not equal "tax" in product().
     */
    private static String[] flagSetForProduct(Product product) {
        String flagString = product.getFlags();
        String[] flags = flagString.split(",");
        return flags;
    }

    public static List<Product> getAllProductsInDB() {
        RealmResults<Product> results = RealmService.getInstance().findAll(Product.class);
        results = results.sort("name");
        return results;
    }

    /**
     * Products whose comboProduct link points at this product; a non-empty result marks this
     * product as a combo in isEligible.
     */
    public static List<Product> getComponentProducts(Product product) {

        RealmResults<Product> products = RealmService.getInstance().findAll(Product.class).where()
                .equalTo("comboProduct.id", product.getId()).findAll();

        return products;
    }

    /**
     * Keeps at most one product per base-key group: the first in group order whose eligibility
     * reason is empty. Groups come from a HashMap, so the order of the result is not defined.
     */
    public static List<Product> getEligibleProducts(List<Product> products) {
        List<Product> eligibleProducts = new ArrayList<Product>();

        Map<String, List<Product>> uniqueProducts = categorize(products);

        for (Map.Entry<String, List<Product>> entry : uniqueProducts.entrySet()) {
            List<Product> productList = entry.getValue();

            for (int i = 0; i < productList.size(); i++) {
                Product product = productList.get(i);

                // isEligible sets a reason on every path, empty only when eligible, so comparing
                // it to "" is safe from null.
                if (isEligible(product).getReason().equals("")) {
                    eligibleProducts.add(product);
                    break;
                }
            }
        }

        return eligibleProducts;
    }

    /**
     * Produces the user override text that, merged with the product's exclude areas, gives back
     * the disabled bitmask. Example: exclude areas "WE,O" (bits 10) with disabled 2 yields "WE+",
     * because the user cleared week-ending; with exclude areas "WE" (8) and disabled 10 it yields
     * "O".
     */
    public static String getProductUserExcludeValuesForProduct(Context context, String productExcludeAreasSet, short disabledFlags) {
        String result = "";
        int productExcludeAreaValue = parseDisabledFlagsFromString(context, productExcludeAreasSet).get(0);
        // Both values come from index 0, all flags parsed from the product text, so the system
        // value equals productExcludeAreaValue.
        int productSystemExcludeAreaValue = parseDisabledFlagsFromString(context, productExcludeAreasSet).get(0);
        ArrayList<String> userExcludes = new ArrayList<>();

        // When the stored bits equal the product's own bits there is nothing to override, and the
        // result stays empty.
        if (productSystemExcludeAreaValue != disabledFlags) {
            checkUserCustomExcludeAreaForFlag(ProductDisabledFlags.WeekEndingInventory, productExcludeAreaValue, disabledFlags, userExcludes);
            checkUserCustomExcludeAreaForFlag(ProductDisabledFlags.DeliveryInventory, productExcludeAreaValue, disabledFlags, userExcludes);
            checkUserCustomExcludeAreaForFlag(ProductDisabledFlags.Ordering, productExcludeAreaValue, disabledFlags, userExcludes);
            result = TextUtils.join(",", userExcludes);
        }

        return result;
    }

    public static List<Product> getProductsByStoreId(int storeId) {
        RealmResults<Product> results = RealmService.getInstance().findAll("store.id", storeId, Product.class);
        results = results.sort("name");
        return results;
    }

    /**
     * Lists products of the same store whose key contains the base key followed by "@", in
     * ascending key order; isEligibleForMeasurement relies on that order.
     */
    public static List<Product> getSimilarProducts(Product product) {
        String inventoryKey = ZYInvKey(product.getKey()) + "@";

        Store store = product.getStore();

        RealmResults<Product> result = RealmService.getInstance().findAll(Product.class).where()
                .equalTo("store.id", store.getId())
                .contains("key", inventoryKey).findAll()
                .sort("key", Sort.ASCENDING);

        return result;
    }

    /**
     * Works out whether a product may take a temperature measurement, with a reason that is empty
     * exactly when it may. A combo product (one with components) qualifies only when it has
     * supported program items. A component is judged through its combo product.
     */
    private static MeasurementEligibility isEligible(Product product) {
        MeasurementEligibility eligibility = new MeasurementEligibility();
        Product actualProduct = null;
        DistCenterItem dci;

        // Own inactive flag is checked first; any inactive product is rejected as "Inactive"
        // before any other test.
        if (!product.getInactive()) {
            int componentProductsCount = getComponentProducts(product).size();

            // Combo products are decided here alone; delivery flags and distribution-center items
            // are not consulted for them.
            if ((componentProductsCount > 0)) {
                if ((product.getSupportedProgramItems().size() == 0)) {
                    eligibility.isEligible = false;
                    eligibility.reason = "Combo Product";
                } else {
                    eligibility.isEligible = true;
                    eligibility.reason = "";
                }
            } else {
                // A component inherits active state, delivery-inventory enabling and
                // distribution-center item from its combo product.
                if (product.getComboProduct() != null) {
                    actualProduct = product.getComboProduct();
                } else {
                    actualProduct = product;
                }

                if (actualProduct.getInactive()) {
                    eligibility.isEligible = false;
                    eligibility.reason = "Inactive";
                } else if (isEnabledProduct(actualProduct, ProductArea.DeliveryInventory)) {
                    dci = actualProduct.getDistCenterItem();
                    DistCenterItem productDci = product.getDistCenterItem();

                    // A judged product without a distribution-center item is eligible once it is
                    // enabled for delivery inventory.
                    if (dci != null) {
                        DistCenterItem replacedItem = dci.getReplacedByItem();

                        if (replacedItem != null) {
                            eligibility.isEligible = false;
                            eligibility.reason = "Replaced by " + replacedItem.getKey();
                        } else if (!dci.isNoTempMeasurement()) {
                            eligibility.isEligible = true;
                            eligibility.reason = "";
                        } else {
                            // When the judged item says no temperature is needed, the product's
                            // own item can still require one; without its own item the product
                            // stays eligible.
                            if ((productDci == null) || !productDci.isNoTempMeasurement()) {
                                eligibility.isEligible = true;
                                eligibility.reason = "";
                            } else {
                                eligibility.isEligible = false;
                                eligibility.reason = "Temperature not required";
                            }
                        }
                    } else {
                        eligibility.isEligible = true;
                        eligibility.reason = "";
                    }
                } else {
                    eligibility.isEligible = false;
                    // Reason text comes from app resources, so it is never empty and the product
                    // counts as ineligible in getEligibleProducts.
                    eligibility.reason = SubWayApplication.getAppContext().getString(R.string.disabled_in_subventory);
                }
            }
        } else {
            eligibility.isEligible = false;
            eligibility.reason = "Inactive";
        }

        return eligibility;
    }

    // product Measurement temperature
    public static MeasurementEligibility isEligibleForMeasurement(Product product) {
        // Only one product per base-key group is measured. The similar list is walked in ascending
        // key order: reaching this product's own key first makes it eligible, while meeting an
        // eligible sibling first makes it ineligible. Example: with "123@A" and "123@B" both
        // eligible, A is accepted and B gets "A similar item is already active".
        MeasurementEligibility eligibility = isEligible(product);

        if (!eligibility.isEligible) {
            return eligibility;
        }

        // When the product's key has no "@" it never appears in its own similar list, and its own
        // eligibility is returned after the loop.
        for (Product similarItem : getSimilarProducts(product)) {
            if (similarItem.getKey().equals(product.getKey())) {
                return MeasurementEligibility.isEligble();
            }

            MeasurementEligibility similarEligibility = isEligible(similarItem);

            if (similarEligibility.isEligible) {
                return new MeasurementEligibility(false, "A similar item is already active");
            }
        }

        return eligibility;
    }


    /**
     * Active products only; inactive ones are always reported disabled.
     */
    public static boolean isEnabledProduct(Product product, ProductArea area) {
        return isEnabledProduct(product, area, false);
    }

    /**
     * A set bit in the disabled mask means the product is excluded from that area. Example: mask
     * 12 (week-ending and delivery) leaves Ordering enabled, so Any is true while AnyInventory and
     * DeliveryInventory are false.
     */
    public static boolean isEnabledProduct(Product product, ProductArea area, boolean ignoreInactive) {
        // A null inactive value counts as active.
        if ((product.getInactive() != null && product.getInactive()) && !ignoreInactive) {
            return false;
        }

        int disabledFlags = disabledFlagsForProduct(product);

        switch (area) {
            case DeliveryInventory:
                return (disabledFlags & ProductDisabledFlags.DeliveryInventory.rawValue()) == 0;

            case WeekEndingInventory:
                return (disabledFlags & ProductDisabledFlags.WeekEndingInventory.rawValue()) == 0;

            case Ordering:
                return (disabledFlags & ProductDisabledFlags.Ordering.rawValue()) == 0;

            // Enabled for Any when at least one of the three area bits is clear.
            case Any:
                return ((ProductDisabledFlags.DeliveryInventory.rawValue() & disabledFlags) == 0) ||
                        ((disabledFlags & ProductDisabledFlags.WeekEndingInventory.rawValue()) == 0) ||
                        ((disabledFlags & ProductDisabledFlags.Ordering.rawValue()) == 0);

            // Enabled for AnyInventory when either inventory bit is clear; the ordering bit is
            // ignored.
            case AnyInventory:
                return ((ProductDisabledFlags.DeliveryInventory.rawValue() & disabledFlags) == 0) ||
                        ((disabledFlags & ProductDisabledFlags.WeekEndingInventory.rawValue()) == 0);

            default:
                return true;
        }
    }

    /**
     * A product counts as configured for a location when that location's POS key is listed in the
     * product's SubEx stock location ids. An unknown location key gives false. Stores that are not
     * Subway POS stores are always configured.
     */
    public static boolean isStoreConfigured(Context context, Product product, String closedCartLocationItem) {
        boolean result = true;

        Location location = LocationManager.locationForStore(product.getStore(), closedCartLocationItem);

        if (location != null) {
            // Non-POS stores return the default true without reading any stock location ids.
            if (!EntityManager.isSubwayPOSStore(product.getStore())) {
                return result;
            }

            List<Integer> validStockLocationIds = new ArrayList<Integer>();
            String validStockLocationIdJSON = product.getSubExStockLocationIds();

            // The ids are a JSON array of integers, for example "[3,7]". On a parse error the
            // error is logged and any ids read before it stay in the list.
            if (!TextUtils.isEmpty(validStockLocationIdJSON)) {
                JSONArray arrLocationIds;

                try {
                    arrLocationIds = new JSONArray(validStockLocationIdJSON);
                    int locationId;

                    for (int i = 0; i < arrLocationIds.length(); i++) {
                        locationId = arrLocationIds.getInt(i);
                        validStockLocationIds.add(locationId);
                    }
                } catch (JSONException e) {
                    // A bad JSON array degrades to fewer ids, and so to false further down, rather
                    // than throwing.
                    ZYLog.log(String.format("Error serializing product SubEx stock location ids: %s", e.getMessage()));
                }
            }

            // prefer the export POS key, fall back to the POS key
            Integer storePosKey;
            // Example: export key null and POS key 7 with ids "[3,7]" gives true.
            if (location.getExportPOSKey() != null)
                storePosKey = location.getExportPOSKey();
            else
                storePosKey = location.getPosKey();

            // A product without a SubEx inventory item id (0) is never configured, whatever its
            // ids.
            if ((storePosKey != null) && (product.getSubExInventoryItemId() != 0)) {
                result = validStockLocationIds.contains(storePosKey);
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public static LocationItem locationItemForProduct(Product product, Location location) {
        return locationItemForProduct(product, location.getKey());
    }

    /**
     * Compares location keys ignoring case and returns the first matching item, hidden ones
     * included, or null.
     */
    public static LocationItem locationItemForProduct(Product product, String locationKey) {
        LocationItem result = null;

        for (LocationItem locationItem : allLocationItemsForProduct(product)) {
            if (locationItem.getLocation().getKey().equalsIgnoreCase(locationKey)) {
                result = locationItem;
                break;
            }
        }

        return result;
    }

    /**
     * Leaves two breadcrumbs: the message and the measure's type, product key and name; the
     * measure must have a product.
     */
    public static void logBreadcrumbWithProductMeasure(Context context, ProductMeasure pm, String message) {
        Diagnostics.leaveBreadcrumb("ERROR: %s", message);
        Diagnostics.leaveBreadcrumb("       ProductMeasure: %s - %s: %s", pm.getType(), pm.getProduct().getKey(), pm.getProduct().getName());
    }

    private static void logBreadcrumbWithUnitOfMeasureMeasure(Context context, UnitOfMeasure uom, String message) {
        Diagnostics.leaveBreadcrumb("ERROR: %s", message);
        Diagnostics.leaveBreadcrumb("       UnitOfMeasure: %s - %s", uom.getKey(), uom.getShortDesc());
    }

    /**
     * Creates and links a new measure inside one write transaction with a random-UUID hash as id.
     * Entry is allowed, the warning limit is NaN and the position follows the measure type.
     */
    public static ProductMeasure makeProductMeasureWithProduct(final Product product, final ProductMeasureType measureType, final String name, final UnitOfMeasure uom, final ProductMeasure componentMeasure, final String click4ItemName, final boolean useCatchWeight) {
        // Cleared first so a stale measure from an earlier call is not returned.
        measure = null;
        final int key = UUID.randomUUID().toString().hashCode();
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm mRealm) {
                measure = RealmService.getInstance().createObject(ProductMeasure.class, key);
                measure.setProduct(product);
                measure.setType(measureType.getProductMeasureTypeValue());
                measure.setName(name);
                measure.setExportName(click4ItemName);
                measure.setUnitOfMeasure(uom);
                measure.setComponentMeasure(componentMeasure);
                measure.setWarningLimit(Double.NaN);
                // Stored position is the enum ordinal: Case 0, Inner 1, Loose 2, Other 3.
                measure.setPosition(measureType.position().ordinal());
                measure.setEntryAllowed(true);
                measure.setUseCatchWeight(useCatchWeight);
            }
        });
        return measure;
    }

    /**
     * A null or unknown type string yields null, so callers must handle a missing type.
     */
    public static ProductMeasureType measureTypeWithProductMeasure(ProductMeasure productMeasure) {
        ProductMeasureType result;

        String measureType = productMeasure.getType() != null ? productMeasure.getType() : "";

        result = ProductMeasureType.getEnumFromValue(measureType);

        return result;
    }

    /**
     * Returns two masks: index 0 holds every excluded area, index 1 only the forced ones ending in
     * "*". Example: "WE*,O,D+" gives [10, 8], since "D+" is skipped, WE adds 8 to both masks and O
     * adds 2 to the first.
     */
    public static ArrayList<Integer> parseDisabledFlagsFromString(Context context, String excludeAreasSetting) {
        int fgs = ProductDisabledFlags.None.rawValue();
        int userFgs = ProductDisabledFlags.None.rawValue();
        ArrayList<Integer> flags = new ArrayList<>();

        if (!TextUtils.isEmpty(excludeAreasSetting)) {
            String[] fs = excludeAreasSetting.split(",");

            for (String f : fs) {
                // "+" entries mean "not excluded" and add no bits, even "ALL+".
                if (f.contains("+")) {
                    continue;
                }

                int v = ProductDisabledFlags.None.rawValue();

                // The prefixes are tested in this order; entries are not trimmed, so " O" is
                // logged as invalid and ignored.
                if (f.startsWith("WE")) {
                    v = ProductDisabledFlags.WeekEndingInventory.rawValue();
                } else if (f.startsWith("D")) {
                    v = ProductDisabledFlags.DeliveryInventory.rawValue();
                } else if (f.startsWith("O")) {
                    v = ProductDisabledFlags.Ordering.rawValue();
                } else if (f.startsWith("ALL")) {
                    v = ProductDisabledFlags.WeekEndingInventory.rawValue() | ProductDisabledFlags.DeliveryInventory.rawValue() | ProductDisabledFlags.Ordering.rawValue();
                } else if (f.startsWith("NONE")) {
                    continue;
                } else {
                    ZYLog.log("Invalid flag in excludeAreas. flag: %s", f);
                    continue;
                }

                fgs |= v;

                // Forced entries add their bits to the second mask, so "ALL*" sets all three bits
                // in both.
                if (f.endsWith("*")) {
                    userFgs |= v;
                }
            }
        }

        // Index 0 is read by setProduct and getProductUserExcludeValuesForProduct; index 1 is not
        // read in this class.
        flags.add(fgs);
        flags.add(userFgs);

        return flags;
    }

    /**
     * Returns the location of the visible location item whose location has the lowest position, or
     * null when the product has no visible items.
     */
    public static Location primaryLocationForProduct(Product product) {
        Location primaryLocation = null;

        RealmResults<LocationItem> results = RealmService.getInstance().findAll("product.id", product.getId(), LocationItem.class);
        // Copied to a plain list so that Collections.sort can reorder it.
        List<LocationItem> locationItems = new ArrayList<>(results.where().equalTo("isHidden", Boolean.FALSE).findAll());

        if (locationItems.size() > 0) {
            Collections.sort(locationItems, new Comparator<LocationItem>() {
                @Override
                public int compare(LocationItem item, LocationItem t1) {
                    // Ascending by the location's own position; subtraction is the comparison
                    // result.
                    return item.getLocation().getPosition() - t1.getLocation().getPosition();
                }
            });
            primaryLocation = locationItems.get(0).getLocation();
        }

        return primaryLocation;
    }

    /**
     * Unlike primaryLocationForProduct, hidden items count here, and the order uses the item's
     * locationPosition field instead of the location's position.
     */
    public static String primaryLocationNameForProductId(int productId) {
        String name = null;

        RealmResults<LocationItem> results = RealmService.getInstance().findAll("product.id", productId, LocationItem.class);

        if (results.size() > 0) {
            // Sorting happens only when there is at least one item, so first() is never called on
            // an empty result.
            results = results.sort("locationPosition", Sort.ASCENDING);
            LocationItem li = results.first();

            name = li.getLocation().getName();
        }

        return name;
    }

    /**
     * True when any comma-separated token of the product's flags equals the given flag ignoring
     * case; a product with null flags has none.
     */
    public static boolean product(Product product, String flag) {
        if (product.getFlags() == null) {
            return false;
        }

        boolean result = false;
        // Tokens are compared whole, so "autoInventory" does not match "autoInventoryX".
        String flagSets[] = flagSetForProduct(product);

        for (String f : flagSets) {
            if (f.equalsIgnoreCase(flag)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * True when any entry contains the flag's text and ends in "*", so "WE*" and "WE+*" both count
     * as forced for week-ending.
     */
    public static boolean productHasForcedFlag(String excludeAreaSettings, ProductDisabledFlags type) {
        boolean result = false;

        String[] flags = excludeAreaSettings.split(",");

        String forcedFlag = null;

        for (String f : flags) {
            // Matching uses contains rather than a prefix; the first such entry is enough.
            if (f.contains(type.toString()) && f.endsWith("*")) { // find a match
                forcedFlag = f;
                break;
            }
        }

        if (forcedFlag != null) {
            result = true;
        }

        return result;
    }

    public static ProductMeasure productMeasureForProductSQLite(Product product, String measureType) {
        return EntityManager.productMeasureForProduct(product, measureType);
    }

    private static List<Product> productSetWithStore(Store store) {
        return getProductsByStoreId(store.getId());
    }

    /**
     * Both branches fetch the store's products sorted by name; without includeInactive a filtered
     * copy is returned instead of the Realm results.
     */
    public static List<Product> productsWithStore(Store store, boolean includeInactive) {
        List<Product> products;
        List<Product> matches;
        if (includeInactive) {
            products = productSetWithStore(store);
        } else {
            products = productSetWithStore(store);
            matches = new ArrayList<>(products.size());
            boolean inactive;
            for (Product product : products) {
                // A null inactive value counts as active, as in isEnabledProduct.
                inactive = (product.getInactive() != null) && (product.getInactive()) ? true : false;
                if (!inactive) {
                    matches.add(product);
                }
            }

            products = matches;
        }

        return products;
    }

    /**
     * Rewrites the user override entry for one flag to match the new bitmask: the plain flag text
     * when the bit is set, the text plus "+" when it is clear. Example: "WE+,O" with mask 8 and
     * Ordering becomes "WE+,O+".
     */
    public static String reEvaluateExcludeAreas(String userExcludeAreasSetting, int afterAddingToUserExcludeAreasFlag, ProductDisabledFlags flagToPlay) {
        List<String> userExcludeAreas = new ArrayList<String>(Arrays.asList(userExcludeAreasSetting.split(",")));
        boolean flagToPlayExistation = false;
        String flagToPlayStr;

        // afterAddingToUserExcludeAreasFlag is the product's disabled mask after the change, not a
        // user-only mask.
        if (ProductDisabledFlags.contains(afterAddingToUserExcludeAreasFlag, flagToPlay)) { // Insert flag to UserExcludeAreas
            flagToPlayStr = flagToPlay.toString();
        } else { // When UserExcludeAreas no need to contain that flag
            flagToPlayStr = flagToPlay.toString() + "+";
        }

        // The first entry starting with the flag text is replaced in place; if none exists the
        // entry is appended.
        if (!flagToPlayStr.isEmpty()) {
            for (int i = 0; i < userExcludeAreas.size(); i++) {
                if (userExcludeAreas.get(i).startsWith(flagToPlay.toString())) {
                    userExcludeAreas.set(i, flagToPlayStr);
                    flagToPlayExistation = true;
                    break;
                }
            }

            if (!flagToPlayExistation) {
                userExcludeAreas.add(flagToPlayStr);
            }

            userExcludeAreasSetting = TextUtils.join(",", userExcludeAreas);

            // An empty setting splits into one empty entry, so joining gives ",O" for example; the
            // leading comma is cut here.
            if (userExcludeAreasSetting.startsWith(",")) {
                userExcludeAreasSetting = userExcludeAreasSetting.substring(1);
            }
        }

        return userExcludeAreasSetting;
    }

    public static void remove(Product product) {
        RealmService.getInstance().delete(product);
    }

    /**
     * Writes the bitmask narrowed to short; for a managed Realm object this must run inside a
     * write transaction.
     */
    public static void setProduct(Product product, int value) {
        product.setDisabled((short) value);
    }

    /**
     * False until an upgrade date is stored; after that it depends on DateHelper comparing today
     * with that date, true when the comparison is zero or more.
     */
    public static boolean shouldUseProductNewKey() {
        Date currentDate = new Date();
        Context context = SubWayApplication.getAppContext();
        if (Prefs.getAppUpgradeDate(context).equals(""))
            return false;

        int compareResult = DateHelper.compareTwoDays(currentDate, DateHelper.dateFromISO8601String(Prefs.getAppUpgradeDate(context)));
        return compareResult >= 0;
    }

    /**
     * Ordered by reportOrder, then by key for products with the same report order.
     */
    public static List<Product> sortedProductsSQLite(int storeId) {
        RealmResults<Product> results = RealmService.getInstance().findAll("store.id", storeId, Product.class);
        results = results.sort("reportOrder", Sort.ASCENDING, "key", Sort.ASCENDING);
        return results;
    }

    public static String uniqueItemKey(String key) {
        return ZYInvKey(key);
    }

    /**
     * Rebuilds the user overrides from the product's exclude areas and its current disabled bits.
     * It writes without its own transaction, so it relies on the caller's.
     */
    private static void updateProductUserExcludeAreas(Context context, Product product) {
        String userExcludeAreas = !TextUtils.isEmpty(product.getExcludeAreas()) ? product.getExcludeAreas() : "";
        product.setUserExcludeAreas(getProductUserExcludeValuesForProduct(context, userExcludeAreas, product.getDisabled()));
    }

    /**
     * Sets or clears one area bit for the product and stores the matching user override. It
     * returns false without any change when the product's exclude areas force that flag.
     */
    public static boolean updateProductWithNewUserExcludeAreas(Context context, Product product, ProductDisabledFlags type, boolean isAdding) {
        String productExcludeAreas = !TextUtils.isEmpty(product.getExcludeAreas()) ? product.getExcludeAreas() : "";
        String productUserExcludeValues = !TextUtils.isEmpty(product.getUserExcludeAreas()) ? product.getUserExcludeAreas() : "";

        boolean result = false;

        // The toggled mask only chooses between "X" and "X+" in the override text; the stored
        // disabled bits are recomputed later in setProduct.
        if (!productHasForcedFlag(productExcludeAreas, type)) { // flags forced by the product's exclude areas cannot be changed
            int productFgs = product.getDisabled();

            if (isAdding) {
                if (!ProductDisabledFlags.contains(productFgs, type)) {
                    productFgs = ProductDisabledFlags.insert(productFgs, type);
                }
            } else {
                if (ProductDisabledFlags.contains(productFgs, type)) {
                    productFgs = ProductDisabledFlags.remove(productFgs, type);
                }
            }

            // setProduct writes the new override text and recomputes the disabled mask from the
            // merged exclude areas in one transaction.
            setProduct(context, product, reEvaluateExcludeAreas(productUserExcludeValues, productFgs, type));
            result = true;
        }

        return result;
    }

    /**
     * Backfills user overrides, in a single transaction, for every product whose override text is
     * null. An empty text counts as already set and is left alone.
     */
    public static void validateAllProductUserExcludeAreas(Context context) {
        final Context context1 = context;
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm mRealm) {
                List<Product> products = getAllProductsInDB();
                for (Product p : products) {
                    // Only null triggers a rebuild, so products already holding overrides keep
                    // them.
                    if (p.getUserExcludeAreas() == null) {
                        updateProductUserExcludeAreas(context1, p);
                    }
                }

                ZYLog.log("exit: %s", "validateAllProductUserExcludeAreas");
            }
        });
    }

    /**
     * Filters the product's location items to those not hidden, keeping their order.
     */
    public static List<LocationItem> visibleLocationItemsForProduct(Product product) {
        List<LocationItem> locationItems = new ArrayList<LocationItem>();

        for (LocationItem li : allLocationItemsForProduct(product)) {
            if (!li.isHidden()) {
                locationItems.add(li);
            }
        }

        return locationItems;
    }

    /**
     * Builds the entry info for the measure's product and keeps every location item whose lookup
     * entry allows this measure. The order follows the lookup's key set.
     */
    public static List<LocationItem> visibleLocationItemsWithEnabledProductMeasure(Context context, ProductMeasure measure) {
        final ProductMeasureInfoManager.ProductEntryInfo entryInfo = new ProductMeasureInfoManager.ProductEntryInfo().init(context, measure.getProduct());
        List<LocationItem> locations = new ArrayList<LocationItem>();

        // Each key of the lookup is a location item, mapped to the info that
        // isAllowedProductMeasure checks.
        for (LocationItem location : entryInfo.lookup.keySet()) {
            if (ProductMeasureInfoManager.isAllowedProductMeasure(measure, entryInfo.lookup.get(location))) {
                locations.add(location);
            }
        }

        return locations;
    }

    /**
     * Stores the new user override text and, in the same transaction, recomputes the disabled bits
     * from the product's exclude areas merged with that text.
     */
    public static void setProduct(final Context context, final Product product, final String userExcludeAreas) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm mRealm) {
                product.setUserExcludeAreas(userExcludeAreas);
                String excludeAreas = !TextUtils.isEmpty(product.getExcludeAreas()) ? product.getExcludeAreas() : "";
                // Index 0 carries all excluded areas, forced or not, so forced product flags stay
                // set whatever the user chose.
                ArrayList<Integer> flags = parseDisabledFlagsFromString(context, combineExcludeAreas(excludeAreas, userExcludeAreas));
                product.setDisabled((short) flags.get(0).intValue());
            }
        });
    }

    /**
     * Areas that isEnabledProduct can test; AnyInventory and Any combine the single areas.
     */
    public enum ProductArea {
        Ordering,
        DeliveryInventory,
        WeekEndingInventory,
        AnyInventory,
        Any
    }

    /**
     * Bit values for the disabled mask; single flags print as "WE", "D" and "O", the prefixes used
     * in every exclude-area text.
     */
    public enum ProductDisabledFlags {
        None(0),
        WeekEndingInventory(8), // 0x08
        DeliveryInventory(4), // 0x04
        Ordering(2); // 0x02

        private int value;

        ProductDisabledFlags(int value) {
            this.value = value;
        }

        /**
         * Only an exact single-bit value maps to its flag; combined masks such as 12, and zero,
         * map to None.
         */
        public static ProductDisabledFlags getProductDisabledFlagFromValue(int fflag) {
            ProductDisabledFlags result;

            if (fflag == WeekEndingInventory.rawValue()) {
                result = WeekEndingInventory;
            } else if (fflag == DeliveryInventory.rawValue()) {
                result = DeliveryInventory;
            } else if (fflag == Ordering.rawValue()) {
                result = Ordering;
            } else { // any other value maps to None
                result = None;
            }

            return result;
        }

        /**
         * Sets the flag's bit; adding a bit that is already set leaves the mask unchanged.
         */
        public static int insert(int productDisabledFlags, ProductDisabledFlags flagsToAdd) {
            int result = productDisabledFlags | flagsToAdd.rawValue();
            return result;
        }

        public static int remove(int productDisabledFlags, ProductDisabledFlags flagsToRemove) {
            int result = productDisabledFlags & ~flagsToRemove.rawValue();
            return result;
        }

        /**
         * Tests whether this constant's own value shares a bit with the given flag; toString
         * relies on it.
         */
        public boolean contains(ProductDisabledFlags flag) {
            boolean result;

            result = (this.value & flag.rawValue()) != 0;

            return result;
        }

        public static boolean contains(int productFlags, ProductDisabledFlags type) {
            return (productFlags & type.rawValue()) != 0;
        }

        public int rawValue() {
            return value;
        }

        @Override
        public String toString() {
            // None has no bits and prints as an empty text; each other constant prints exactly one
            // term.
            String result = null;

            List<String> terms = new ArrayList<>();

            if (this.contains(WeekEndingInventory)) {
                terms.add("WE");
            }

            if (this.contains(DeliveryInventory)) {
                terms.add("D");
            }

            if (this.contains(Ordering)) {
                terms.add("O");
            }

            result = TextUtils.join(",", terms);

            return result;
        }
    }

    /**
     * Pairs a product with a distribution-center item; two pairs are equal when both ids match.
     */
    public static final class ProductDistCenterItem {
        public Product product;
        public DistCenterItem distCenterItem;

        public ProductDistCenterItem(Product product, DistCenterItem distCenterItem) {
            this.product = product;
            this.distCenterItem = distCenterItem;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ProductDistCenterItem c = (ProductDistCenterItem) o;

            // Ids are compared, so both objects of each pair must be non-null.
            if (this.product.getId() != c.product.getId()) {
                return false;
            }

            if (this.distCenterItem.getId() != c.distCenterItem.getId()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + this.product.hashCode();
            result = 31 * result + this.distCenterItem.hashCode();
            return result;
        }
    }

    /**
     * The value field is not read here; makeProductMeasureWithProduct stores ordinal(), which
     * equals the value in this declaration order.
     */
    public enum ProductMeasurePosition {
        Case(0),
        Inner(1),
        Loose(2),
        Other(3);

        private int value;

        ProductMeasurePosition(int value) {
            this.value = value;
        }
    }

    /**
     * Each type carries the lowercase text saved in a measure's type field.
     */
    public enum ProductMeasureType {
        Case("case"),
        Inner("inner"),
        Loose("loose"),
        Other("other");

        private String value;

        ProductMeasureType(String value) {
            this.value = value;
        }

        /**
         * Matches ignoring case, so "CASE" gives Case; a null or empty text, or any unknown text,
         * gives null.
         */
        public static ProductMeasureType getEnumFromValue(String type) {
            ProductMeasureType result = null;

            if (TextUtils.isEmpty(type))
                return result;

            for (ProductMeasureType candidate : ProductMeasureType.values()) {
                if (candidate.value.equalsIgnoreCase(type)) {
                    result = candidate;
                    break;
                }
            }

            return result;
        }

        /**
         * Unknown or empty texts are dropped, so the list can be shorter than the input.
         */
        public static List<ProductMeasureType> productMeasureTypesFromStrings(String[] temps) {
            ProductMeasureType type;
            List<ProductMeasureType> productMeasureTypes = new ArrayList<ProductMeasureType>();

            for (String value : temps) {
                type = getEnumFromValue(value);
                if (type != null) {
                    productMeasureTypes.add(type);
                }
            }

            return productMeasureTypes;
        }

        public String getProductMeasureTypeValue() {
            return value;
        }

        /**
         * Maps each type to the position of the same name; makeProductMeasureWithProduct stores
         * its ordinal.
         */
        public ProductMeasurePosition position() {
            ProductMeasurePosition result = null;

            switch (this) {
                case Case:
                    result = ProductMeasurePosition.Case;
                    break;

                case Inner:
                    result = ProductMeasurePosition.Inner;
                    break;

                case Loose:
                    result = ProductMeasurePosition.Loose;
                    break;

                case Other:
                    result = ProductMeasurePosition.Other;
                    break;

                default:
                    break;
            }

            return result;
        }
    }
}
