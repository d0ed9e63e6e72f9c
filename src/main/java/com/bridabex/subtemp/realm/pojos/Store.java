/*
 * Holds one store's record as a Realm object and exposes it to the rest of the app. Most
 * configuration fields carry Gson's @Expose, so a Gson built to honour that annotation serializes
 * them; several related objects are paired with an exposed int id field instead. Child collections
 * such as barcodes, products and vendors are not kept on the object: each getter passes this
 * store's id to RealmService on every call. The realmGet$/realmSet$ methods implement
 * StoreRealmInterface by reading and writing the same fields as the plain accessors, but without
 * the defaults that some plain getters apply.
 */
package com.bridabex.subtemp.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;
import io.realm.StoreRealmInterface;

import java.util.Date;

/**
 * The id field is the Realm primary key, and it is also the only value equals and hashCode look
 * at. Two Store instances with the same id are therefore treated as equal even when every other
 * field differs.
 */
public class Store extends RealmObject implements DeleteRules, StoreRealmInterface {
    //region config values
    @Expose
    @PrimaryKey
    private int id;
    @Expose
    private String number;
    @Expose
    private String country;
    @Expose
    private String market;
    @Expose
    private String daNumber;
    @Expose
    private String distCenterCode; // The default Distribution Center accociated with this Store
    @Expose
    private String distCenterName;
    @Expose
    private String otherDistCenterCodes; // Additional Distribution Center Codes for the Store
    @Expose
    private String altDCCode;
    @Expose
    private String altSubShopCode;
    @Expose
    private String displayName;
    /**
     * Among the plain accessors this field has only a setter; reading it goes through
     * realmGet$distCenterConfigTokens.
     */
    @Expose
    private String distCenterConfigTokens;
    @Expose
    private String address1;
    @Expose
    private String city;
    @Expose
    private String state;
    @Expose
    private String postalCode;
    @Expose
    private String lastName;
    @Expose
    private String firstName;
    @Expose
    private String phone;
    @Expose
    private String timeZone;
    /**
     * The only plain accessor here is setAccessCode; the value is read back through
     * realmGet$accessCode.
     */
    @Expose
    private String accessCode;
    @Expose
    private String masterConfigToken;
    @Expose
    private String posConfigToken;
    @Expose
    private String productConfigToken;
    @Expose
    private String uomConfigToken;
    @Expose
    private String email;
    @Expose
    private String address2;

    /**
     * needsUpdate, needsUpdateOn and needsUpdateReason are written by three separate setters, and
     * no method in this class keeps them consistent with one another.
     */
    @Expose
    private boolean needsUpdate;
    @Expose
    private Date needsUpdateOn;
    @Expose
    private String needsUpdateReason;
    /**
     * configVersion and configUpdate have no plain getters or setters; they are reached only
     * through the realmGet$/realmSet$ pair.
     */
    @Expose
    private String configVersion;
    @Expose
    private String configUpdate;
    /**
     * A double field that is never assigned reads as 0.0, so a store without coordinates reports
     * latitude 0.0 and longitude 0.0 rather than a missing value.
     */
    @Expose
    private double latitude;
    @Expose
    private double longitude;
    @Expose
    private String posSoftware;
    @Expose
    private String uomSystem;
    @Expose
    private String uomRegion;

    @Expose
    private boolean authorized;
    @Expose
    private String includeProductFlags;
    /**
     * This is the store-level fallback that hideProductImageView uses only when the account's own
     * setting is null.
     */
    @Expose
    private boolean hideProductImage;

    @Expose
    private boolean goTemp360Authorized;
    @Expose
    private boolean canChangeSettings;
    //endregion

    private Boolean scheduleCutoffEvents;

    private boolean qualityNetLicensed;

    /**
     * licensedModulesString is public, is not exposed to Gson, and starts as an empty string. A
     * realmSet$licensedModulesString(null) call can still replace that with null.
     */
    public String licensedModulesString = "";

    /**
     * Only the id is exposed, not the nested object. setStoreSettings does not update
     * storeSettings_id, so the reference and the id can drift apart unless the caller writes both.
     * The same split applies to settings, account, orderSettings and the four configuration
     * entities below.
     */
    private StoreSettings storeSettings;
    @Expose
    private int storeSettings_id;

    private Settings settings;
    @Expose
    private int settings_id;


    private Account account;
    @Expose
    private int account_id;

    /**
     * posInfo has no paired id field, so nothing about it is exposed to Gson.
     */
    private POSInfo posInfo;


    @Expose
    private Date configDate;
    /**
     * backupData is reachable only through realmGet$backupData and realmSet$backupData.
     */
    @Expose
    private String backupData;
    /**
     * currentInventory_id has no matching object reference in this class, only the exposed id.
     */
    @Expose
    private int currentInventory_id;
    private OrderSettings orderSettings;
    @Expose
    private int orderSettings_id;
    private ConfigurationEntity masterConfig;
    @Expose
    private int masterConfig_id;
    private ConfigurationEntity posConfig;
    @Expose
    private int posConfig_id;
    private ConfigurationEntity productConfig;
    @Expose
    private int productConfig_id;
    private ConfigurationEntity uomConfig;
    @Expose
    private int uomConfig_id;


    /**
     * eventAlertMinutes is not exposed. A stored 0 is read by getEventAlertMinutes as "use the
     * default", so 0 can never be returned as a real setting.
     */
    private int eventAlertMinutes;

    /**
     * Realm model classes need a public no-argument constructor. Setting displayName to "" here
     * leaves it non-null, and getDisplayName then falls back to the store number until a real name
     * is set.
     */
    public Store() {
        setDisplayName("");
    }

    /**
     * This is double dispatch: the visitor's overload for Store is picked at compile time, so the
     * rules for removing a store live in the DeleteRulesVisitor implementation, not in this class.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    // Convenience Methods for non-realm comparisons ===================================================================

    @Override
    public boolean equals(Object o) {
        // Equality is by id alone; for example, a Store with id 7 equals any other Store with id
        // 7, whether or not it is managed by Realm.
        if (o != null && o instanceof Store) {
            return ((Store) o).getId() == getId();
        } else {
            // Any argument that is not a Store, including null, falls through to the superclass
            // equals.
            return super.equals(o);
        }
    } //============================================================================================

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals; for example, id 7 hashes to 7.
        // Changing the id of a Store that is already in a hash-based collection leaves it under
        // the old bucket, where lookups will not find it.
        return getId();
    } //============================================================================================

    /**
     * May return null; hideProductImageView dereferences this field without a check.
     */
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    } //============================================================================================

    /**
     * The only writer of account_id is realmSet$account_id, and it is independent of the account
     * reference.
     */
    public int getAccount_id() {
        return account_id;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    } //============================================================================================

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    } //============================================================================================

    public String getAltDCCode() {
        return altDCCode;
    } //============================================================================================

    public void setAltDCCode(String altDCCode) {
        this.altDCCode = altDCCode;
    } //============================================================================================

    public String getAltSubShopCode() {
        return altSubShopCode;
    }

    public void setAltSubShopCode(String altSubShopCode) {
        this.altSubShopCode = altSubShopCode;
    } //============================================================================================

    /**
     * Nothing is cached. Each call passes the key path "store.id", this store's id and the Barcode
     * class to RealmService.findAllAndConvert and returns the RealmList it builds. The same
     * pattern is used by the other child-collection getters below, each with its own element
     * class.
     */
    public RealmList<Barcode> getBarcodes() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), Barcode.class);
    } //============================================================================================

    /**
     * Categories come back as a fresh RealmList on every call, looked up by "store.id" and this
     * store's id.
     */
    public RealmList<Category> getCategories() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), Category.class);
    } //============================================================================================

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    } //============================================================================================

    public Date getConfigDate() {
        return configDate;
    }

    public void setConfigDate(Date configDate) {
        this.configDate = configDate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    } //============================================================================================

    /**
     * Only the id of the current inventory is held here; resolving it to an object is left to the
     * caller.
     */
    public int getCurrentInventory_id() {
        return currentInventory_id;
    } //============================================================================================

    /**
     * If displayName is null or empty, the store number is returned instead. For example,
     * displayName "" and number "0042" gives "0042", while displayName "Main" gives "Main". If
     * both are null the result is null. realmGet$displayName skips this fallback and returns the
     * raw field.
     */
    public String getDisplayName() {
        return (displayName != null && !displayName.isEmpty() ? displayName : getNumber());
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    } //============================================================================================

    public String getDistCenterCode() {
        return distCenterCode;
    }

    public void setDistCenterCode(String distCenterCode) {
        this.distCenterCode = distCenterCode;
    } //============================================================================================

    /**
     * StoreConfiguration records are fetched by "store.id" on each call; the token string set by
     * setDistCenterConfigTokens is not used for this lookup.
     */
    public RealmList<StoreConfiguration> getDistCenterConfigs() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), StoreConfiguration.class);
    } //============================================================================================

    public void setDistCenterConfigTokens(String distCenterConfigTokens) {
        this.distCenterConfigTokens = distCenterConfigTokens;
    } //============================================================================================

    public String getDistCenterName() {
        return distCenterName;
    }

    public void setDistCenterName(String distCenterName) {
        this.distCenterName = distCenterName;
    } //============================================================================================

    /**
     * The lookup is by "store.id" like the other child getters, but it uses StoreDistCenter as the
     * element class, distinct from the StoreDCEntity list that getStoreDistCenters returns.
     */
    public RealmList<StoreDistCenter> getDistCenters() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), StoreDistCenter.class);
    } //============================================================================================

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    } //============================================================================================

    /**
     * A stored 0 is read as unset and replaced by 30 minutes; for example, 0 gives 30 and 45 gives
     * 45. Negative values are returned unchanged. realmGet$eventAlertMinutes returns the raw 0.
     */
    public int getEventAlertMinutes() {
        if (eventAlertMinutes == 0) {
            return 30;
        }
        return eventAlertMinutes;
    }

    public void setEventAlertMinutes(int eventAlertMinutes) {
        this.eventAlertMinutes = eventAlertMinutes;
    } //============================================================================================

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    } //============================================================================================

    /**
     * This method checks if the Account belonging to this Store wants a hidden product Image
     * View. If the Store owned by the Account has conflicting value, the Account's is prioritized
     *
     * @return Account's hideProductImage, if not null, else the Store's own hideProductImage
     */
    public boolean hideProductImageView() {
        // The account must be set; with a null account the first dereference throws
        // NullPointerException. isHideProductImage returns a Boolean and is called twice. For
        // example, an account value of false with a store value of true yields false, and an
        // account value of null with a store value of true yields true.
        return account.isHideProductImage() != null ? account.isHideProductImage() : hideProductImage;
    } //============================================================================================

    /**
     * Returns only the store's own flag, ignoring any account override; use hideProductImageView
     * for the combined result.
     */
    public boolean getHideProductImage() {
        return hideProductImage;
    }

    public void setHideProductImage(boolean hideProductImage) {
        this.hideProductImage = hideProductImage;
    }

    /**
     * No plain setter exists for the primary key; only realmSet$id writes it.
     */
    public int getId() {
        return id;
    }

    public String getIncludeProductFlags() {
        return includeProductFlags;
    }

    public void setIncludeProductFlags(String includeProductFlags) {
        this.includeProductFlags = includeProductFlags;
    } //============================================================================================

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    } //============================================================================================

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    } //============================================================================================

    /**
     * Locations are looked up by "store.id" and this store's id on every call, so the returned
     * list reflects the records at the time of the call.
     */
    public RealmList<Location> getLocations() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), Location.class);
    } //============================================================================================

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    } //============================================================================================

    public ConfigurationEntity getMasterConfig() {
        return masterConfig;
    }

    public void setMasterConfig(ConfigurationEntity masterConfig) {
        this.masterConfig = masterConfig;
    } //============================================================================================

    public String getMasterConfigToken() {
        return masterConfigToken;
    }

    public void setMasterConfigToken(String masterConfigToken) {
        this.masterConfigToken = masterConfigToken;
    } //============================================================================================

    public int getMasterConfig_id() {
        return masterConfig_id;
    }

    /**
     * Unlike the other child getters, this one builds a new MeasurementProgramDAO on
     * RealmService.getmRealm() on each call. It reads the id field directly rather than through
     * getId, and it returns RealmResults instead of a RealmList.
     */
    public RealmResults<MeasurementProgram> getMeasurementPrograms() {
        MeasurementProgramDAO dao = new MeasurementProgramDAO(RealmService.getmRealm());
        return dao.getProgramsByStoreId(id);
    } //============================================================================================

    /**
     * market has no plain getter; it is read back through realmGet$market.
     */
    public void setMarket(String market) {
        this.market = market;
    } //============================================================================================

    /**
     * daNumber has no plain getter; it is read back through realmGet$daNumber.
     */
    public void setDaNumber(String daNumber) {
        this.daNumber = daNumber;
    } //============================================================================================

    public String getNeedsUpdateReason() {
        return needsUpdateReason;
    }

    public void setNeedsUpdateReason(String needsUpdateReason) {
        this.needsUpdateReason = needsUpdateReason;
    } //============================================================================================

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    } //============================================================================================

    public OrderSettings getOrderSettings() {
        return orderSettings;
    }

    public void setOrderSettings(OrderSettings orderSettings) {
        this.orderSettings = orderSettings;
    } //============================================================================================

    public int getOrderSettings_id() {
        return orderSettings_id;
    }

    /**
     * A single string holds the additional codes. Any splitting into separate codes is left to
     * callers.
     */
    public String getOtherDistCenterCodes() {
        return otherDistCenterCodes;
    }

    public void setOtherDistCenterCodes(String otherDistCenterCodes) {
        this.otherDistCenterCodes = otherDistCenterCodes;
    } //============================================================================================

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    } //============================================================================================

    /**
     * Plurals are fetched per call by "store.id" through RealmService, like the other child
     * collections.
     */
    public RealmList<Plural> getPlurals() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), Plural.class);
    } //============================================================================================

    public ConfigurationEntity getPosConfig() {
        return posConfig;
    }

    public void setPosConfig(ConfigurationEntity posConfig) {
        this.posConfig = posConfig;
    }

    /**
     * posConfigToken has no plain getter; realmGet$posConfigToken reads it.
     */
    public void setPosConfigToken(String posConfigToken) {
        this.posConfigToken = posConfigToken;
    } //============================================================================================

    public int getPosConfig_id() {
        return posConfig_id;
    }

    /**
     * Get the POSInfo for this store
     *
     * @return The POSInfo Object
     */
    public POSInfo getPosInfo() {
        return posInfo;
    }

    public void setPosInfo(POSInfo posInfo) {
        this.posInfo = posInfo;
    } //============================================================================================

    public String getPosSoftware() {
        return posSoftware;
    }

    public void setPosSoftware(String posSoftware) {
        this.posSoftware = posSoftware;
    } //============================================================================================

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    } //============================================================================================

    public ConfigurationEntity getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(ConfigurationEntity productConfig) {
        this.productConfig = productConfig;
    } //============================================================================================

    public String getProductConfigToken() {
        return productConfigToken;
    }

    public void setProductConfigToken(String productConfigToken) {
        this.productConfigToken = productConfigToken;
    } //============================================================================================

    public int getProductConfig_id() {
        return productConfig_id;
    }

    /**
     * Products are fetched anew by "store.id" on every call. Callers that loop over them should
     * hold the returned list rather than call this getter repeatedly.
     */
    public RealmList<Product> getProducts() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), Product.class);
    } //============================================================================================

    public boolean getQualityNetLicensed() {
        return qualityNetLicensed;
    }

    public void setQualityNetLicensed(boolean qualityNetLicensed) {
        this.qualityNetLicensed = qualityNetLicensed;
    } //============================================================================================

    /**
     * Scheduled events are looked up by "store.id" and this store's id through RealmService on
     * each call.
     */
    public RealmList<ScheduledEvent> getScheduledEvents() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), ScheduledEvent.class);
    } //============================================================================================

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    } //============================================================================================

    public int getSettings_id() {
        return settings_id;
    } //============================================================================================

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    } //============================================================================================

    /**
     * This returns StoreDCEntity records, which are separate from the StoreDistCenter records that
     * getDistCenters returns. Both are keyed by "store.id".
     */
    public RealmList<StoreDCEntity> getStoreDistCenters() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), StoreDCEntity.class);
    } //============================================================================================

    public StoreSettings getStoreSettings() {
        return storeSettings;
    }

    public void setStoreSettings(StoreSettings storeSettings) {
        this.storeSettings = storeSettings;
    } //============================================================================================

    public int getStoreSettings_id() {
        return storeSettings_id;
    } //============================================================================================

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    } //============================================================================================

    /**
     * Units of measure are fetched per call by "store.id" and converted to a RealmList.
     */
    public RealmList<UnitOfMeasure> getUnitsOfMeasure() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), UnitOfMeasure.class);

    } //============================================================================================

    public ConfigurationEntity getUomConfig() {
        return uomConfig;
    } //============================================================================================

    public void setUomConfig(ConfigurationEntity uomConfig) {
        this.uomConfig = uomConfig;
    } //============================================================================================

    public String getUomConfigToken() {
        return uomConfigToken;
    } //============================================================================================

    public void setUomConfigToken(String uomConfigToken) {
        this.uomConfigToken = uomConfigToken;
    } //============================================================================================

    public int getUomConfig_id() {
        return uomConfig_id;
    } //============================================================================================

    /**
     * UOM conversions are fetched per call by "store.id" through RealmService.
     */
    public RealmList<UOMConversion> getUomConversions() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), UOMConversion.class);
    } //============================================================================================

    public String getUomRegion() {
        return uomRegion;
    }

    public void setUomRegion(String uomRegion) {
        this.uomRegion = uomRegion;
    } //============================================================================================

    public String getUomSystem() {
        return uomSystem;
    }

    public void setUomSystem(String uomSystem) {
        this.uomSystem = uomSystem;
    } //============================================================================================

    /**
     * Vendors are fetched per call by "store.id" through RealmService, with nothing cached on the
     * object.
     */
    public RealmList<Vendor> getVendors() {
        return RealmService.getInstance().findAllAndConvert("store.id", getId(), Vendor.class);
    } //============================================================================================

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    } //============================================================================================

    public boolean isGoTemp360Authorized() {
        return goTemp360Authorized;
    }

    public void setGoTemp360Authorized(boolean goTemp360Authorized) {
        this.goTemp360Authorized = goTemp360Authorized;
    } //============================================================================================

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    } //============================================================================================

    /**
     * needsUpdateOn has no plain getter; realmGet$needsUpdateOn reads it.
     */
    public void setNeedsUpdateOn(Date needsUpdateOn) {
        this.needsUpdateOn = needsUpdateOn;
    } //============================================================================================

    /**
     * The return type is a boxed Boolean, and it is null until a value is set. Using the result
     * directly in a boolean condition auto-unboxes it and throws NullPointerException in that
     * case.
     */
    public Boolean isScheduleCutoffEvents() {
        return scheduleCutoffEvents;
    }

    public void setScheduleCutoffEvents(Boolean scheduleCutoffEvents) {
        this.scheduleCutoffEvents = scheduleCutoffEvents;
    } //============================================================================================

    public boolean isCanChangeSettings() {
        return canChangeSettings;
    }

    public void setCanChangeSettings(boolean canChangeSettings) {
        this.canChangeSettings = canChangeSettings;
    } //============================================================================================

    /**
     * This writes the same field as realmSet$accessCode; neither accessor transforms the value.
     */
    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    } //============================================================================================

    /**
     * From here on, each realmGet$ method returns its field exactly as stored, bypassing the
     * fallbacks in getDisplayName and getEventAlertMinutes. These methods also cover fields that
     * have no plain getter, such as accessCode, backupData and configVersion.
     */
    @Override
    public String realmGet$accessCode() {
        return accessCode;
    }

    /**
     * Returns the raw account reference, which may be null, just like getAccount.
     */
    @Override
    public Account realmGet$account() {
        return account;
    }

    @Override
    public int realmGet$account_id() {
        return account_id;
    }

    @Override
    public String realmGet$address1() {
        return address1;
    }

    @Override
    public String realmGet$address2() {
        return address2;
    }

    @Override
    public String realmGet$altDCCode() {
        return altDCCode;
    }

    @Override
    public String realmGet$altSubShopCode() {
        return altSubShopCode;
    }

    @Override
    public boolean realmGet$authorized() {
        return authorized;
    }

    @Override
    public String realmGet$backupData() {
        return backupData;
    }

    @Override
    public boolean realmGet$canChangeSettings() {
        return canChangeSettings;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public Date realmGet$configDate() {
        return configDate;
    }

    @Override
    public String realmGet$configUpdate() {
        return configUpdate;
    }

    @Override
    public String realmGet$configVersion() {
        return configVersion;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public int realmGet$currentInventory_id() {
        return currentInventory_id;
    }

    @Override
    public String realmGet$daNumber() {
        return daNumber;
    }

    /**
     * Returns the raw name, which may be empty, with no fallback to the store number.
     */
    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$distCenterCode() {
        return distCenterCode;
    }

    @Override
    public String realmGet$distCenterConfigTokens() {
        return distCenterConfigTokens;
    }

    @Override
    public String realmGet$distCenterName() {
        return distCenterName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    /**
     * Returns the stored minutes as-is, so an unset value reads 0 here, where getEventAlertMinutes
     * would report 30.
     */
    @Override
    public int realmGet$eventAlertMinutes() {
        return eventAlertMinutes;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public boolean realmGet$goTemp360Authorized() {
        return goTemp360Authorized;
    }

    @Override
    public boolean realmGet$hideProductImage() {
        return hideProductImage;
    }

    /**
     * Returns the primary key that equals and hashCode are built on.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$includeProductFlags() {
        return includeProductFlags;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    /**
     * Returns the public licensedModulesString field, which starts as an empty string unless it
     * has been overwritten.
     */
    @Override
    public String realmGet$licensedModulesString() {
        return licensedModulesString;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$market() {
        return market;
    }

    @Override
    public ConfigurationEntity realmGet$masterConfig() {
        return masterConfig;
    }

    @Override
    public String realmGet$masterConfigToken() {
        return masterConfigToken;
    }

    @Override
    public int realmGet$masterConfig_id() {
        return masterConfig_id;
    }

    @Override
    public boolean realmGet$needsUpdate() {
        return needsUpdate;
    }

    @Override
    public Date realmGet$needsUpdateOn() {
        return needsUpdateOn;
    }

    @Override
    public String realmGet$needsUpdateReason() {
        return needsUpdateReason;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public OrderSettings realmGet$orderSettings() {
        return orderSettings;
    }

    @Override
    public int realmGet$orderSettings_id() {
        return orderSettings_id;
    }

    @Override
    public String realmGet$otherDistCenterCodes() {
        return otherDistCenterCodes;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public ConfigurationEntity realmGet$posConfig() {
        return posConfig;
    }

    @Override
    public String realmGet$posConfigToken() {
        return posConfigToken;
    }

    @Override
    public int realmGet$posConfig_id() {
        return posConfig_id;
    }

    @Override
    public POSInfo realmGet$posInfo() {
        return posInfo;
    }

    @Override
    public String realmGet$posSoftware() {
        return posSoftware;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public ConfigurationEntity realmGet$productConfig() {
        return productConfig;
    }

    @Override
    public String realmGet$productConfigToken() {
        return productConfigToken;
    }

    @Override
    public int realmGet$productConfig_id() {
        return productConfig_id;
    }

    @Override
    public boolean realmGet$qualityNetLicensed() {
        return qualityNetLicensed;
    }

    /**
     * This may return null, because scheduleCutoffEvents is a boxed Boolean with no default.
     */
    @Override
    public Boolean realmGet$scheduleCutoffEvents() {
        return scheduleCutoffEvents;
    }

    @Override
    public Settings realmGet$settings() {
        return settings;
    }

    @Override
    public int realmGet$settings_id() {
        return settings_id;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public StoreSettings realmGet$storeSettings() {
        return storeSettings;
    }

    @Override
    public int realmGet$storeSettings_id() {
        return storeSettings_id;
    }

    @Override
    public String realmGet$timeZone() {
        return timeZone;
    }

    @Override
    public ConfigurationEntity realmGet$uomConfig() {
        return uomConfig;
    }

    @Override
    public String realmGet$uomConfigToken() {
        return uomConfigToken;
    }

    @Override
    public int realmGet$uomConfig_id() {
        return uomConfig_id;
    }

    @Override
    public String realmGet$uomRegion() {
        return uomRegion;
    }

    @Override
    public String realmGet$uomSystem() {
        return uomSystem;
    }

    /**
     * From here on, each realmSet$ method assigns its field directly, with no validation and no
     * update of any related id or object field.
     */
    @Override
    public void realmSet$accessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    /**
     * Replacing the account changes what hideProductImageView returns; setting it to null makes
     * that method throw. account_id is left untouched.
     */
    @Override
    public void realmSet$account(Account account) {
        this.account = account;
    }

    /**
     * This updates only the exposed id, not the account reference, so the two can disagree until
     * both are written.
     */
    @Override
    public void realmSet$account_id(int account_id) {
        this.account_id = account_id;
    }

    @Override
    public void realmSet$address1(String address1) {
        this.address1 = address1;
    }

    @Override
    public void realmSet$address2(String address2) {
        this.address2 = address2;
    }

    @Override
    public void realmSet$altDCCode(String altDCCode) {
        this.altDCCode = altDCCode;
    }

    @Override
    public void realmSet$altSubShopCode(String altSubShopCode) {
        this.altSubShopCode = altSubShopCode;
    }

    @Override
    public void realmSet$authorized(boolean authorized) {
        this.authorized = authorized;
    }

    @Override
    public void realmSet$backupData(String backupData) {
        this.backupData = backupData;
    }

    @Override
    public void realmSet$canChangeSettings(boolean canChangeSettings) {
        this.canChangeSettings = canChangeSettings;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$configDate(Date configDate) {
        this.configDate = configDate;
    }

    @Override
    public void realmSet$configUpdate(String configUpdate) {
        this.configUpdate = configUpdate;
    }

    @Override
    public void realmSet$configVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$currentInventory_id(int currentInventory_id) {
        this.currentInventory_id = currentInventory_id;
    }

    @Override
    public void realmSet$daNumber(String daNumber) {
        this.daNumber = daNumber;
    }

    /**
     * Storing null or "" here makes getDisplayName fall back to the store number.
     */
    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$distCenterCode(String distCenterCode) {
        this.distCenterCode = distCenterCode;
    }

    @Override
    public void realmSet$distCenterConfigTokens(String distCenterConfigTokens) {
        this.distCenterConfigTokens = distCenterConfigTokens;
    }

    @Override
    public void realmSet$distCenterName(String distCenterName) {
        this.distCenterName = distCenterName;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    /**
     * Writing 0 here makes getEventAlertMinutes report the default of 30.
     */
    @Override
    public void realmSet$eventAlertMinutes(int eventAlertMinutes) {
        this.eventAlertMinutes = eventAlertMinutes;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$goTemp360Authorized(boolean goTemp360Authorized) {
        this.goTemp360Authorized = goTemp360Authorized;
    }

    @Override
    public void realmSet$hideProductImage(boolean hideProductImage) {
        this.hideProductImage = hideProductImage;
    }

    /**
     * Changing the primary key also changes equality and the hash code, so a Store already held in
     * a HashSet or used as a HashMap key becomes unreachable there.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$includeProductFlags(String includeProductFlags) {
        this.includeProductFlags = includeProductFlags;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Accepts null, which replaces the empty-string initial value of the public field.
     */
    @Override
    public void realmSet$licensedModulesString(String licensedModulesString) {
        this.licensedModulesString = licensedModulesString;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$market(String market) {
        this.market = market;
    }

    @Override
    public void realmSet$masterConfig(ConfigurationEntity masterConfig) {
        this.masterConfig = masterConfig;
    }

    @Override
    public void realmSet$masterConfigToken(String masterConfigToken) {
        this.masterConfigToken = masterConfigToken;
    }

    @Override
    public void realmSet$masterConfig_id(int masterConfig_id) {
        this.masterConfig_id = masterConfig_id;
    }

    @Override
    public void realmSet$needsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    @Override
    public void realmSet$needsUpdateOn(Date needsUpdateOn) {
        this.needsUpdateOn = needsUpdateOn;
    }

    @Override
    public void realmSet$needsUpdateReason(String needsUpdateReason) {
        this.needsUpdateReason = needsUpdateReason;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$orderSettings(OrderSettings orderSettings) {
        this.orderSettings = orderSettings;
    }

    @Override
    public void realmSet$orderSettings_id(int orderSettings_id) {
        this.orderSettings_id = orderSettings_id;
    }

    @Override
    public void realmSet$otherDistCenterCodes(String otherDistCenterCodes) {
        this.otherDistCenterCodes = otherDistCenterCodes;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$posConfig(ConfigurationEntity posConfig) {
        this.posConfig = posConfig;
    }

    @Override
    public void realmSet$posConfigToken(String posConfigToken) {
        this.posConfigToken = posConfigToken;
    }

    @Override
    public void realmSet$posConfig_id(int posConfig_id) {
        this.posConfig_id = posConfig_id;
    }

    @Override
    public void realmSet$posInfo(POSInfo posInfo) {
        this.posInfo = posInfo;
    }

    @Override
    public void realmSet$posSoftware(String posSoftware) {
        this.posSoftware = posSoftware;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void realmSet$productConfig(ConfigurationEntity productConfig) {
        this.productConfig = productConfig;
    }

    @Override
    public void realmSet$productConfigToken(String productConfigToken) {
        this.productConfigToken = productConfigToken;
    }

    @Override
    public void realmSet$productConfig_id(int productConfig_id) {
        this.productConfig_id = productConfig_id;
    }

    @Override
    public void realmSet$qualityNetLicensed(boolean qualityNetLicensed) {
        this.qualityNetLicensed = qualityNetLicensed;
    }

    /**
     * Passing null here returns the flag to its unset state, which isScheduleCutoffEvents reports
     * as null.
     */
    @Override
    public void realmSet$scheduleCutoffEvents(Boolean scheduleCutoffEvents) {
        this.scheduleCutoffEvents = scheduleCutoffEvents;
    }

    @Override
    public void realmSet$settings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void realmSet$settings_id(int settings_id) {
        this.settings_id = settings_id;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    /**
     * Only the reference changes; storeSettings_id keeps its previous value unless
     * realmSet$storeSettings_id is also called.
     */
    @Override
    public void realmSet$storeSettings(StoreSettings storeSettings) {
        this.storeSettings = storeSettings;
    }

    @Override
    public void realmSet$storeSettings_id(int storeSettings_id) {
        this.storeSettings_id = storeSettings_id;
    }

    @Override
    public void realmSet$timeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void realmSet$uomConfig(ConfigurationEntity uomConfig) {
        this.uomConfig = uomConfig;
    }

    @Override
    public void realmSet$uomConfigToken(String uomConfigToken) {
        this.uomConfigToken = uomConfigToken;
    }

    @Override
    public void realmSet$uomConfig_id(int uomConfig_id) {
        this.uomConfig_id = uomConfig_id;
    }

    @Override
    public void realmSet$uomRegion(String uomRegion) {
        this.uomRegion = uomRegion;
    }

    @Override
    public void realmSet$uomSystem(String uomSystem) {
        this.uomSystem = uomSystem;
    }
}
