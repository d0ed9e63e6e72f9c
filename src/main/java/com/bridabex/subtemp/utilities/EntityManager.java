/*
 * Static helpers over the Realm-stored store configuration. They track the current store through a
 * single Settings record and publish each change to subscribers. They map POS software strings and
 * unit-of-measure systems to fixed values, create or reuse units of measure and product measures,
 * and delete a store's configuration. Every create helper writes inside RealmService.update and
 * hands the new object out through a static field that the transaction body assigns. Store changes
 * flow from setCurrentStore or removeCurrentStoreInContext into the Settings record and then into
 * currentStoreSubject, so getCurrentStoreObservable subscribers see each switch.
 */
package com.bridabex.subtemp.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.feedbacktree.flow.utils.Optional;
import com.feedbacktree.flow.utils.OptionalKt;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.database.manager.ProductManager;
import com.bridabex.subtemp.database.manager.SettingsManager;
import com.bridabex.subtemp.database.manager.StoreManager;
import com.bridabex.subtemp.database.manager.UnitOfMeasureManager;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.ActionBranch;
import com.bridabex.subtemp.realm.pojos.AllowedMeasures;
import com.bridabex.subtemp.realm.pojos.Barcode;
import com.bridabex.subtemp.realm.pojos.BarcodeProductMeasure;
import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.realm.pojos.Container;
import com.bridabex.subtemp.realm.pojos.DynamicMeasureInfo;
import com.bridabex.subtemp.realm.pojos.Location;
import com.bridabex.subtemp.realm.pojos.LocationItem;
import com.bridabex.subtemp.realm.pojos.MonitoringDevice;
import com.bridabex.subtemp.realm.pojos.Plural;
import com.bridabex.subtemp.realm.pojos.Product;
import com.bridabex.subtemp.realm.pojos.ProductAltInfo;
import com.bridabex.subtemp.realm.pojos.ProductMeasure;
import com.bridabex.subtemp.realm.pojos.ProductVendorInfo;
import com.bridabex.subtemp.realm.pojos.ProgramItem;
import com.bridabex.subtemp.realm.pojos.Settings;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.UOMConversion;
import com.bridabex.subtemp.realm.pojos.UnitOfMeasure;
import com.bridabex.subtemp.realm.pojos.Vendor;
import com.bridabex.subtemp.services.Diagnostics;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class EntityManager {
    public static final String DemoModeStoreNumber = "99999";
    public static final String DemoModeAccessCodeDefault = "808209";

    public static final String SIProductMeasureTypeCase = "case";
    public static final String SIProductMeasureTypeInner = "inner";
    public static final String SIProductMeasureTypeLoose = "loose";
    public static final String SIProductMeasureTypeOther = "other";

    /**
     * findProductMeasureForProduct treats this key, in any case, as SIProductMeasureTypeInner
     * before it searches.
     */
    public static final String SIProductMeasureTypeAltPack = "pack";

    public static final String SIStorePOSSoftwareSubShop2000       = "Subshop2000";
    public static final String SIStorePOSSoftwareSubShop2000Alt    = "SubShop/2000";
    public static final String SIStorePOSSoftwareSubwayPOS         = "SubwayPOS";

    /**
     * These single-letter type codes are the keys of the map built by
     * subShopGenericUOMNameLookupForStore.
     */
    public static final String SISubShopUOMTypeWeight = "w";
    public static final String SISubShopUOMTypeVolume = "l";
    public static final String SISubShopUOMTypeUnit = "c";
    public static final String SIGenericUOMBaseMetricVolume = "milliliter";
    public static final String SIGenericUOMBaseMetricWeight = "gram";
    public static final String SIGenericUOMBaseUSWeight = "ounce";
    public static final String SIGenericUOMBaseUSVolume = "fluid ounce";
    public static final String SIGenericUOMBaseUnit = "each";

    public enum SIProductSelectionType {
        SIProductSelectionTypeNone,
        SIProductSelectionTypeExistingProduct,
        SIProductSelectionTypeNewWithDescription,
        SIProductSelectionTypeUnknown
    }

    public static class SIProductMeasureGroup {
        public ProductMeasure caseMeasure;
        public int caseMeasureId;
        public ProductMeasure innerMeasure;
        public int innerMeasureId;
        public ProductMeasure looseMeasure;
        public int looseMeasureId;
        public ProductMeasure otherMeasure;
        public int otherMeasureId;

        /**
         * Only the case, inner and loose measures are checked; otherMeasure and the id fields play
         * no part, so a group without an other measure still counts as complete.
         */
        public boolean hasAllStandardMeasures() {
            if (caseMeasure != null && innerMeasure != null && looseMeasure != null) {
                return true;
            } else {
                return false;
            }
        }

    }

    public enum SIPOSSoftware {
        SIPOSSoftwareSubwayPOS,
        SIPOSSoftwareSubShop2000,
        SIPOSSoftwareOther
    }

    // POS Software
    public static class SIStorePOSSoftware {
        public String key;
        public String displayName;

        /**
         * Compares keys exactly and returns the first match in list order, or null when nothing
         * matches; every entry reached must have a non-null key, because equals is called on it.
         */
        static public SIStorePOSSoftware findFirstByKey(List<SIStorePOSSoftware> softwareList, String targetKey) {
            for (SIStorePOSSoftware software : softwareList) {
                if (software.key.equals(targetKey)) {
                    return software;
                }
            }
            return null;
        }

        public static SIStorePOSSoftware storePOSSoftwareWithKey(String key, String displayName) {
            SIStorePOSSoftware posSoftware = new SIStorePOSSoftware();
            posSoftware.key = key;
            posSoftware.displayName = displayName;
            return posSoftware;
        }
    }

    /**
     * Builds a new two-entry array on each call. Only the primary SubShop2000 key appears here,
     * but posSoftwareFromString still accepts the alternate spelling.
     */
    public static SIStorePOSSoftware[] posSoftware() {
        return new SIStorePOSSoftware[]{
                SIStorePOSSoftware.storePOSSoftwareWithKey(SIStorePOSSoftwareSubShop2000, "SubShop/2000™"),
                SIStorePOSSoftware.storePOSSoftwareWithKey(SIStorePOSSoftwareSubwayPOS, "SubwayPOS®")
        };
    }

    /**
     * True if the store is using SubwayPOS (or any unknown POS)
     *
     * @return true or false
     */
    public static boolean isSubwayPOSStore(Store store) {
        // A store with no POS value falls through posSoftwareFromStore as "" and becomes Other, so
        // this returns true for it as well.
        final SIPOSSoftware posSoftware = posSoftwareFromStore(store);
        return posSoftware == SIPOSSoftware.SIPOSSoftwareSubwayPOS || posSoftware == SIPOSSoftware.SIPOSSoftwareOther;
    }

    /**
     * Return the type of POS software used for the store.  If unknown, return 'Other'
     *
     * @return SIPOSSoftware enum representing the POS software for the store
     */
    public static SIPOSSoftware posSoftwareFromStore(Store store) {
        // Starting from "" rather than null keeps posSoftwareFromString from being handed null,
        // which it calls equals on directly.
        String software = "";
        if (store.getPosSoftware() != null) {
            software = store.getPosSoftware();
        }
        return posSoftwareFromString(software);
    }

    /**
     * Matching is exact and case-sensitive: "SubShop/2000" maps to SubShop2000, but "subshop2000"
     * maps to Other. The argument must not be null.
     */
    public static SIPOSSoftware posSoftwareFromString(String string) {
        SIPOSSoftware result;
        if (string.equals(SIStorePOSSoftwareSubwayPOS)) {
            result = SIPOSSoftware.SIPOSSoftwareSubwayPOS;
        } else if (string.equals(SIStorePOSSoftwareSubShop2000) || string.equals(SIStorePOSSoftwareSubShop2000Alt)) {
            result = SIPOSSoftware.SIPOSSoftwareSubShop2000;
        } else {
            // if we don't recognize what kind of POS this is, default to Other
            result = SIPOSSoftware.SIPOSSoftwareOther;
        }

        return result;
    }

    // Maps each SubShop UOM type to a generic UOM name, based on the store's UOM system
    public static Map<String, String> subShopGenericUOMNameLookupForStore(Store store) {
        String uomSystem = uomSystemForStore(store);
        Map<String, String> result = new HashMap<>();

        // Any value other than "Metric" in any case, including the "US" default from
        // uomSystemForStore, gets the US names. For example, a store set to "metric" maps "w" to
        // "gram", and one with no system maps "w" to "ounce".
        if (uomSystem.equalsIgnoreCase("Metric")) {
            result.put(SISubShopUOMTypeWeight, SIGenericUOMBaseMetricWeight);
            result.put(SISubShopUOMTypeVolume, SIGenericUOMBaseMetricVolume);
            result.put(SISubShopUOMTypeUnit, SIGenericUOMBaseUnit);
        } else {
            result.put(SISubShopUOMTypeWeight, SIGenericUOMBaseUSWeight);
            result.put(SISubShopUOMTypeVolume, SIGenericUOMBaseUSVolume);
            result.put(SISubShopUOMTypeUnit, SIGenericUOMBaseUnit);
        }

        return result;
    }


    /**
     * The key joins the lowercased description, in the device's default locale, with the factor as
     * formatted by Utilities.formatNumber. For example, "Case" with factor 12 becomes "case_"
     * followed by the formatted 12. Equal descriptions and factors therefore always produce equal
     * keys.
     */
    public static String uomKeyFromConvFactor(double conversionFactor, String description) {
        return String.format("%s_%s", description.toLowerCase(Locale.getDefault()),
                Utilities.getUtilities().formatNumber(conversionFactor));
    }

    // If we've already made a UOM with the correct conversion factor, reuse it instead of adding another one.
    public static UnitOfMeasure unitOfMeasureForStore(Store store, UnitOfMeasure targetUom, double newConvFactor) {

        String uomKey = uomKeyFromConvFactor(newConvFactor, targetUom.getDesc());

        Realm realm = RealmService.getmRealm();
        // Reuse is scoped to one store: the same key under another store does not match.
        UnitOfMeasure uom = realm.where(UnitOfMeasure.class).equalTo("store.id", store.getId()).equalTo("key", uomKey).findFirst();

        if (uom == null) {
            // A new unit stores the computed key as both its key and its short description, and
            // takes its description and UOMConversion from the target unit.
            uom = EntityManager.addUnitOfMeasureForStore(store, uomKey, targetUom.getDesc(), uomKey, newConvFactor, targetUom.getUomConversion());
        }
        return uom;
    }

    /**
     * Gives how many component units fit in this measure. For example, a case with convFactor 24
     * over an inner with convFactor 6 gives 4. A measure without a component yields NaN rather
     * than a number.
     */
    public static double conversionFactorForComponentOfProductMeasure(ProductMeasure productMeasure) {
        double result;
        final ProductMeasure componentMeasure = productMeasure.getComponentMeasure();
        if (componentMeasure != null) {
            result = productMeasure.getUnitOfMeasure().getConvFactor() / componentMeasure.getUnitOfMeasure().getConvFactor();
        } else {
            result = Double.NaN;
        }
        return result;
    }

    public static String uomSystemForStore(Store store) {
        final String uomSystem = store.getUomSystem();
        // Both null and "" fall back to "US".
        return TextUtils.isEmpty(uomSystem) ? "US" : uomSystem;
    }

    /**
     * A PublishSubject keeps no current value, so late subscribers would miss earlier stores
     * unless getCurrentStoreObservable prepends one.
     */
    private static final PublishSubject<Optional<Store>> currentStoreSubject = PublishSubject.create();

    public static Observable<Optional<Store>> getCurrentStoreObservable() {
        // startWith receives currentStore() when this method is called, not when someone
        // subscribes. Each returned observable therefore opens with the store as of its creation,
        // followed by every later change sent by setCurrentStore or removeCurrentStoreInContext.
        return currentStoreSubject.startWith(OptionalKt.getAsOptional(currentStore()));
    }

    /**
     * Static holders that take the object created inside a transaction body back out to the
     * caller, since the anonymous class cannot assign a local variable.
     */
    private static UnitOfMeasure uom;
    private static UnitOfMeasure unitOfMeasure;
    public static UnitOfMeasure addUnitOfMeasureForStore(final Store store, final String key, final String desc, final String shortDesc, final double convFactor, final UOMConversion uomConversion) {
        // Clearing the holder first means the return value can only be what this call's
        // transaction body created; if the body never runs, null is returned.
        unitOfMeasure = null;
        // The id is the int hashCode of a random UUID string, not a sequence value.
        final int id = UUID.randomUUID().toString().hashCode();
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                unitOfMeasure = RealmService.getInstance().createObject(UnitOfMeasure.class, id);
                unitOfMeasure.setStore(store);
                unitOfMeasure.setKey(key);
                unitOfMeasure.setDesc(desc);
                unitOfMeasure.setShortDesc(shortDesc);
                unitOfMeasure.setConvFactor(convFactor);
                // uomConversion must be non-null, because its type and factor are read here.
                unitOfMeasure.setType(uomConversion.getType());
                // The base factor scales this unit's factor by the conversion's factor. For
                // example, a convFactor of 12 with a conversion factor of 0.5 stores 6.
                unitOfMeasure.setBaseConvFactor(convFactor * uomConversion.getFactor());
                unitOfMeasure.setUomConversion(uomConversion) ;
            }
        });
        return unitOfMeasure ;
    }

    private static DynamicMeasureInfo dynamicMeasureInfo;
    public static DynamicMeasureInfo makeDynamicMeasureInfoWithSourceMeasureCount(final double sourceMeasureCount, final String sourceMeasureName, final double targetMeasureCount, final String targetMeasureName) {
        final int id = UUID.randomUUID().toString().hashCode();
        // Cleared for the same reason as unitOfMeasure in addUnitOfMeasureForStore, so a body that
        // never runs yields null.
        dynamicMeasureInfo = null;
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                dynamicMeasureInfo = RealmService.getInstance().createObject(DynamicMeasureInfo.class, id);
                dynamicMeasureInfo.setSourceMeasureCount(sourceMeasureCount);
                dynamicMeasureInfo.setSourceMeasureName(sourceMeasureName);
                dynamicMeasureInfo.setTargetMeasureCount(targetMeasureCount);
                dynamicMeasureInfo.setTargetMeasureName(targetMeasureName);
            }
        });
        return dynamicMeasureInfo ;
    }

    // shortDesc is not stored on dynamic units of measure
    private static UnitOfMeasure makeDynamicUnitOfMeasureWithStore(final Store store, final String key, final String desc, String shortDesc, final String type, final double convFactor) {
        final int id = UUID.randomUUID().toString().hashCode();
        uom = null;
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                uom = RealmService.getInstance().createObject(UnitOfMeasure.class, id);
                uom.setStore(store);
                uom.setKey(key);
                uom.setDesc(desc);
                uom.setType(type);
                uom.setConvFactor(convFactor);
                // Unlike addUnitOfMeasureForStore, this sets no UOMConversion and no base factor.
                // The dynamic flag is what lets updateOtherProductMeasureUsingDynamicMeasureInfo
                // delete the unit once it is replaced.
                uom.setIsDynamic(true);
            }
        });
        return uom ;
    }

    private static void setUserNameAndMetadataWithStore(Context context, Store store) {
        // "NONE" stays in place for a null store or an empty number or POS value, so diagnostics
        // always receive a non-empty name and metadata.
        String userName = "NONE";
        String metadata = "NONE";

        if (store != null) {
            if (!TextUtils.isEmpty(store.getNumber())) {
                userName  = store.getNumber();
            }
            if (!TextUtils.isEmpty(store.getPosSoftware())) {
                metadata = store.getPosSoftware();
            }
        }

        Diagnostics.leaveBreadcrumb("CURRENT STORE: %s", userName);
        Diagnostics.setUserNameAndMetadataWithStoreNumber(context, userName, metadata);
    }



    /**
     * The key of the single Settings record that holds the current store; defaultSettingsInContext
     * looks it up and creates it on first use.
     */
    static String DefaultSettingsKey = "DEFAULT";
    public static Store currentStore(Context context) {
        Settings settings = defaultSettingsInContext();
        // Returns null after removeCurrentStoreInContext or before any store has been set.
        return settings.getCurrentStore() ;
    }

    public static Store currentStore() {
        Context context = SubWayApplication.getAppContext();
        return currentStore(context);
    }

    public static String currentStoreNumberForDisplay(Context context) {
        return storeNumberForDisplay(context, currentStore());
    }

    /**
     * A demo store always shows the localized demo label. Any other store shows its display name
     * only while the user is signed on, and otherwise shows "". A null store also gives "".
     */
    public static String storeNumberForDisplay(Context context, Store store) {
        String result = "";
        if (store != null) {
            if (StoreManager.INSTANCE.isDemoStore(store)) {
                result = context.getString(R.string.demo_mode);
            } else if (UserDefaultsHelper.getInstance(context).isSignedOn()) {
                result = store.getDisplayName();
            }
        }
        return result;
    }

    public static void setCurrentStore(Context context, final Store store) {
        final Settings settings = defaultSettingsInContext();
        // store must be non-null, since its number is read before anything is written.
        Diagnostics.leaveBreadcrumb("EntityManager.setCurrentStore:" + store.getNumber());

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // Saved before the demo flag, diagnostics and emission below, so any code they
                // trigger that reads currentStore() sees the new store.
                settings.setCurrentStore(store);
            }
        });
        UserDefaultsHelper.getInstance(context).setDemoMode(context, StoreManager.INSTANCE.isDemoStore(store));
        setUserNameAndMetadataWithStore(context, store);
        // Emitted last, so subscribers are notified only after the Settings record and the demo
        // flag already reflect the new store.
        currentStoreSubject.onNext(new Optional.Some<>(store));
    }
    private static Settings defaultSettingsInContext() {
        // A record that already exists is returned as is, so repeated calls share one Settings
        // object instead of creating duplicates.
        Settings result = SettingsManager.INSTANCE.getSettingsByKey(DefaultSettingsKey);
        if(result != null) {
            return result ;
        }
        final int id = UUID.randomUUID().toString().hashCode();
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                RealmService.getInstance().createObject(Settings.class, id).setKey(DefaultSettingsKey);
            }
        });
        // After the transaction has run, the new record is fetched again by its generated id, and
        // that result is returned.
        result = RealmService.getInstance().findNoCopy("id", id, Settings.class);
        return result ;
    }
    public static void removeCurrentStoreInContext(Context context) {
        Diagnostics.leaveBreadcrumb("removeCurrentStoreInContext");

        final Settings settings = defaultSettingsInContext();
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // Only the link is cleared; the Store object itself stays in the database.
                settings.setCurrentStore(null);
            }
        });
        UserDefaultsHelper.getInstance(context).setStoreNumber(context, null);
        // Subscribers get None, matching the null that currentStore() now returns.
        currentStoreSubject.onNext(new Optional.None<Store>());
    }

    public static boolean altConfigUsedForStore(Store store) {
        if(store!=null) {
            // Presence is judged by non-null alone, so an empty-string code still counts as an
            // alternate configuration.
            return store.getAltDCCode() != null || store.getAltSubShopCode() != null;
        }
        else
            return false;
    }

    public static <T extends RealmModel> void deleteEntitiesForStore(Class<T> entityClass, Store store, Context context) {
        ZYLog.log("Deleting all objects in: " + entityClass.toString());
        // Deletes every object of the class whose store link has this id. Because nothing
        // cascades, child objects survive here, and removeConfigurationForStore removes them
        // afterwards.
        RealmService.getInstance().deleteAllWithoutCascade("store.id", store.getId(), entityClass);
    }

    public static void deleteProgramItemsForStore(Store store) {
        ZYLog.log("Deleting all objects in: " + String.valueOf(ProgramItem.class));
        // Matches through the product's store link, so this has to run while the products still
        // exist.
        RealmService.getmRealm().where(ProgramItem.class).equalTo("product.store.id", store.getId())
                .findAll().deleteAllFromRealm();
    }

    public static void removeConfigurationForStore(final Store store, Context context) {
        // Program items go first because their query reaches the store through product. Once
        // deleteEntitiesForStore has removed the products, that path no longer matches.
        deleteProgramItemsForStore(store);
        deleteEntitiesForStore(Plural.class, store, context);
        deleteEntitiesForStore(Vendor.class, store, context);
        deleteEntitiesForStore(UnitOfMeasure.class, store, context);
        deleteEntitiesForStore(Product.class, store, context);
        deleteEntitiesForStore(Category.class, store, context);
        deleteEntitiesForStore(Location.class, store, context);
        deleteEntitiesForStore(UOMConversion.class, store, context);
        deleteEntitiesForStore(Barcode.class, store, context);

        // Remove objects left without their parent
        ZYLog.log("Deleting objects because of cascade mode");
        // These orphan queries are not limited to this store, so they clear orphans left behind by
        // any store.
        RealmService.getmRealm().where(AllowedMeasures.class).isNull("location").or().isNull("category").findAll()
                .deleteAllFromRealm();
        RealmService.getmRealm().where(BarcodeProductMeasure.class).isNull("barcode").findAll().deleteAllFromRealm();
        RealmService.getmRealm().where(LocationItem.class).isNull("location").findAll().deleteAllFromRealm();
        RealmService.getmRealm().where(ProductAltInfo.class).isNull("product").findAll().deleteAllFromRealm();
        RealmService.getmRealm().where(ProductVendorInfo.class).isNull("product").findAll().deleteAllFromRealm();
        // ActionBranch is matched through workflow.storeId, not through a store link.
        RealmService.getmRealm().where(ActionBranch.class).equalTo("workflow.storeId", store.getId())
                .findAll().deleteAllFromRealm();

        // A measure counts as orphaned once its product is gone; its DynamicMeasureInfo records
        // are deleted first, found through their link to the measure id.
        List<ProductMeasure> productMeasures = RealmService.getInstance().findAll(ProductMeasure.class);
        for (int i = 0; i < productMeasures.size(); i++) {
            ProductMeasure measure = productMeasures.get(i);
            if (measure.getProduct() == null) {
                RealmService.getmRealm().where(DynamicMeasureInfo.class)
                        .equalTo("productMeasure.id", measure.getId()).findAll().deleteAllFromRealm();
                RealmService.getInstance().delete(measure);
            }
        }

        // Walk backwards because containers are deleted along the way
        List<Container> containers = RealmService.getmRealm().where(Container.class).findAll();
        // Before a container without products is deleted, the monitoring devices linked to its
        // uuid are removed.
        for (int i = containers.size() - 1; i >= 0; i--) {
            List<Product> products = containers.get(i).getProducts();
            if (products == null || products.isEmpty()) {
                RealmService.getmRealm().where(MonitoringDevice.class)
                        .equalTo("container.uuid", containers.get(i).getUuid()).findAll().deleteAllFromRealm();
                RealmService.getInstance().delete(containers.get(i));
            }
        }

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // Clearing the config date comes last, after all of the store's configuration has
                // been deleted.
                store.setConfigDate(null);
            }
        });
    }

    public static void logStoresAndInventories() {
        // Writes only the method name to the error log.
        SubwayLog.e("logStoresAndInventories");
    }

    public static ProductMeasure productMeasureForProduct(Product product, String measureName) {

        Realm realm = RealmService.getmRealm();
        // Matches in the database with exact case: the first measure of the product whose name,
        // unit key or type equals measureName. Unlike findProductMeasureForProduct, "pack" gets no
        // special handling.
        ProductMeasure result = realm.where(ProductMeasure.class).equalTo("product.id", product.getId())
                .beginGroup()
                .equalTo("name", measureName)
                .or()
                .equalTo("unitOfMeasure.key", measureName)
                .or()
                .equalTo("type", measureName)
                .endGroup()
                .findFirst();
        return result ;
    }

    public static ProductMeasure makeOtherProductMeasureWithProduct(Product product, DynamicMeasureInfo dynamicMeasureInfo, ProductMeasure sourceMeasure) {
        ProductMeasure otherMeasure = null;
        // The source measure is found through the case-insensitive lookup, so a source name of
        // "pack" resolves to the inner measure.
        ProductMeasure componentMeasure = findProductMeasureForProduct(product, dynamicMeasureInfo.getSourceMeasureName());
        if (componentMeasure != null) {
            // conversion factor is that much of the original amount.  If case's 24 and we want 2. then
            // it's 2/24 or .0833 of the case.  targetMeasureCount is X, so we divide by that.
            double newConversionFactor = (componentMeasure.getUnitOfMeasure().getConvFactor() * dynamicMeasureInfo.getSourceMeasureCount()) / dynamicMeasureInfo.getTargetMeasureCount();
            // The unit is looked up by the component unit's description and the new factor, so
            // products that share both reuse one unit instead of each getting a copy.
            UnitOfMeasure uom = EntityManager.unitOfMeasureForStore(product.getStore(), componentMeasure.getUnitOfMeasure(), newConversionFactor);
            otherMeasure = ProductManager.makeProductMeasureWithProduct(product, ProductManager.ProductMeasureType.Other, dynamicMeasureInfo.getTargetMeasureName(), uom, sourceMeasure, componentMeasure.getExportName(), false);
        }
        // Returns null and creates nothing when the product has no measure matching the source
        // name.
        return otherMeasure ;
    }

    public static ProductMeasure findProductMeasureForProduct(Product product, String key) {
        if (key.equalsIgnoreCase(SIProductMeasureTypeAltPack)) {
            key = SIProductMeasureTypeInner;
        }
        // Each measure is checked against its type, then its name, then its unit key before moving
        // on to the next. The first measure in list order that matches any of the three wins,
        // whichever field matched. Every measure reached must have a unit of measure.
        for (ProductMeasure measure  : product.getMeasures()) {
            if (key.equalsIgnoreCase(measure .getType())) {
                return measure;
            }
            if (key.equalsIgnoreCase(measure .getName())) {
                return measure ;
            }
            if (key.equalsIgnoreCase(measure.getUnitOfMeasure().getKey())) {
                return measure;
            }
        }
        return null;
    }

    public static UOMConversion uomConversionForStore(Context context, Store store, String conversionKey) {
        // Finds the conversion by exact key among the store's conversions only.
        UOMConversion result = RealmService.getInstance().findAll("store.id", store.getId(), UOMConversion.class)
                .where().equalTo("key", conversionKey).findFirst();
        // A conversion with factor 0 and an alias is followed to the alias. For example, key "x"
        // with factor 0 and alias "y" returns the conversion for "y". Chains are followed until a
        // nonzero factor or a missing alias is reached.
        if (result != null && result.getFactor() == 0.0 && result.getAlias() != null) {
            result = uomConversionForStore(context, store, result.getAlias());
        }
        if (result == null) {
            // When an alias is being followed, the key logged is the alias the inner call could
            // not find.
            ZYLog.log("Invalid UOM Conversion for key: %s", conversionKey);
        }
        return result;
    }

    // Strips a leading "*** " marker from the name
    public static String altInfoName(String bindingKey) {
        String result = bindingKey;
        // Once the name starts with the marker, every occurrence of "*** " is removed, not only
        // the leading one. For example, "*** A *** B" becomes "AB".
        if (bindingKey.startsWith("*** ")) {
            result = bindingKey.replace("*** " , "" );
        }
        return result;
    }

    public static boolean updateOtherProductMeasureUsingDynamicMeasureInfo(final ProductMeasure productMeasure, final DynamicMeasureInfo dynamicMeasureInfo) {
        boolean result = true;

        // The measure must have a product, because the product's measures, key and store are all
        // read from it.
        final Product product = productMeasure.getProduct();
        ProductMeasure componentMeasure = findProductMeasureForProduct(product, dynamicMeasureInfo.getSourceMeasureName());
        if (componentMeasure != null) {
            UnitOfMeasure oldUOM = productMeasure.getUnitOfMeasure();
// conversion factor is that much of the original amount.  If case's 24 and we want 2, the it's 2/24 or .0833 of the case.  targetMeasureCount is X, so we divide by that.
            double newConversionFactor = componentMeasure.getUnitOfMeasure().getConvFactor() * dynamicMeasureInfo.getSourceMeasureCount() / (double)dynamicMeasureInfo.getTargetMeasureCount();
            // Every product gets the same "<product key>_other" key, and a new unit is created on
            // every update instead of being reused.
            String newUOMKey = String.format("%s_other" , product.getKey());

            // The new unit takes its type from the component unit; its description is left empty.
            final UnitOfMeasure newUOM = makeDynamicUnitOfMeasureWithStore(product.getStore(), newUOMKey, "", "", componentMeasure.getUnitOfMeasure().getType(), newConversionFactor);

            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    productMeasure.setName(dynamicMeasureInfo.getTargetMeasureName());
                    // The measure is renamed and switched to the new unit in one transaction, so
                    // the old unit is released before any deletion happens.
                    productMeasure.setUnitOfMeasure(newUOM);
                }
            });

            // Only dynamic units are deleted. Non-dynamic units, such as shared ones from
            // unitOfMeasureForStore, may be used by other measures and are kept.
            if (oldUOM != null && oldUOM.isDynamic()) {
                UnitOfMeasureManager.delete(oldUOM);
            }
        } else {
            // With no matching source measure, nothing is changed and false is returned.
            result = false;
        }

        return result;
    }
}
