/*
 * Holds the fixed names used for configuration sheets, sources, unit systems and keys, along with
 * static helpers that read and write ConfigurationEntity records in Realm. A configuration is
 * stored under a string key, which is often built as "<sheet code>_<sheet name>". Its data is a
 * JSON string that configDictFromConfiguration parses back into a JSONObject. The two update
 * methods both find the record by key, keep its id or make a new one, and write the fields inside
 * a RealmService transaction. They then read the record again by id and return it.
 * resetConfigsForStore clears the configuration fields and tokens that a Store keeps, and deletes
 * that store's StoreConfiguration rows, all in one transaction.
 */
package com.bridabex.subtemp.loadconfiguration.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.database.manager.ConfigurationEntityManager;
import com.bridabex.subtemp.database.manager.StoreConfigurationManager;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreConfiguration;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.JSONHelper;
import com.bridabex.subtemp.utilities.Log;
import com.bridabex.subtemp.utilities.SubwayLog;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import io.realm.RealmResults;
import java.util.UUID;

import org.json.JSONObject;

public class SIConfigCommon {

    public static final String SIZYContainersSheetName = "ZY_Containers";

    public static final String SIConfigFileTypeMaster = "master";
    public static final String SIConfigFileTypeStore = "store";
    public static final String SIConfigFileTypeSubShopProduct = "subShopProduct";
    public static final String SIConfigFileTypeSubShopUOM = "subShopUOM";
    public static final String SIConfigFileTypeDistCenter = "dc";

    public static final String SIZYSharedOrderGuideName = "DISTShared";

    public static final String SIUOMSystemUS = "US";
    public static final String SIUOMSystemMetric = "Metric";
    public static final String SIUOMSystemImperial = "Imperial";

    public static final String SIConfigSourceCloud = "Cloud";
    public static final String SIConfigSourceSheet = "Sheet";
    public static final String SIConfigSourceService = "Service";
    public static final String SIConfigSourceCopy = "Copy";


    /**
     * These sheet codes are the prefixes that configKeyForSheetCode puts in front of sheet names.
     */
    public static final String SISheetCodeBridaBex = "ZY";
    public static final String SISheetCodeSubShop = "SubShop";
    public static final String SISheetCodeDC = "DC";

    public static final String SIZYztCategoriesSheetName = "ZY_ztCategories";
    public static final String SIZYUOMConversionsSheetName = "ZY_UOMConversions";
    public static final String SIZYztItemsSheetName = "ZY_ztItems";
    public static final String SIZYztSchedulesSheetName = "ZY_ztSchedules";
    public static final String SIZYztProgramsSheetName = "ZY_ztWorkflows";
    public static final String SIZYLocalizableStringsSheetName = "ZY_LocalizableStrings";
    public static final String SIZYAppSettingsSheetName = "ZY_AppSettings";
    public static final String SIZYztRecognitionLabelsSheetName = "ZY_ztImageRecognitionLabels";
    public static final String SIZYCategoriesSheetName = "ZY_Categories";
    public static final String SIZYStoresSheetName = "ZY_Stores";
    public static final String SIZYztTypes = "ZY_ztTypes";
    public static final String SIZYInventoryItemsSheetName = "ZY_InventoryItems";
    public static final String SIZYProductsSheetName = "ZY_Products";
    public static final String SIZYIngredientsSheetName = "ZY_Ingredients";
    public static final String SIZYLocationsSheetName = "ZY_Locations";
    public static final String SIZYPluralsSheetName = "ZY_Plurals";
    public static final String SISubShopUnitsOfMeasureSheetName = "SS_UnitsOfMeasure";
    public static final String SIZYContextHelpSheetName = "ZY_ContextHelp";

    public static final String SIZYVendorsSheetName = "ZY_Vendors";
    public static final String SIZYBarcodesSheetName = "ZY_Barcodes";
    public static final String SIZYReleaseNotesSheetName = "ZY_ztReleaseNotesAndroid";


    public static final String SIStorePOSConfigSubventoryKey = "Subventory";
    public static final String SIStorePOSConfigInventoryItemsKey = "InventoryItems";
    public static final String SIStorePOSConfigProductLocationsKey = "ProductLocations";
    public static final String SIStorePOSConfigDistributorsKey = "Distributors";

    /**
     * The default unit system is an alias of the US constant, and the primary distribution-centre
     * code is an alias of "DC".
     */
    public static final String SIUOMSystemDefault = SIUOMSystemUS;
    public static final String SIPrimaryDistCenterCode = SISheetCodeDC;

    public static final String SISheetCodeSubEx = "SubEx";
    public static final String SISheetCodeDCExtended = "DCX";

    /**
     * Each name here is the "SubEx" code plus a suffix, so this one evaluates to
     * "SubEx_InventoryItems".
     */
    public static final String SISubExInventoryItemsSheetName = SISheetCodeSubEx+"_InventoryItems";
    public static final String SISubExStockLocationsSheetName = SISheetCodeSubEx+"_StockLocations";
    public static final String SISubExIngredientsSheetName = SISheetCodeSubEx+"_Ingredients";
    public static final String SISubExStandardUOMsSheetName = SISheetCodeSubEx+"_StandardUOMs";
    public static final String SISubExPackUOMsSheetName = SISheetCodeSubEx+"_PackUOMs";
    public static final String SISubExPackDescriptionsSheetName = SISheetCodeSubEx+"_PackDescriptions";
    public static final String SISubExDeliveryUnitsSheetName = SISheetCodeSubEx+"_DeliveryUnits";
    public static final String SISubExWISRCategoriesSheetName = SISheetCodeSubEx+"_WISRCategories";
    public static final String SISubExWISRSubCategoriesSheetName = SISheetCodeSubEx+"_WISRSubCategories";
    public static final String SISubExStatusSheetName = SISheetCodeSubEx+"_Status";
    public static final String SISubShopUOMSheetNamePrefix = "SS_UOM";
    public static final String SIZYProductByLocationSheetName = "ZY_ProductByLocation";

    public static final String EquipmentsSheetName = "ztItems";

    public static final String SIZYHelpSheetName = "ZY_ztHelp";

    public static final String SIDefaultNotificationTypesSheetName = "ZY_DefaultNotificationTypes";
    public static final String SINotificationTypesSheetName = "ZY_ztNotificationTypes";

    public static final String ValidRangesSheetName = "valid_ranges";


    /**
     * Joins the code and the name with an underscore. The code "ZY" and the sheet name
     * "ZY_ztCategories" give "ZY_ZY_ztCategories", because the sheet name already carries its own
     * prefix.
     */
    public static String configKeyForSheetCode(String sheetCode, String sheetName) {
        return String.format("%s_%s", sheetCode, sheetName);
    }

    public static String configKeyForSubwayPOSMaster() {
        return "SubwayPOSMaster";
    }

    public static String configKeyForSubShopMaster() {
        return "SubShopMaster";
    }

    public static String configKeyForZTCategories() {
        return configKeyForSheetCode(SISheetCodeBridaBex, SIZYztCategoriesSheetName);
    }

    public static String configKeyForZTPrograms() {
        return configKeyForSheetCode(SISheetCodeBridaBex, SIZYztProgramsSheetName);
    }

    public static String configKeyForZTSchedules() {
        return configKeyForSheetCode(SISheetCodeBridaBex, SIZYztSchedulesSheetName);
    }


    /**
     * Looks up only by the "key" attribute. A key that is not stored gives null when
     * findFirstByAttribute does, which configDictFromConfiguration then passes straight through.
     */
    public static ConfigurationEntity configurationWithKey(String configKey) {

        return ConfigurationEntityManager.findFirstByAttribute("key", configKey);
    }

    @Nullable
    public static JSONObject configDictFromConfiguration(@Nullable ConfigurationEntity configuration, Log log) {

        // A null configuration returns null without logging. That lets callers chain
        // configurationWithKey straight into this method.
        if (configuration == null) {
            return null;
        }

        // A configuration with no key fails the assertion before anything is parsed.
        Utilities.Assert(configuration.getKey() != null, "Configuration should have a key and to be loaded correctly");

        SubwayLog.e("loading dictionary for local configuration: key=%s", configuration.getKey());

        JSONObject returnObject = null;
        JSONObject dic = null;


        // Returns null in two cases: the data string is missing, or JSONHelper cannot parse it.
        // Each case is logged only when a log is supplied, so passing null skips logging quietly.
        if (configuration.getData() != null) {

            dic = JSONHelper.objectFromJSONString(configuration.getData());

            if (dic == null) {

                if (log != null) {
                    log.logError("%s", "JsonObject is null");
                }
            } else {

                returnObject = dic;
            }

        } else if (log != null) {

            log.log("Configuration data missing! key: %s", configuration.getKey());
        }

        return returnObject;
    }


    /**
     * Builds "SS_UOM_<system>" and adds "_<region>" only when the store has a non-blank region. If
     * the system is "Metric" and the region is " UK ", the result is "SS_UOM_Metric_UK". The
     * region is trimmed and the system string is used as returned.
     */
    public static String uomSheetNameForStore(Store store) {

        com.bridabex.subtemp.utilities.StringBuilder sheetName = new com.bridabex.subtemp.utilities.StringBuilder();

        sheetName.appendString(SISubShopUOMSheetNamePrefix);
        sheetName.appendString("_");
        sheetName.appendString(EntityManager.uomSystemForStore(store));

        if (store.getUomRegion() != null && !store.getUomRegion().trim().isEmpty()) {

            sheetName.appendString("_");
            sheetName.appendString(store.getUomRegion().trim());
        }

        return sheetName.toString();
    }


    /**
     * All the clears and the deletion run in one transaction. The store's master,
     * distribution-centre, POS, product and UOM settings, and their tokens, are set to null
     * together with every StoreConfiguration whose store.id equals this store's id narrowed to
     * int.
     */
    public static void resetConfigsForStore(final Store dbStore) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                dbStore.setMasterConfig(null);
                dbStore.setMasterConfigToken(null);
                dbStore.setDistCenterConfigTokens(null);
                dbStore.setPosConfig(null);
                dbStore.setPosConfigToken(null);
                dbStore.setProductConfig(null);
                dbStore.setProductConfigToken(null);
                dbStore.setUomConfig(null);
                dbStore.setUomConfigToken(null);
                RealmResults<StoreConfiguration> configurations = RealmService.getInstance().findAll("store.id", ((int) dbStore.getId()), StoreConfiguration.class);
                StoreConfigurationManager.remove(configurations);
            }
        });
    }

    /**
     * Upserts by key. A record that already exists keeps its id and key and has every other field
     * overwritten. Otherwise a record is created with a new id. The context parameter is not used
     * by the shown body.
     */
    public static ConfigurationEntity updateLocalConfigurationWithKey(Context context, final String configKey, final String configName,
                                                                      final String configSubType, final String source, final String configData,
                                                                      final String updateToken) {

        Utilities.Assert(configKey != null, "A configuration key is required when updating a local configuration");
        Utilities.Assert(configData != null, "Configuration data is required when updating a local configuration");
        Utilities.Assert(updateToken != null, "An updateToken is required when updating a local configuration");

        // The length is measured once, outside the transaction, so the logged value and the stored
        // dataLength are the same number. It counts the string's chars.
        final int configDataLength = configData.length();

        ZYLog.log("  configData.length: %d bytes", configDataLength);


        // Check if a configuration with this key exists and update it with the new values. Otherwise, create it.

        final ConfigurationEntity configuration;
        int id;
        // The lookup runs before the transaction starts, and its result decides inside the
        // transaction whether to create or reuse. So two callers updating the same new key at once
        // could each see null.
        ConfigurationEntity entity = ConfigurationEntityManager.findFirstByAttribute("key", configKey);
        if (entity == null) {
            // A new id is the int hashCode of a random UUID string. It is fixed here so the
            // closure below and the later findNoCopy use the same value.
            id = UUID.randomUUID().toString().hashCode();
        } else {
            id = entity.getId();
        }
        final int finalID = id;
        final ConfigurationEntity configurationEntity = entity;
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                ConfigurationEntity configuration;
                if (configurationEntity == null) {
                    // The primary key is given when the record is created, and the key is set only
                    // on creation. After that only the fields below change on an existing record.
                    configuration = RealmService.getInstance().createObject(ConfigurationEntity.class, finalID);
                    configuration.setKey(configKey);
                } else {
                    configuration = configurationEntity;
                }

                configuration.setName(configName);
                configuration.setType(configSubType);
                configuration.setUpdateToken(updateToken);
                configuration.setData(configData);
                configuration.setDataLength(configDataLength);
                // lastLoaded records the time of this write, and loadedFrom records the source
                // that the caller passed.
                configuration.setLastLoaded(new Date());
                configuration.setLoadedFrom(source);
            }
        });

        // Reads the record again by id after the transaction finishes rather than returning the
        // reference used inside it. This gives a result whether the record was just created or
        // already existed.
        configuration = RealmService.getInstance().findNoCopy("id", finalID, ConfigurationEntity.class);
        return configuration;
    }

    /**
     * Copies sourceConfig into the record stored under altConfigKey, creating it if needed. The
     * ids are set up the same way as in updateLocalConfigurationWithKey.
     */
    public static ConfigurationEntity updateAlternateConfigurationWithKey(Context context, final String altConfigKey,
                                                                          final ConfigurationEntity sourceConfig) {
        ConfigurationEntity entity = ConfigurationEntityManager.findFirstByAttribute("key", altConfigKey);
        int id;
        if (entity == null) {
            // When the alternate key does not exist yet, a fresh id is drawn. The copy therefore
            // never shares the source record's id.
            id = UUID.randomUUID().toString().hashCode();
        } else {
            id = entity.getId();
        }
        final int finalID = id;
        final ConfigurationEntity configurationEntity = entity;
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                ConfigurationEntity configuration;
                if (configurationEntity == null) {
                    configuration = RealmService.getInstance().createObject(ConfigurationEntity.class, finalID);
                    configuration.setKey(altConfigKey);
                } else {
                    configuration = configurationEntity;
                }
                // Every data field is copied from the source, including its lastLoaded time, so
                // the copy keeps the source's load time rather than the time of copying. Only
                // loadedFrom is changed, to "Copy", to mark where it came from.
                configuration.setName(sourceConfig.getName());
                configuration.setType(sourceConfig.getType());
                configuration.setUpdateToken(sourceConfig.getUpdateToken());
                configuration.setData(sourceConfig.getData());
                configuration.setDataLength(sourceConfig.getDataLength());
                configuration.setLastLoaded(sourceConfig.getLastLoaded());
                configuration.setLoadedFrom(SIConfigSourceCopy);
            }
        });

        // The copy is found by id, so the caller gets the stored record whether it was created or
        // updated.
        return RealmService.getInstance().findNoCopy("id", finalID, ConfigurationEntity.class);
    }


}
