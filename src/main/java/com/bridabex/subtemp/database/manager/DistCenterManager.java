/*
 * Keeps distribution centers, their cutoff times and their catalog items in the Realm database in
 * step with server data. updateDistCentersWithStore walks a list of dist center entries. For each
 * one it reuses the store's existing link, joins the store to a dist center that another store
 * already links to, or creates a new dist center. It refreshes each code at most once per shared
 * updatesMade set, then unlinks the store from any dist center no longer listed.
 * updateDistCenterWithStore finds or creates a dist center by key and updates its header. An
 * ItemUpdateContext then snapshots existing items by product key, upserts each JSON item, deletes
 * the items left unmatched and rebuilds replacement links. Every write goes through a
 * RealmService.update transaction.
 */
package com.bridabex.subtemp.database.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.DistCenter;
import com.bridabex.subtemp.realm.pojos.DistCenterCutoff;
import com.bridabex.subtemp.realm.pojos.DistCenterItem;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreDistCenter;
import com.bridabex.subtemp.services.common.StoresResponse.CutOffTimesItem;
import com.bridabex.subtemp.services.common.StoresResponse.DistCentersItem;
import com.bridabex.subtemp.utilities.Log;
import com.bridabex.subtemp.utilities.SVError;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistCenterManager {

    public static final String DistCenterItem_ComponentOnlyCode = "componentOnly";
    public static final String DistCenterItem_CatchWeightInnerCode = "catchWeightInner";
    public static final String DistCenterItem_CatchWeightCaseCode = "catchWeightCase";
    public static final String DistCenterItem_CatchWeightBothCode = "catchWeightBoth";

    // Dist center resolved for the current item in updateDistCentersWithStore
    private static DistCenter distCenter;

    /**
     * Links a store to a dist center unless a StoreDistCenter row for that exact pair already
     * exists, so repeated calls for the same pair add no duplicate link.
     */
    public static void addStoresObject(Store store, DistCenter distCenter)
    {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                // The lookup runs inside the transaction, so the existence check and the insert
                // belong to the same write.
                StoreDistCenter storeDistCenter = StoreDistCenterManager.fetchStoreDistCenterByStoreAndDistCenter(store, distCenter);
                if (storeDistCenter != null) {
                    return;
                }

                // The int primary key is the hashCode of a random UUID's string form; the same
                // derivation is used for every row this class creates.
                UUID uuid = UUID.randomUUID();
                int userId = uuid.toString().hashCode();
                storeDistCenter = RealmService.getInstance().createObject(StoreDistCenter.class, userId);

                storeDistCenter.setDistCenter(distCenter);
                storeDistCenter.setStore(store);
            }
        });
    }

    /**
     * Builds the lookup from every StoreDistCenter row, so a dist center linked to no store does
     * not appear in it. A dist center linked to several stores maps to a single entry.
     */
    private static HashMap<String, DistCenter> allDistCentersLookup() {
        List<StoreDistCenter> result  = RealmService.getInstance().findAll(StoreDistCenter.class);
        return distCenterLookup(result);
    }

    /**
     * Skips null entries and entries whose day or time is empty. Each remaining entry is written
     * in its own transaction.
     */
    private static void createAllCutoffTimesWithDistCenter(DistCenter distCenter, List<CutOffTimesItem> cutOffTimes) {

        for (int i =0; i < cutOffTimes.size(); i++) {

            CutOffTimesItem cutOffTimesItem = cutOffTimes.get(i);

            if (cutOffTimesItem != null) {
                String dayOfWeek = cutOffTimesItem.getDayOfWeek();
                String hhMM = cutOffTimesItem.getCutOffTime();

                if (!TextUtils.isEmpty(dayOfWeek) && !TextUtils.isEmpty(hhMM)) {
                    createCutoffTimeWithDistCenter(distCenter, dayOfWeek, hhMM);
                }
            }
        }
    }

    /**
     * Writes a single cutoff row that ties the day-of-week string and the hhMM string to the given
     * dist center.
     */
    private static void createCutoffTimeWithDistCenter(final DistCenter distCenter, final String dayOfWeek, final String hhMM) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                UUID uuid = UUID.randomUUID();
                int userId = uuid.toString().hashCode();
                DistCenterCutoff distCenterCutoff = RealmService.getInstance().createObject(DistCenterCutoff.class, userId);
                distCenterCutoff.setDistCenter(distCenter);
                distCenterCutoff.setDayOfWeek(dayOfWeek);
                distCenterCutoff.setHhMM(hhMM);
            }
        });
    }

    public static void delete(DistCenter distCenter) {

        RealmService.getInstance().delete(distCenter);
    }

    /**
     * Removes every cutoff row whose distCenter.id matches this dist center, so the caller can
     * rebuild the whole set from fresh data.
     */
    private static void deleteAllCutoffTimesWithDistCenter(DistCenter distCenter) {

        RealmService.getInstance().findAll("distCenter.id", distCenter.getId(), DistCenterCutoff.class)
                .deleteAllFromRealm();
    }

    /**
     * Maps each semicolon-separated product id, with empty segments dropped, to its item. When two
     * items share an id the first one seen keeps it and the collision is logged. For example,
     * "A;B" followed by "B;C" maps B to the first item.
     */
    private static Map<String, DistCenterItem> distCenterItemLookupByProductIdWithDistCenter(DistCenter distCenter, Log log) {

        Map<String, DistCenterItem> lookup = new HashMap<>();

        DistCenterItem distCenterItemX;

        for (DistCenterItem distCenterItem : distCenter.getItems()) {
            List<String> productIdList = productIdListForDistCenterItem(distCenterItem);
            if (productIdList != null) {
                for (String productId : productIdList) {

                    if ((distCenterItemX = lookup.get(productId)) != null) {
                        logProductIdCollision(productId, distCenterItemX, distCenterItem, log);
                    }
                    else {
                        lookup.put(productId, distCenterItem);
                    }
                }
            }
        }

        return lookup;
    }

    /**
     * Uses cleanMap false, so duplicate keys are only logged and the duplicate items stay in the
     * database.
     */
    private static Map<String, DistCenterItem> distCenterItemLookupWithDistCenter(Context context, DistCenter distCenter, Log log) {

        return distCenterItemLookupWithDistCenter(context, distCenter, false, log);
    }

    /**
     * Returns the dist center's own item list rather than a query result.
     */
    public static RealmList<DistCenterItem> distCenterItemSetWithDistCenter(DistCenter distCenter)
    {
        return distCenter.getItems();
    }

    /**
     * Keys the map by dist center key. When several link rows point at dist centers with the same
     * key, the last row read wins.
     */
    private static HashMap<String, DistCenter> distCenterLookup(List<StoreDistCenter> storeDistCenters) {

        HashMap<String, DistCenter> distCenterHashMap = new HashMap<String, DistCenter>();
        DistCenter distCenter = null;
        String key = null;

        for (StoreDistCenter storeDistCenter : storeDistCenters) {
            distCenter = storeDistCenter.getDistCenter();
            key = distCenter.getKey();

            distCenterHashMap.put(key, distCenter);
        }

        return distCenterHashMap;
    }

    /**
     * Splits productId on ';' without dropping empty segments, so "A;;B" also maps the empty
     * string. The first item claiming an id wins, and later claimants are logged as duplicates.
     */
    private static Map<String, DistCenterItem> distCenterLookupByProductIdWithDistCenter(Context context, DistCenter distCenter, Log log) {

        Map<String, DistCenterItem> lookup = new HashMap<>();

        for (DistCenterItem distCenterItem : distCenterItemSetWithDistCenter(distCenter)) {

            String productId = distCenterItem.getProductId();
            if (productId != null) {
                String[] itemIds = productId.split(";");
                if (itemIds.length > 0) {
                    DistCenterItem otherItem;
                    for (String itemId : itemIds) {
                        if ((otherItem = lookup.get(itemId)) != null) {
                            log.error(String.format("Duplicate Product Id (%s detected in [%s]. Using [%s]", itemId, distCenterItem.getKey(), otherItem.getKey()));
                        } else {
                            lookup.put(itemId, distCenterItem);
                        }
                    }
                }
            }
        }

        return lookup;
    }

    /**
     * Limits the lookup to the dist centers this store links to, keyed the same way as
     * allDistCentersLookup.
     */
    private static HashMap<String, DistCenter> distCenterLookupForStore(Store store) {

        return distCenterLookup(store.getDistCenters());
    }

    public static DistCenter findFirstByAttribute(String attribute, String value)
    {
        return RealmService.getInstance().findNoCopy(attribute, value, DistCenter.class);
    }

    /**
     * A missing dist center is created with the key reused as its key, its name and its export
     * name.
     */
    public static DistCenter findOrCreateDistCenterWithStore(final String key) {
        DistCenter distCenter = findFirstByAttribute("key", key);
        if (distCenter == null) {
            // Create new dist center
            distCenter = makeDistCenter(key, key, key);
        }
        return distCenter;
    }

    /**
     * Only Case, Inner and Loose count as valid split-info measure types; every other enum value
     * is rejected.
     */
    public static boolean isValidSplitInfoMeasureType(ProductManager.ProductMeasureType ptype) {

        return (ptype == ProductManager.ProductMeasureType.Case ||
                ptype == ProductManager.ProductMeasureType.Inner ||
                ptype == ProductManager.ProductMeasureType.Loose);
    }

    /**
     * Strings that getEnumFromValue cannot map (it returns null) count as invalid.
     */
    private static boolean isValidSplitInfoMeasureTypeString(String measureType) {

        ProductManager.ProductMeasureType pType = ProductManager.ProductMeasureType.getEnumFromValue(measureType);

        if (pType != null) {

            return isValidSplitInfoMeasureType(pType);
        }

        return false;
    }

    /**
     * The first item registered for the id is the one kept; the later one is reported as skipped.
     */
    private static void logProductIdCollision(String productId, DistCenterItem distCenterItemX, DistCenterItem distCenterItem, Log log) {

        log.error(String.format("Multiple products with same productId: %s", productId));
        log.error(String.format("  Using product: %s: %s", distCenterItemX.getKey(), distCenterItemX.getItemDescription()));
        log.error(String.format("  Skipped product: %s: %s", distCenterItem.getKey(), distCenterItem.getItemDescription()));
    }

    /**
     * The id is computed before the transaction so the new row can be looked up again after
     * commit. Emails, phone numbers and time zone start as empty strings, the update token as
     * null, and updatedOn as the current time.
     */
    public static DistCenter makeDistCenter(final String key, final String name, final String exportName) {

        UUID uuid = UUID.randomUUID();
        int userId = uuid.toString().hashCode();
        final int distCenterId = userId;

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                ZYLog.log("Creating DistCenter: key = " + key + " name = " + name + " exportName = " + exportName);
                DistCenter distCenter = RealmService.getInstance().createObject(DistCenter.class, distCenterId);

                distCenter.setKey(key);
                distCenter.setName(name);
                distCenter.setExportName(exportName);

                distCenter.setUpdateToken(null);
                distCenter.setUpdatedOn((new Date()));
                distCenter.setEmails("");
                distCenter.setPhoneNumbers("");
                distCenter.setTimeZone("");
            }
        });

        // Re-reads the row by id after the transaction, so the caller gets the stored object.
        DistCenter newDistCenter = RealmService.getInstance().findNoCopy("id", distCenterId, DistCenter.class);

        return newDistCenter;
    }

    public static String makeProductKeyWithZYInvKey(String zyInvKey, double packPerCase, double packSize, String packUOM) {

        DecimalFormat format = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(10);
        format.setGroupingUsed(false);
        String ppcStr = format.format(packPerCase);
        String psStr = format.format(packSize);
        return zyInvKey + '@' + ppcStr + '_' + psStr + '_' + packUOM;
    }

    /**
     * A null productId yields null rather than an empty list. Empty segments are dropped, so
     * "A;;B" gives [A, B] and ";" gives an empty list.
     */
    private static List<String> productIdListForDistCenterItem(DistCenterItem distCenterItem) {
        String productId = distCenterItem.getProductId();
        if (productId != null) {
            String[] productIds = productId.split(";");
            List<String> productIdList = new ArrayList<>(productIds.length);
            for (String pid : productIds) {
                if (pid.length() > 0) {
                    productIdList.add(pid);
                }
            }
            return productIdList;
        }
        return null;
    }

    /**
     * Replaces the cutoff set wholesale: the old rows are deleted first, then the current list is
     * inserted.
     */
    private static void updateAllCutoffTimesWithDistCenter(DistCenter distCenter, List<CutOffTimesItem> cutOffTimes) {

        deleteAllCutoffTimesWithDistCenter(distCenter);
        createAllCutoffTimesWithDistCenter(distCenter, cutOffTimes);
    }

    public static void updateDisplayPackKeyWithDistCenterItem(final DistCenterItem distCenterItem) {

        RealmService.getInstance().update(realm -> {

            Double displaySize = distCenterItem.getDisplayPackSize();
            if(displaySize != null) {
                if(!Double.isNaN(displaySize)) {
                    String displayUom = distCenterItem.getDisplayPackUOM();

                    if (Utilities.getUtilities().stringIsNotNullOrEmpty(displayUom)) {

                        DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.US);

                        format.setMinimumFractionDigits(0);
                        format.setMaximumFractionDigits(10);
                        format.setGroupingUsed(false);

                        String ppcStr = format.format(distCenterItem.getPackPerCase());
                        String psStr = format.format(displaySize);

                        distCenterItem.setDisplayPackKey(distCenterItem.getZyInvKey() + '@' + ppcStr + '_' + psStr + '_' + displayUom);
                        return;
                    }
                }
            }

            distCenterItem.setDisplayPackKey(null);
        });
    }

    /**
     * The name falls back in order: first the key, then a non-empty config "name", and a non-empty
     * defaultName overrides both. With key "DC1", config name "North" and an empty defaultName the
     * name becomes "North". The export name is the config distributorID, or "" when absent. The
     * store link is added inside the same transaction.
     */
    private static void updateDistCenter(final DistCenter distCenter, final Store store, final String key, final JSONObject config, final String defaultName) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                String exportDistributorId = "";
                String name = key;
                if (config != null) {
                    String did = config.optString("distributorID");
                    if (!TextUtils.isEmpty(did)) {
                        exportDistributorId = did;
                    }
                    String n = config.optString("name");
                    if (!TextUtils.isEmpty(n)) {
                        name = n;
                    }
                }
                String grpName = name;
                if (!TextUtils.isEmpty(defaultName)) {
                    grpName = defaultName;
                }
                distCenter.setKey(key);

                distCenter.setName(grpName);
                distCenter.setExportName(exportDistributorId);

                distCenter.setUpdateToken(null);
                distCenter.setUpdatedOn((new Date()));

                addStoresObject(store, distCenter);
            }
        });
    }


    /**
     * Required fields are checked in order: active, ZYInventoryItem, packPerCase, packSize,
     * packUOM. The first failure stores an error in ctx.lastError and returns null before anything
     * is written. Otherwise the item is matched by its derived product key, updated in place or
     * created, and then re-read by id.
     */
    private static DistCenterItem updateDistCenterItemWithContext(Context context, ItemUpdateContext ctx, JSONObject itemJson) {

        final String descString = Utilities.getUtilities().stringIsNotNullOrEmpty(itemJson.optString("description"))
                ? itemJson.optString("description") : context.getString(R.string._none_);
        ZYLog.log("--%s--", descString);

        String activeString;
        // optString with a null fallback treats a missing "active" and an empty one the same way:
        // the item is excluded.
        if ((activeString = itemJson.optString("active", null)) == null || activeString.length() == 0) {
            ctx.lastError = new SVError(-1010, "Excluding inactive item (blank)");
            return null;
        }

        String itemKey;
        if (!Utilities.getUtilities().stringIsNotNullOrEmpty(itemKey = itemJson.optString("ZYInventoryItem"))) {
            ctx.lastError = new com.bridabex.subtemp.utilities.Error(-1010, String.format(context.getString(R.string.invalid_zyinventoryitem_value_s_), descString));
            return null;
        }

        double packPerCase;
        // optDouble yields NaN both when the field is missing and when it is not numeric, so both
        // cases reject the item.
        if (Double.isNaN(packPerCase = itemJson.optDouble("packPerCase"))) {
            ctx.lastError = new com.bridabex.subtemp.utilities.Error(-1010, String.format(context.getString(R.string.invalid_packpercase_value_s_s_), itemKey, descString));
            return null;
        }

        double packSize;
        if (Double.isNaN(packSize = itemJson.optDouble("packSize"))) {
            ctx.lastError = new com.bridabex.subtemp.utilities.Error(-1010, String.format(context.getString(R.string.invalid_packsize_value_s_s_), itemKey, descString));
            return null;
        }

        String packUOM;
        if (!Utilities.getUtilities().stringIsNotNullOrEmpty(packUOM = itemJson.optString("packUOM"))) {
            ctx.lastError = new com.bridabex.subtemp.utilities.Error(-1010, String.format(context.getString(R.string.invalid_packuom_value_s_s_), itemKey, descString));
            return null;
        }

        // Items are identified by inventory key plus pack shape, so a change to the pack per case,
        // size or UOM produces a different key and therefore a new item.
        final String key = makeProductKeyWithZYInvKey(itemKey, packPerCase, packSize, packUOM);

        DistCenterItem existingItem = ctx.itemsByKey.get(key);
        // The id is fixed before the transaction so that the final lookup can find either the
        // existing item or the newly created one.
        final int itemId = existingItem == null ? UUID.randomUUID().toString().hashCode() : existingItem.getId();

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                final DistCenterItem item;

                // Taking the item out of itemsByKey is what spares it from
                // removeDistCenterItemsInLookup; any item not matched here is deleted later.
                if (existingItem != null) {
                    item = existingItem;

                    // remove from the lookup since we're still in business
                    ctx.itemsByKey.remove(key);
                }
                else {
                    // create new dist center item
                    item = RealmService.getInstance().createObject(DistCenterItem.class, itemId);

                    item.setDistCenter(ctx.distCenter);
                    item.setKey(key);
                }

                item.setItemDescription(descString);
                item.setZyInvKey(itemKey);
                item.setPackPerCase(packPerCase);
                item.setPackSize(packSize);
                item.setPackUOM(packUOM);

                // Display size and display UOM are kept or cleared together: if either is missing,
                // both are reset.
                item.setDisplayPackSize(itemJson.optDouble("displayPackSize", Double.NaN));
                item.setDisplayPackUOM(itemJson.optString("displayPackUOM", null));

                if (Double.isNaN(item.getDisplayPackSize()) || item.getDisplayPackUOM() == null) {
                    item.setDisplayPackSize(Double.NaN);
                    item.setDisplayPackUOM(null);
                }

                // Runs after the display fields are normalized, so the key reflects the cleared
                // values when the pair was incomplete.
                updateDisplayPackKeyWithDistCenterItem(item);

                // A missing netPrice counts as 0.0 for both the invoice check and the prices
                // below.
                double netPrice = itemJson.optDouble("netPrice", 0.0);

                //clear invoice if our netPrice changes!
                if (item.getInvoiceNetPrice() != null) {

                    // The comparison uses the previous config net price, so it must run before
                    // that value is overwritten below. An item without a previous config price
                    // also loses its invoice price.
                    Double cNP = item.getConfigNetPrice();
                    if (cNP != null) {

                        if (!cNP.equals(netPrice)) {
                            item.setInvoiceNetPrice(null);
                        }
                    }
                    else {
                        item.setInvoiceNetPrice(null);
                    }
                }

                double discountTemp;
                // With a discount, for example netPrice 10 and discount 2, the list price becomes
                // 10, the config net price 8 and the discount 2. Without one, discount and list
                // price are null and the config net price equals netPrice.
                if (!Double.isNaN(discountTemp = itemJson.optDouble("discount", Double.NaN))) { //Discount exists

                    item.setDiscount(discountTemp);
                    item.setListPrice(netPrice);
                    item.setConfigNetPrice(netPrice - discountTemp);
                }
                else {

                    item.setDiscount( null);
                    item.setListPrice( null);

                    item.setConfigNetPrice( netPrice );
                }

                // optDouble stores NaN when "tax" is absent.
                item.setTax(itemJson.optDouble("tax"));

                // Reset any custom price
                if (ctx.customPricing) {
                    item.setCustomNetPrice(null);
                }

                item.setSubExInventoryItemId(itemJson.optInt("InventoryItemId"));
                item.setSubShopProductKey(itemJson.optString("zyProductKey"));
                item.setSpc(itemJson.optString("SPC"));
                item.setProductId(itemJson.optString("productId"));
                item.setEachSize(itemJson.optDouble("eachSize"));
                item.setEachUOM(itemJson.optString("eachUOM"));

                item.setIsParent(false);
                String s;
                // isParent defaults to false and becomes true only when the value matches the
                // R.string.y resource, ignoring case.
                if (Utilities.getUtilities().stringIsNotNullOrEmpty(s = itemJson.optString("isParent"))) {

                    item.setIsParent(s.equalsIgnoreCase(context.getString(R.string.y)));
                }

                // A non-empty 'storeFlags' takes precedence over 'flags'
                item.setFlags(itemJson.optString(TextUtils.isEmpty(itemJson.optString("storeFlags")) ? "flags" : "storeFlags"));

                // The split info is rebuilt on every sync. Only measure types that pass
                // isValidSplitInfoMeasureTypeString are kept, in their original order and joined
                // by commas. If none pass, the value stays null.
                item.setSplitInfo(null);
                String splitInfo = itemJson.optString("splitInfo").trim();
                if (splitInfo != null && splitInfo != "case") {

                    String[] measureTypes = splitInfo.split(","); // we expect comma delimited
                    if (measureTypes != null && measureTypes.length > 0) {

                        List<String> validMeasureTypes = new ArrayList<String>();

                        for (String measureType : measureTypes) {
                            if (isValidSplitInfoMeasureTypeString(measureType)) {
                                validMeasureTypes.add(measureType);
                            }
                        }
                        if (!validMeasureTypes.isEmpty()) {
                            item.setSplitInfo(TextUtils.join(",", validMeasureTypes));
                        }
                    }
                }

                item.setActive(activeString);

                item.setReplaces(itemJson.optString("replaces", null));

                String codes = itemJson.optString("codes");
                item.setCodes(codes);
                // The flag is set whenever the codes string contains the substring
                // "noTempMeasurement", wherever it appears in the string.
                item.setNoTempMeasurement(codes.contains("noTempMeasurement"));

                // default the dynamic pack size to the pack size
                if (item.getDynamicPackSize() == null) {
                    // Only set while the value is null, so a dynamic pack size already stored
                    // survives a re-sync.
                    item.setDynamicPackSize(item.getPackSize());
                }

                item.setExcludeAreas(itemJson.optString("excludeAreas"));
            }
        });

        DistCenterItem x = RealmService.getInstance().findNoCopy("id", itemId, DistCenterItem.class);

        return x;
    }

    /**
     * Runs in a fixed order: find or create the dist center, log the config, update the header and
     * link the store, then sync the items. configItemsJson must not be null, because it is logged
     * first.
     */
    public static DistCenter updateDistCenterWithStore(Context context, Store forStore, String dcKey, JSONArray configItemsJson, boolean customPricing, JSONObject configJson, String name, JSONArray sharedConfigItemsJson, Log log) {

        DistCenter distCenter = findOrCreateDistCenterWithStore(dcKey);

        try {
            // toString(2) pretty-prints with an indent of two. A JSONException is only printed and
            // does not stop the update.
            ZYLog.log("config: %s", configItemsJson.toString(2));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        updateDistCenter(distCenter, forStore, dcKey, configJson, name);

        updateItemsWithDistCenter(context, distCenter, configItemsJson, sharedConfigItemsJson, customPricing, log);

        return distCenter;
    }

    /**
     * Returns true when any store link was added or removed; refreshing dist center details alone
     * does not count as a change. Callers share updatesMade across stores, so a dist center used
     * by several stores has its details refreshed only once.
     */
    public static boolean updateDistCentersWithStore(Context context, final Store store, List<DistCentersItem> distCentersItems, HashSet<String> updatesMade) {

        // Both lookups are snapshots taken before the loop, so a dist center created during this
        // loop is not in allDistCentersLookup.
        HashMap<String, DistCenter> allDistCentersLookup = allDistCentersLookup();
        HashMap<String, DistCenter>  storeDistCenterLookup = distCenterLookupForStore(store);
        boolean changesMade = false;

        for (int i = 0; i < distCentersItems.size(); i++) {
            DistCentersItem distCentersItem = distCentersItems.get(i);
            if(distCentersItem != null) {
                final String code = distCentersItem.getCode();
                if(!TextUtils.isEmpty(code)) {

                // Reset per entry so that the value set by one branch below is the one passed to
                // updateDistCenter.
                DistCenterManager.distCenter = null;

                // Removing the matched entry means that whatever remains in storeDistCenterLookup
                // after the loop is a dist center the store no longer lists.
                com.bridabex.subtemp.realm.pojos.DistCenter distCenter = storeDistCenterLookup.remove(code);

                if (distCenter != null) {
                    DistCenterManager.distCenter = distCenter;
                }
                else {
                    // The dist center is known through another store's link, so only a new link
                    // row is needed.
                    final com.bridabex.subtemp.realm.pojos.DistCenter sharedDistCenter = allDistCentersLookup.get(code);
                    if (sharedDistCenter != null) {
                        ZYLog.log("  Joining store to existing dist center.");

                        DistCenterManager.distCenter = sharedDistCenter;

                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {

                                UUID uuid = UUID.randomUUID();
                                int userId = uuid.toString().hashCode();

                                StoreDistCenter storeDistCenter = RealmService.getInstance().createObject(StoreDistCenter.class, userId);
                                storeDistCenter.setDistCenter(sharedDistCenter);
                                storeDistCenter.setStore(store);

                            }
                        });

                    }
                    else {
                        ZYLog.log("  Joining store to new dist center.");

                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {

                                // makeDistCenter opens its own update call while this transaction
                                // is open. The new dist center gets an empty name, with the code
                                // as both key and export name; updateDistCenter then sets the name
                                // from the entry.
                                DistCenterManager.distCenter = makeDistCenter(code, "", code);

                                UUID uuid = UUID.randomUUID();
                                int userId = uuid.toString().hashCode();

                                // join store to new dist center
                                StoreDistCenter storeDistCenter = RealmService.getInstance().createObject(StoreDistCenter.class, userId);
                                storeDistCenter.setDistCenter(DistCenterManager.distCenter);
                                storeDistCenter.setStore(store);

                            }
                        });
                    }

                    // Only new links mark a change; reusing a link the store already had does not.
                    changesMade = true;
                }

                // Details are refreshed only for codes not yet in updatesMade, and the code is
                // then recorded there.
                if (!updatesMade.contains(code)) {
                    ZYLog.log("  updating DistCenter: " + code);
                    updateDistCenter(context, DistCenterManager.distCenter, distCentersItem);

                    updatesMade.add(code);
                }
            }
            }
        }

        // Only the link row for this store and dist center is deleted; the dist center and its
        // items stay for other stores.
        if (storeDistCenterLookup.size() > 0) {
            for (DistCenter distCenter : storeDistCenterLookup.values()) {

                final com.bridabex.subtemp.realm.pojos.DistCenter testMe = distCenter;

                RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {

                        StoreDistCenter aStoreToNuke = RealmService.getmRealm().where(StoreDistCenter.class).equalTo("distCenter.id", testMe.getId()).equalTo("store.id", store.getId()).findFirst();

                        if (aStoreToNuke != null) {
                            RealmService.getInstance().delete(aStoreToNuke);
                        }
                    }
                });
            }
            changesMade = true;
        }
            return changesMade;
    }
    

    /**
     * ctx.lastError is cleared before each item, so after each call it holds only that item's
     * failure, if any. A missing description is logged as "(none)".
     */
    private static void updateItemsWithContext(Context context, ItemUpdateContext ctx, JSONArray itemsJson) {

        for (int i = 0, len = itemsJson.length(); i < len; i++) {
            JSONObject itemJson = itemsJson.optJSONObject(i);
            ctx.lastError = null;

            String desc = null;
            if ((desc = itemJson.optString("description", null)) == null) {
                desc = "(none)";
            }
            ctx.log.info("--%s--", desc);

            updateDistCenterItemWithContext(context, ctx, itemJson);
        }
    }

    /**
     * Both JSON arrays run through the same context, so an item that appears only in the shared
     * list is still matched and kept. The order is: upsert all items, delete unmatched ones,
     * rebuild replacement links, then log product id collisions.
     */
    private static void updateItemsWithDistCenter(Context context, DistCenter distCenter, JSONArray configItemsJson, JSONArray sharedConfigItemsJson, boolean customPricing, Log log) {

        log.info("Preparing to update order guide: %s", distCenter.getKey());

        ItemUpdateContext ctx = new ItemUpdateContext(context, distCenter, customPricing, log);

        updateItemsWithContext(context, ctx, configItemsJson);
        if (sharedConfigItemsJson != null) {
            log.info("adding shared order guide items...");
            updateItemsWithContext(context, ctx, sharedConfigItemsJson);
        }
        // Must run after both passes; otherwise items present only in the shared list would be
        // deleted as leftovers.
        ctx.removeDistCenterItemsInLookup(context);
        // Runs after the deletions, so replacement links are built only between surviving items.
        updateReplacedItemsWithDistCenter(context, distCenter, log);
        distCenterItemLookupByProductIdWithDistCenter(distCenter, log);
    }

    /**
     * Every replacement link is cleared first, so links whose replaces value was removed or
     * changed do not linger. Each non-empty replaces value is then resolved and linked in both
     * directions.
     */
    private static void updateReplacedItemsWithDistCenter(Context context, DistCenter distCenter, Log log) {
        // Detect any replacements, and adjust their associations
        log.info("Detecting any order guide product replacements for %s ...", distCenter.getKey());

        final Map<String, DistCenterItem> itemsByKey = distCenterItemLookupWithDistCenter(context, distCenter, log);
        final Map<String, DistCenterItem> itemsByProductId = distCenterLookupByProductIdWithDistCenter(context, distCenter, log);

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                DistCenterItem replacesItem = null;

                for (DistCenterItem item : itemsByKey.values()) {
                    item.setReplacesItem(null);
                    item.setReplacedByItem(null);
                }

                for (DistCenterItem item : itemsByKey.values()) {
                    String replaceString = item.getReplaces();
                    if (!TextUtils.isEmpty(replaceString)) {
                        log.info(" Order guide item (%s) has replaces value of (%s)", item.getKey(), replaceString);
                        Map<String, DistCenterItem> map = itemsByKey;
                        // A product id match takes precedence over a key match. For example,
                        // replaces "P1" links to the item whose product ids include P1, even if
                        // another item's key is "P1".
                        if (itemsByProductId.get(replaceString) != null) {
                            map = itemsByProductId;
                        }
                        replacesItem = map.get(replaceString);
                        if (replacesItem != null) {
                            // An item whose replaces value resolves to itself is logged and left
                            // unlinked.
                            if (item.getId() == replacesItem.getId()) {
                                log.error("  Same item!");
                            } else {
                                log.info("   --> assigned replacesItem to item: %s", replacesItem.getKey());
                                item.setReplacesItem(replacesItem);
                                replacesItem.setReplacedByItem(item);
                            }
                        } else {
                            log.error(String.format("  No item with productId or ZYKey for replaces value: %s", replaceString));
                        }
                    }
                }
            }
        });
    }

    /**
     * Keys the map by product key, and the first item with a key wins. With cleanMap true, later
     * duplicates are also deleted from the database; with false they are only logged.
     */
    private static Map<String, DistCenterItem> distCenterItemLookupWithDistCenter(Context context, DistCenter distCenter, boolean cleanMap, Log log)
    {
        Map<String, DistCenterItem> lookup = new HashMap<>();

        DistCenterItem existingItem;

        for (DistCenterItem distCenterItem : distCenterItemSetWithDistCenter(distCenter)) {

            if((existingItem = lookup.get(distCenterItem.getKey())) != null) {
                log.error(String.format("Duplicate Order Guide ZYKey (%s: %s]. Using [%s: %s]", distCenterItem.getKey(), distCenterItem.getItemDescription(), existingItem.getKey(), existingItem.getItemDescription()));

                if (cleanMap) {
                    DistCenterItemManager.delete(distCenterItem);
                    log.error("  (removed)");
                }
            }
            else {
                lookup.put(distCenterItem.getKey(), distCenterItem);
            }
        }

        return lookup;
    }

    /**
     * Emails and phone numbers are stored as newline-joined strings, so ["a", "b"] becomes "a\nb"
     * and a null list becomes "". The cutoff times are replaced inside the same transaction as the
     * header fields.
     */
    private static void updateDistCenter(Context context, com.bridabex.subtemp.realm.pojos.DistCenter result, DistCentersItem distCentersItem) {

        ZYLog.log("  updating DC from JSON...");

        final String name = distCentersItem.getName();
        final String timeZone = distCentersItem.getTimeZone();
        final List<String> email = distCentersItem.getEmails();
        final List<String> phone = distCentersItem.getPhoneNumbers();
        String emails = "";
        String phones = "";
        if (email != null)
            emails = TextUtils.join("\n", email);
        if (phone != null)
            phones = TextUtils.join("\n", phone);

        final String newEmails = emails;
        final String newPhones = phones;

        RealmService.getInstance().update(realm -> {
            result.setName(name);
            result.setTimeZone(timeZone);
            result.setEmails(newEmails);
            result.setPhoneNumbers(newPhones);

            updateAllCutoffTimesWithDistCenter(result, distCentersItem.getCutOffTimes());
        });

    }

    /**
     * Carries state for one item sync. itemsByKey starts as the dist center's items keyed by
     * product key; each upserted item is removed from it, and what remains afterwards is deleted.
     */
    private static class ItemUpdateContext {
        public Map<String, DistCenterItem> itemsByKey = new HashMap<>();
        public boolean customPricing;
        public DistCenter distCenter;
        public Log log;

        /**
         * Holds the failure of the most recently processed item, or null if it succeeded.
         */
        public com.bridabex.subtemp.utilities.Error lastError;


        public ItemUpdateContext(Context context, DistCenter dist, boolean custom, Log logger) {
            distCenter = dist;
            customPricing = custom;
            log = logger;
            // Passing cleanMap true deletes duplicate-key items up front, so each key maps to
            // exactly one stored item before the upserts begin.
            itemsByKey = DistCenterManager.distCenterItemLookupWithDistCenter(context, dist, true, log);
        }

        /**
         * Meant to run only after every JSON item has been processed; each remaining entry had no
         * match in the incoming data and is deleted.
         */
        public void removeDistCenterItemsInLookup(Context context) {
            if (itemsByKey.size() != 0) {
                for (DistCenterItem item : itemsByKey.values()) {
                    log.warning("DC: %s: removing item: %s - %s", distCenter.getKey(), item.getKey(), item.getItemDescription());
                    DistCenterItemManager.delete(item);
                }
            }
        }
    }
    
    /**
     * A plain holder with public fields and no behavior.
     */
    public static class DCItem {
        public int id;
        public String key;
        public String name;
        public boolean primary;
    }

}
