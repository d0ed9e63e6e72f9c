/*
 * Product stores one stock item as a Realm object, and it also holds a static routine that matches
 * incoming keyed rows against objects already stored. syncManagedObjects feeds the rows through
 * processRowDictArray. It pairs each accepted row with the stored object that has the same key, or
 * with null when none does, and passes the pair to an update callback. Stored objects that no row
 * claimed are then handed to a removal callback. Every public getter and setter goes through a
 * realmGet$ or realmSet$ method, which here reads or writes a backing field. Related measures,
 * children, program items, location items and dist center items are not fields; they are queried
 * from RealmService by this product's id.
 */
package com.bridabex.subtemp.realm.pojos;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmResults;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.ProductRealmInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Product extends RealmObject implements DeleteRules, ProductRealmInterface {
    /**
     * Calls the block once per row, in list order. A null block turns the loop into a walk that
     * does nothing, and an empty list produces no calls at all.
     */
    public static void processRowDictArray(List<Map<String, String>> list, RowDictBlock handleRowDict) {
        for (Map<String, String> rowDict : list) {
            if (handleRowDict != null) {
                handleRowDict.callback(rowDict);
            }
        }
    }

    /**
     * Callback that receives one row, given as a map from column name to value.
     */
    public static abstract class RowDictBlock {
        public abstract void callback(Map<String, String> rowDict);
    }

    /**
     * Row filter for syncManagedObjects. Returning false skips the row entirely, so its stored
     * object is neither updated nor taken out of the pending map, and it is later passed to the
     * removal callback.
     */
    public static abstract class FilterBlock {
        public abstract boolean callback(Map<String, String> rowDict);
    }
    /**
     * Receives the stored object matched by key, or null when the row's key has no stored object,
     * together with the row itself. A single callback therefore handles both matched and unmatched
     * keys.
     */
    public static abstract class UpdateBlock {
        public abstract void callback(Object obj, Map<String, String> rowDict);
    }
    /**
     * Receives the stored objects that are still in the map after every row has been processed.
     */
    public static abstract class RemoveBlock {
        public abstract void callback(Collection<Object> delRecs);
    }

    /**
     * Matches rows to objects through the value in column keyName, and mutates the caller's map by
     * removing each matched entry. Example: objects {A, B, C} and rows keyed A, C and D give
     * update(objA, rowA), update(objC, rowC) and update(null, rowD), and the removal callback then
     * receives [objB]. If the filter rejected row A, objA would stay in the map and go to the
     * removal callback too. A second row with an already matched key gets null, because the first
     * match took the entry out.
     */
    public static void syncManagedObjects(final String keyName, final Map<String, Object> objects,
                                            final List<Map<String, String>> keyRowDicts,
                                            final FilterBlock handleFilterRowDict,
                                            final UpdateBlock handleRowDictReplaceManaged,
                                            final RemoveBlock handleRemoveDeleted) {
        // TBD check for null keyName?
        if (objects == null) {
            // A null map ends the sync before any callback runs, including the removal callback.
            return;
        }
        processRowDictArray(keyRowDicts, new RowDictBlock() {
            @Override
            public void callback(Map<String, String> rowDict) {
                // A row whose key column is missing or empty is ignored: it is not filtered, not
                // updated and matches no stored object.
                String key = rowDict.get(keyName);
                if (key != null && key.length() != 0) {
                    // The filter runs before the lookup, so a rejected row never consumes its map
                    // entry.
                    if (handleFilterRowDict != null) {
                        if (!handleFilterRowDict.callback(rowDict)) {
                            return;
                        }
                    }
                    // The entry is looked up before it is removed, so the update callback still
                    // receives the stored object. Removing it is what keeps it out of the set
                    // passed for deletion.
                    Object obj = objects.get(key);
                    if (obj != null) {
                        objects.remove(key);
                    }
                    // Runs for unmatched keys as well, with obj set to null.
                    if (handleRowDictReplaceManaged != null) {
                        handleRowDictReplaceManaged.callback(obj, rowDict);
                    }
                }
            }
        });

        // values() is a view backed by the map, so it holds exactly the entries that no accepted
        // row removed. When every object was matched, the callback gets an empty collection, not
        // null.
        if (handleRemoveDeleted != null) {
            handleRemoveDeleted.callback(objects.values());
        }
    }


    /**
     * Primary key. equals and hashCode compare and hash this value only.
     */
    @Expose
    @PrimaryKey
    private int id;
    @Expose
    private String name;
    @Expose
    private String key;
    @Expose
    private String ingredient;
    @Expose
    private String description;
    @Expose
    private String imageName;
    @Expose
    private double position;
    @Expose
    private double orderParLevel;
    @Expose
    private short disabled;
    @Expose
    private String updateRules;
    @Expose
    private String deliv_barcode;
    @Expose
    private String deliv_barcode2;
    @Expose
    private String deliv_barcode3;
    @Expose
    private String deliv_custom_barcode;
    @Expose
    private double reportOrder;
    /**
     * Boxed so it can be null; getInactive reports null as false.
     */
    @Expose
    private Boolean inactive;
    @Expose
    private int posKey;
    @Expose
    private String flags;
    /**
     * This integer and the parent link below are separate fields with separate setters, and
     * neither setter updates the other. getChildren queries on the link (parent.id), not on this
     * integer.
     */
    @Expose
    private int parent_id;  // parent id
    private Product parent;
    /**
     * Kept apart from the alternate link in the same way as parent; getAltChildren matches on
     * alternate.id.
     */
    @Expose
    private int alternate_id;
    private Product alternate;
    /**
     * Exposed integer that sits beside the unexposed category link; the two are set independently.
     */
    @Expose
    private int category_id;
    private Category category;

    @Expose
    private String parentKey;
    @Expose
    private int posIngredientKey;
    @Expose
    private String itemDescription;
    @Expose
    String ztRecogLabel;
    @Expose
    private String ztType;
    @Expose
    private String zyIngKey;
    @Expose
    private String ztGroup;
    /**
     * Only this id is exposed; the vendorInfo link beside it is not.
     */
    @Expose
    private int vendorInfo_id;
    private ProductVendorInfo vendorInfo;

    /**
     * Same split as vendorInfo: an exposed id next to an unexposed altInfo link.
     */
    @Expose
    private int altInfo_id;
    private ProductAltInfo altInfo;

    @Expose
    private int supportsMonitoringDevice;

    @Expose
    private double orderIncreasePercent;

    @Expose
    private String excludeAreas;
    private String userExcludeAreas;
    private Boolean userNoOrderSuggestion;
    @Expose
    private String wisr_cat;


    /**
     * Exposed id of the single distCenterItem link. getAllDistCenterItems does not read it; it
     * queries ProductDistCenterItem records instead.
     */
    @Expose
    private int distCenterItem_id;
    private DistCenterItem distCenterItem;

    @Expose
    private boolean hasModifiedLocations;


    /**
     * Boxed Double, so a missing shelf life stays null rather than becoming 0.
     * minDeliveryShelfLife below is boxed the same way but is not exposed.
     */
    @Expose
    private Double shelfLife;
    private Double minDeliveryShelfLife;

    /**
     * Boxed and unexposed, so it stays null until setUseCatchWeight is called, and its getter
     * returns that null without mapping it.
     */
    private Boolean useCatchWeight;

    @Expose
    private boolean isStoreConfigured;

    @Expose
    private String subShopProductKey;

    @Expose
    private int subExInventoryItemId;
    @Expose
    private String subExInventoryItemName;
    @Expose
    private String subExStockLocationIds;
    @Expose
    private String subExStockLocationNames;
    @Expose
    private int subExIngredientId;
    @Expose
    private String subExIngredientName;

    /**
     * Set to true by the constructor. When it is false, getNbUnits reports 0 whatever the
     * containers list holds.
     */
    @Expose
    private boolean measurementEnabled;

    @Expose
    private int orderItem_id;


    @Expose
    private String multiUnitType;



    /**
     * Not exposed. The constructor does not touch it, so a new Product starts with false.
     */
    private boolean supportAutomaticMeasurements;

    /**
     * Link to another Product. It is neither exposed nor paired with an id field.
     */
    private Product comboProduct;

    /**
     * Store link. The exposed store_id below is a separate field, and setStore does not update it.
     */
    private Store store;

    public Store getStore() {
        return realmGet$store();
    }

    public void setStore(Store store) {
        realmSet$store(store);
    }

    @Expose
    private int store_id;

    /**
     * Queries ProductMeasure records whose product.id equals this id. The list is rebuilt on every
     * call, with nothing cached between calls.
     */
    public RealmList<ProductMeasure> getMeasures() {
        return RealmService.getInstance().findAllAndConvert("product.id", realmGet$id(), ProductMeasure.class);
    }

    public void setVendorInfo_id(int volume_id) {
        realmSet$vendorInfo_id(volume_id);
    }

    public int getVendorInfo_id() {
        return realmGet$vendorInfo_id();
    }

    /**
     * Replaces the list reference itself rather than copying the items into the current list.
     */
    public void setContainers(RealmList<Container> containers) {
        realmSet$containers(containers);
    }

    public void setAlternate_id(int alternate) {
        realmSet$alternate_id(alternate);
    }

    public int getAlternate_id() {
        return realmGet$alternate_id();
    }

    public int getDistCenterItem_id() {
        return realmGet$distCenterItem_id();
    }

    public void setDistCenterItem_id(int distCenterItem_id) {
        realmSet$distCenterItem_id(distCenterItem_id);
    }

    /**
     * The constructor sets this and containers to empty lists, so a new Product returns empty
     * lists instead of null.
     */
    private RealmList<Platen> platens;

    private RealmList<Container> containers;


    /**
     * Finds the Products whose parent link points at this id.
     */
    public RealmList<Product> getChildren() {
        return RealmService.getInstance().findAllAndConvert("parent.id", realmGet$id(), Product.class);
    }

    /**
     * The same query run on the alternate link: it returns the products that name this one as
     * their alternate.
     */
    public RealmList<Product> getAltChildren() {
        return RealmService.getInstance().findAllAndConvert("alternate.id", realmGet$id(), Product.class);
    }

    /**
     * Program items and location items are found the same way, by matching product.id against this
     * id.
     */
    public RealmList<ProgramItem> getSupportedProgramItems() {
        return RealmService.getInstance().findAllAndConvert("product.id", realmGet$id(), ProgramItem.class);
    }

    public RealmList<LocationItem> getLocationItems() {
        return RealmService.getInstance().findAllAndConvert("product.id", realmGet$id(), LocationItem.class);
    }
   
    
    public int getParent_id() {
    	return realmGet$parent_id();
    }

    public void setParent_id(int parent) {
        realmSet$parent_id(parent);
    }

    public Product getParent() {
        return realmGet$parent();
    }

    public void setParent(Product parent) {
        realmSet$parent(parent);
    }

    public Product getAlternate() {
        return realmGet$alternate();
    }

    public void setAlternate(Product alternate) {
        realmSet$alternate(alternate);
    }

    /**
     * When this object is a Realm proxy, its object context is injected first. Then the defaults
     * are set: measurement enabled, an empty recognition label, and empty platens and containers
     * lists. The realmSet$ calls are virtual, so on a proxy subclass they go to that subclass's
     * overrides.
     */
    public Product() {
        if (this instanceof RealmObjectProxy) { ((RealmObjectProxy) this).realm$injectObjectContext(); }
        realmSet$measurementEnabled(true);
        realmSet$ztRecogLabel("");
        realmSet$platens(new RealmList<Platen>());
        realmSet$containers(new RealmList<Container>());
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Tries the requested id first. If the primary-key constraint rejects it, the method retries
     * with random ids, up to RealmService.PRIMARY_KEY_ATTEMPTS times. It returns without throwing
     * whether or not an attempt succeeds.
     */
    private void setId(int id) {
    	int count = 0;
    	boolean success = false;
		try {
			this.realmSet$id(id);
            success = true;
		}
		catch (RealmPrimaryKeyConstraintException e) {
			// count rises only when a retry fails, so the loop ends on the first accepted id or
			// once the attempt limit is reached.
			while (!success && count < RealmService.PRIMARY_KEY_ATTEMPTS) {
				try {
					// The candidate is the hashCode of a fresh random UUID string, which can be
					// any int, negative values included.
					int rndId = UUID.randomUUID().toString().hashCode();
					this.realmSet$id(rndId);
                    success = true;
				}
				catch (RealmPrimaryKeyConstraintException e1) {
                    count++;
				}
			}
		}
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getItemDescription() {
        return realmGet$itemDescription();
    }

    public void setItemDescription(String itemDescription) {
        realmSet$itemDescription(itemDescription);
    }

    public String getMultiUnitType() {
        return realmGet$multiUnitType();
    }

    public void setMultiUnitType(String multiUnitValueDescription) {
        realmSet$multiUnitType(multiUnitValueDescription);
    }

    public String getIngredient() {
        return realmGet$ingredient();
    }

    public void setIngredient(String ingredient) {
        realmSet$ingredient(ingredient);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public Category getCategory() {
        return realmGet$category();
    }

    public void setCategory(Category category) {
        realmSet$category(category);
    }

    public int getCategory_id() {
        return realmGet$category_id();
    }

    public void setCategory_id(int cat) {
        realmSet$category_id(cat);
    }


    public DistCenterItem getDistCenterItem() {
        return realmGet$distCenterItem();
    }

    public void setDistCenterItem(DistCenterItem DistCenterItem) {
        realmSet$distCenterItem(DistCenterItem);
    }

    /**
     * Collects the linked DistCenterItem of every ProductDistCenterItem whose productId equals
     * this id, in query order, into a new list. This can return several items, unlike the single
     * distCenterItem link. No matches give an empty list.
     */
    public RealmList<DistCenterItem> getAllDistCenterItems() {
        RealmResults<ProductDistCenterItem> productDistCenterItems = RealmService.getInstance().findAll(
                "productId", realmGet$id(), ProductDistCenterItem.class);
        RealmList<DistCenterItem> distCenterItems = new RealmList<>();
        for (ProductDistCenterItem productDistCenterItem : productDistCenterItems)
            distCenterItems.add(productDistCenterItem.getDistCenterItem());
        return distCenterItems;
    }

    public ProductAltInfo getAltInfo() {
        return realmGet$altInfo();
    }

    public void setAltInfo(ProductAltInfo altInfo) {
        realmSet$altInfo(altInfo);
    }

    public int getAltInfo_id() {
        return realmGet$altInfo_id();
    }

    public void setAltInfo_id(int altInfo) {
        realmSet$altInfo_id(altInfo);
    }


    public ProductVendorInfo getVendorInfo() {
        return realmGet$vendorInfo();
    }

    public void setVendorInfo(ProductVendorInfo volume) {
        realmSet$vendorInfo(volume);
    }

    /**
     * Reports a stored null as the empty string.
     */
    public String getImageName() {
        return realmGet$imageName() == null ? "" : realmGet$imageName();
    }

    /**
     * Stores null as the empty string, so a value written through this setter never reads back as
     * null.
     */
    public void setImageName(String imageName) {
        realmSet$imageName(imageName == null ? "" : imageName);
    }

    public double getPosition() {
        return realmGet$position();
    }

    public void setPosition(double displayOrder) {
        realmSet$position(displayOrder);
    }

    public double getOrderParLevel() {
        return realmGet$orderParLevel();
    }

    public void setOrderParLevel(double orderParLevel) {
        realmSet$orderParLevel(orderParLevel);
    }

    public double getReportOrder() {
        return realmGet$reportOrder();
    }

    public void setReportOrder(double par) {
        realmSet$reportOrder(par);
    }

    public double getOrderIncreasePercent() {
        return realmGet$orderIncreasePercent();
    }

    public void setOrderIncreasePercent(double increasePercent) {
        realmSet$orderIncreasePercent(increasePercent);
    }


    public Double getShelfLife() {
        return realmGet$shelfLife();
    }

    public void setShelfLife(Double shelfLife) {
        realmSet$shelfLife(shelfLife);
    }

    public Double getMinDeliveryShelfLife() {
        return realmGet$minDeliveryShelfLife();
    }

    public void setMinDeliveryShelfLife(Double minDeliveryShelfLife) {
        realmSet$minDeliveryShelfLife(minDeliveryShelfLife);
    }

    public short getDisabled() {
        return realmGet$disabled();
    }

    public void setDisabled(short disabled) {
        realmSet$disabled(disabled);
    }

    public String getUpdateRules() {
        return realmGet$updateRules();
    }

    public void setUpdateRules(String updateRules) {
        realmSet$updateRules(updateRules);
    }

    public int getPosKey() {
        return realmGet$posKey();
    }

    public void setPosKey(int posKey) {
        realmSet$posKey(posKey);
    }

    public String getFlags() {
        return realmGet$flags();
    }

    public void setFlags(String flags) {
        realmSet$flags(flags);
    }

    public String getDeliv_barcode() {
        return realmGet$deliv_barcode();
    }

    public void setDeliv_barcode(String deliv_barcode) {
        realmSet$deliv_barcode(deliv_barcode);
    }

    public String getDeliv_barcode2() {
        return realmGet$deliv_barcode2();
    }

    public void setDeliv_barcode2(String deliv_barcode2) {
        realmSet$deliv_barcode2(deliv_barcode2);
    }

    public String getDeliv_barcode3() {
        return realmGet$deliv_barcode3();
    }

    public void setDeliv_barcode3(String deliv_barcode3) {
        realmSet$deliv_barcode3(deliv_barcode3);
    }

    public String getDeliv_custom_barcode() {
        return realmGet$deliv_custom_barcode();
    }

    public void setDeliv_custom_barcode(String deliv_custom_barcode) {
        realmSet$deliv_custom_barcode(deliv_custom_barcode);
    }

    public Boolean getInactive() {
        // A stored null reads as false. The result is boxed, but this getter never returns null.
        return realmGet$inactive() == null ? false : realmGet$inactive().booleanValue();
    }

    public void setInactive(Boolean inactive) {
        realmSet$inactive(inactive);
    }

    public String getParentKey() {
        return realmGet$parentKey();
    }

    public void setParentKey(String key1) {
        realmSet$parentKey(key1);
    }

    public String getExcludeAreas() {
        return realmGet$excludeAreas();
    }

    public void setExcludeAreas(String excludeAreas) {
        realmSet$excludeAreas(excludeAreas);
    }
    public String getUserExcludeAreas() {
        return realmGet$userExcludeAreas();
    }

    public void setUserExcludeAreas(String userExcludeAreas) {
        realmSet$userExcludeAreas(userExcludeAreas);
    }

    /**
     * Unlike getInactive, this returns the stored Boolean as is, so null comes through unchanged.
     */
    public Boolean getUserNoOrderSuggestion() {
        return realmGet$userNoOrderSuggestion();
    }

    public void setUserNoOrderSuggestion(Boolean userNoOrderSuggestion) {
        realmSet$userNoOrderSuggestion(userNoOrderSuggestion);
    }

    public String getWisr_cat() {
        return realmGet$wisr_cat();
    }

    public void setWisr_cat(String wisrCat) {
        realmSet$wisr_cat(wisrCat);
    }

    public Product getComboProduct() {
        return realmGet$comboProduct();
    }

    public void setComboProduct(Product comboProduct) {
        realmSet$comboProduct(comboProduct);
    }

    public String getZtGroup() {
        return realmGet$ztGroup();
    }

    public void setZtGroup(String ztGroup) {
        realmSet$ztGroup(ztGroup);
    }

    public String getZtType() {
        return realmGet$ztType();
    }

    /**
     * Splits the type string on the pipe character. For example "a|b" gives [a, b] and "a" gives
     * [a]. Java's split drops trailing empty strings, so "a|" gives [a]. The value is read through
     * getZtType, so a null type is not handled here.
     */
    public ArrayList<String> getZtTypes() {
        ArrayList<String> ztTypes = new ArrayList<>();
        String ztType = getZtType();
        if (ztType.contains("|")) {
            // split takes a regular expression, and a bare pipe means alternation between two
            // empty patterns, so it has to be escaped to split on the literal character.
            Collections.addAll(ztTypes, ztType.split("\\|"));
        }
        else {
            ztTypes.add(ztType);
        }
        return ztTypes;
    }

    public void setZtType(String ztType) {
        realmSet$ztType(ztType);
    }

    @Nullable
    public String getZyIngKey() {
        return realmGet$zyIngKey();
    }

    public void setZyIngKey(String zyIngKey) {
        realmSet$zyIngKey(zyIngKey);
    }

    /**
     * Marked nullable even though the constructor sets it to the empty string, because the setter
     * accepts null.
     */
    @Nullable
    public String getZtRecogLabel() {
        return realmGet$ztRecogLabel();
    }

    public void setZtRecogLabel(String ztRecogLabel) {
        realmSet$ztRecogLabel(ztRecogLabel);
    }

    public RealmList<Container> getContainers() {
        return realmGet$containers();
    }

    /**
     * Counts containers only while measurement is enabled. For example, three containers with
     * measurement enabled give 3, and the same product with measurement disabled gives 0.
     */
    public int getNbUnits() {
        return realmGet$measurementEnabled() ? realmGet$containers().size() : 0;
    }

    /**
     * Uses the same pipe test as getZtTypes, so it is true exactly when getZtTypes splits the
     * string.
     */
    public boolean hasMultipleZtTypes() {
        return getZtType().contains("|");
    }

    /**
     * Double dispatch: passing this to the visitor lets the visitor's Product-specific delete run.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * The realmGet$ and realmSet$ methods implement ProductRealmInterface by reading and writing
     * the backing fields directly. Every public accessor above calls them, so a subclass that
     * overrides them redirects all of those accessors.
     */
    @Override
    public Store realmGet$store() {
        return store;
    }

    @Override
    public void realmSet$store(Store store) {
        this.store = store;
    }

    @Override
    public int realmGet$store_id() {
        return store_id;
    }

    @Override
    public void realmSet$store_id(int store_id) {
        this.store_id = store_id;
    }

    /**
     * The ternary condition is the whole test obj != null && obj instanceof Product. Any two
     * Products with the same id are equal, including two new ones that both still have id 0. Any
     * other object falls back to RealmObject's equals.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof Product ? ((Product) obj).realmGet$id() == realmGet$id() : super.equals(obj);
    }

    /**
     * Returns the id itself, which is consistent with equals because both use only the id.
     */
    @Override
    public int hashCode() {
    	return realmGet$id();
    }

    public boolean getSupportAutomaticMeasurements() {
        return realmGet$supportAutomaticMeasurements();
    }

    public void setSupportAutomaticMeasurements(boolean supportAutomaticMeasurements) {
        realmSet$supportAutomaticMeasurements(supportAutomaticMeasurements);
    }

    public int getPosIngredientKey() {
        return realmGet$posIngredientKey();
    }

    public void setPosIngredientKey(int posIngredientKey) {
        realmSet$posIngredientKey(posIngredientKey);
    }

    public RealmList<Platen> getPlatens() {
        return realmGet$platens();
    }

    public void setPlatens(RealmList<Platen> platens) {
        realmSet$platens(platens);
    }

    public int getOrderItem_id() {
        return realmGet$orderItem_id();
    }

    public void setOrderItem_id(int orderItem_id) {
        realmSet$orderItem_id(orderItem_id);
    }

    public boolean hasModifiedLocations() {
        return realmGet$hasModifiedLocations();
    }

    public void setHasModifiedLocations(boolean hasModifiedLocations) {
        realmSet$hasModifiedLocations(hasModifiedLocations);
    }

    public boolean getMeasurementEnabled() {
        return realmGet$measurementEnabled();
    }

    public void setMeasurementEnabled(boolean measurementEnabled) {
        realmSet$measurementEnabled(measurementEnabled);
    }

    public boolean isStoreConfigured() {
        return realmGet$isStoreConfigured();
    }

    public void setIsStoreConfigured(boolean storeConfigured) {
        realmSet$isStoreConfigured(storeConfigured);
    }

    public Boolean getUseCatchWeight() {
        return realmGet$useCatchWeight();
    }

    public void setUseCatchWeight(Boolean useCatchWeight) {
        realmSet$useCatchWeight(useCatchWeight);
    }

    public int getSupportsMonitoringDevice() {
        return realmGet$supportsMonitoringDevice();
    }

    public void setSupportsMonitoringDevice(int supportsMonitoringDevice) {
        realmSet$supportsMonitoringDevice(supportsMonitoringDevice);
    }

    public String getSubShopProductKey() {
        return realmGet$subShopProductKey();
    }

    public void setSubShopProductKey(String subShopProductKey) {
        realmSet$subShopProductKey(subShopProductKey);
    }

    public int getSubExInventoryItemId() {
        return realmGet$subExInventoryItemId();
    }

    public void setSubExInventoryItemId(int subExInventoryItemId) {
        realmSet$subExInventoryItemId(subExInventoryItemId);
    }

    public String getSubExInventoryItemName() {
        return realmGet$subExInventoryItemName();
    }

    public void setSubExInventoryItemName(String subExInventoryItemName) {
        realmSet$subExInventoryItemName(subExInventoryItemName);
    }

    public String getSubExStockLocationIds() {
        return realmGet$subExStockLocationIds();
    }

    public void setSubExStockLocationIds(String subExStockLocationIds) {
        realmSet$subExStockLocationIds(subExStockLocationIds);
    }

    public String getSubExStockLocationNames() {
        return realmGet$subExStockLocationNames();
    }

    public void setSubExStockLocationNames(String subExStockLocationNames) {
        realmSet$subExStockLocationNames(subExStockLocationNames);
    }

    public int getSubExIngredientId() {
        return realmGet$subExIngredientId();
    }

    public void setSubExIngredientId(int subExIngredientId) {
        realmSet$subExIngredientId(subExIngredientId);
    }

    public String getSubExIngredientName() {
        return realmGet$subExIngredientName();
    }

    public void setSubExIngredientName(String subExIngredientName) {
        realmSet$subExIngredientName(subExIngredientName);
    }

    @Override
    public Product realmGet$comboProduct() {
        return comboProduct;
    }

    @Override
    public void realmSet$comboProduct(Product comboProduct) {
        this.comboProduct = comboProduct;
    }

    /**
     * The list type is raw here, while the public getter and setter use RealmList<Container>. The
     * constructor and setContainers are the only writers of containers.
     */
    @Override
    public RealmList realmGet$containers() {
        return containers;
    }

    @Override
    public void realmSet$containers(RealmList containers) {
        this.containers = containers;
    }

    /**
     * The raw-typed platens list follows the same pattern as containers, with setPlatens and the
     * constructor as its writers.
     */
    @Override
    public RealmList realmGet$platens() {
        return platens;
    }

    @Override
    public void realmSet$platens(RealmList platens) {
        this.platens = platens;
    }

    @Override
    public ProductAltInfo realmGet$altInfo() {
        return altInfo;
    }

    @Override
    public void realmSet$altInfo(ProductAltInfo altInfo) {
        this.altInfo = altInfo;
    }

    @Override
    public int realmGet$altInfo_id() {
        return altInfo_id;
    }

    @Override
    public void realmSet$altInfo_id(int altInfo_id) {
        this.altInfo_id = altInfo_id;
    }

    @Override
    public Category realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(Category category) {
        this.category = category;
    }

    @Override
    public int realmGet$category_id() {
        return category_id;
    }

    @Override
    public void realmSet$category_id(int category_id) {
        this.category_id = category_id;
    }

    @Override
    public Product realmGet$alternate() {
        return alternate;
    }

    @Override
    public void realmSet$alternate(Product alternate) {
        this.alternate = alternate;
    }

    @Override
    public int realmGet$alternate_id() {
        return alternate_id;
    }

    @Override
    public void realmSet$alternate_id(int alternate_id) {
        this.alternate_id = alternate_id;
    }

    @Override
    public DistCenterItem realmGet$distCenterItem() {
        return distCenterItem;
    }

    @Override
    public void realmSet$distCenterItem(DistCenterItem distCenterItem) {
        this.distCenterItem = distCenterItem;
    }

    @Override
    public int realmGet$distCenterItem_id() {
        return distCenterItem_id;
    }

    @Override
    public void realmSet$distCenterItem_id(int distCenterItem_id) {
        this.distCenterItem_id = distCenterItem_id;
    }

    @Override
    public Product realmGet$parent() {
        return parent;
    }

    @Override
    public void realmSet$parent(Product parent) {
        this.parent = parent;
    }

    @Override
    public int realmGet$parent_id() {
        return parent_id;
    }

    @Override
    public void realmSet$parent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public ProductVendorInfo realmGet$vendorInfo() {
        return vendorInfo;
    }

    @Override
    public void realmSet$vendorInfo(ProductVendorInfo vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

    @Override
    public int realmGet$vendorInfo_id() {
        return vendorInfo_id;
    }

    @Override
    public void realmSet$vendorInfo_id(int vendorInfo_id) {
        this.vendorInfo_id = vendorInfo_id;
    }

    @Override
    public String realmGet$deliv_barcode() {
        return deliv_barcode;
    }

    @Override
    public void realmSet$deliv_barcode(String deliv_barcode) {
        this.deliv_barcode = deliv_barcode;
    }

    @Override
    public String realmGet$deliv_barcode2() {
        return deliv_barcode2;
    }

    @Override
    public void realmSet$deliv_barcode2(String deliv_barcode2) {
        this.deliv_barcode2 = deliv_barcode2;
    }

    @Override
    public String realmGet$deliv_barcode3() {
        return deliv_barcode3;
    }

    @Override
    public void realmSet$deliv_barcode3(String deliv_barcode3) {
        this.deliv_barcode3 = deliv_barcode3;
    }

    @Override
    public String realmGet$deliv_custom_barcode() {
        return deliv_custom_barcode;
    }

    @Override
    public void realmSet$deliv_custom_barcode(String deliv_custom_barcode) {
        this.deliv_custom_barcode = deliv_custom_barcode;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public short realmGet$disabled() {
        return disabled;
    }

    @Override
    public void realmSet$disabled(short disabled) {
        this.disabled = disabled;
    }

    @Override
    public String realmGet$excludeAreas() {
        return excludeAreas;
    }

    @Override
    public void realmSet$excludeAreas(String excludeAreas) {
        this.excludeAreas = excludeAreas;
    }

    @Override
    public String realmGet$flags() {
        return flags;
    }

    @Override
    public void realmSet$flags(String flags) {
        this.flags = flags;
    }

    @Override
    public boolean realmGet$hasModifiedLocations() {
        return hasModifiedLocations;
    }

    @Override
    public void realmSet$hasModifiedLocations(boolean hasModifiedLocations) {
        this.hasModifiedLocations = hasModifiedLocations;
    }

    /**
     * Read by getId, equals and hashCode.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * setId calls this and relies on it to throw RealmPrimaryKeyConstraintException before it
     * switches to random ids.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$imageName() {
        return imageName;
    }

    /**
     * Unlike setImageName, this stores null as given. getImageName still reports it as the empty
     * string.
     */
    @Override
    public void realmSet$imageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Returns the raw Boolean, which can be null; getInactive turns null into false.
     */
    @Override
    public Boolean realmGet$inactive() {
        return inactive;
    }

    @Override
    public void realmSet$inactive(Boolean inactive) {
        this.inactive = inactive;
    }

    @Override
    public String realmGet$ingredient() {
        return ingredient;
    }

    @Override
    public void realmSet$ingredient(String ingredient) {
        this.ingredient = ingredient;
    }

    @Override
    public boolean realmGet$isStoreConfigured() {
        return isStoreConfigured;
    }

    @Override
    public void realmSet$isStoreConfigured(boolean isStoreConfigured) {
        this.isStoreConfigured = isStoreConfigured;
    }

    @Override
    public String realmGet$itemDescription() {
        return itemDescription;
    }

    @Override
    public void realmSet$itemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    /**
     * getNbUnits reads this flag directly to decide whether containers count.
     */
    @Override
    public boolean realmGet$measurementEnabled() {
        return measurementEnabled;
    }

    @Override
    public void realmSet$measurementEnabled(boolean measurementEnabled) {
        this.measurementEnabled = measurementEnabled;
    }

    @Override
    public Double realmGet$minDeliveryShelfLife() {
        return minDeliveryShelfLife;
    }

    @Override
    public void realmSet$minDeliveryShelfLife(Double minDeliveryShelfLife) {
        this.minDeliveryShelfLife = minDeliveryShelfLife;
    }

    @Override
    public String realmGet$multiUnitType() {
        return multiUnitType;
    }

    @Override
    public void realmSet$multiUnitType(String multiUnitType) {
        this.multiUnitType = multiUnitType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public double realmGet$orderIncreasePercent() {
        return orderIncreasePercent;
    }

    @Override
    public void realmSet$orderIncreasePercent(double orderIncreasePercent) {
        this.orderIncreasePercent = orderIncreasePercent;
    }

    @Override
    public int realmGet$orderItem_id() {
        return orderItem_id;
    }

    @Override
    public void realmSet$orderItem_id(int orderItem_id) {
        this.orderItem_id = orderItem_id;
    }

    @Override
    public double realmGet$orderParLevel() {
        return orderParLevel;
    }

    @Override
    public void realmSet$orderParLevel(double orderParLevel) {
        this.orderParLevel = orderParLevel;
    }

    @Override
    public String realmGet$parentKey() {
        return parentKey;
    }

    @Override
    public void realmSet$parentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    @Override
    public int realmGet$posIngredientKey() {
        return posIngredientKey;
    }

    @Override
    public void realmSet$posIngredientKey(int posIngredientKey) {
        this.posIngredientKey = posIngredientKey;
    }

    @Override
    public int realmGet$posKey() {
        return posKey;
    }

    @Override
    public void realmSet$posKey(int posKey) {
        this.posKey = posKey;
    }

    @Override
    public double realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(double position) {
        this.position = position;
    }

    @Override
    public double realmGet$reportOrder() {
        return reportOrder;
    }

    @Override
    public void realmSet$reportOrder(double reportOrder) {
        this.reportOrder = reportOrder;
    }

    @Override
    public Double realmGet$shelfLife() {
        return shelfLife;
    }

    @Override
    public void realmSet$shelfLife(Double shelfLife) {
        this.shelfLife = shelfLife;
    }

    @Override
    public int realmGet$subExIngredientId() {
        return subExIngredientId;
    }

    @Override
    public void realmSet$subExIngredientId(int subExIngredientId) {
        this.subExIngredientId = subExIngredientId;
    }

    @Override
    public String realmGet$subExIngredientName() {
        return subExIngredientName;
    }

    @Override
    public void realmSet$subExIngredientName(String subExIngredientName) {
        this.subExIngredientName = subExIngredientName;
    }

    @Override
    public int realmGet$subExInventoryItemId() {
        return subExInventoryItemId;
    }

    @Override
    public void realmSet$subExInventoryItemId(int subExInventoryItemId) {
        this.subExInventoryItemId = subExInventoryItemId;
    }

    @Override
    public String realmGet$subExInventoryItemName() {
        return subExInventoryItemName;
    }

    @Override
    public void realmSet$subExInventoryItemName(String subExInventoryItemName) {
        this.subExInventoryItemName = subExInventoryItemName;
    }

    @Override
    public String realmGet$subExStockLocationIds() {
        return subExStockLocationIds;
    }

    @Override
    public void realmSet$subExStockLocationIds(String subExStockLocationIds) {
        this.subExStockLocationIds = subExStockLocationIds;
    }

    @Override
    public String realmGet$subExStockLocationNames() {
        return subExStockLocationNames;
    }

    @Override
    public void realmSet$subExStockLocationNames(String subExStockLocationNames) {
        this.subExStockLocationNames = subExStockLocationNames;
    }

    @Override
    public String realmGet$subShopProductKey() {
        return subShopProductKey;
    }

    @Override
    public void realmSet$subShopProductKey(String subShopProductKey) {
        this.subShopProductKey = subShopProductKey;
    }

    @Override
    public boolean realmGet$supportAutomaticMeasurements() {
        return supportAutomaticMeasurements;
    }

    @Override
    public void realmSet$supportAutomaticMeasurements(boolean supportAutomaticMeasurements) {
        this.supportAutomaticMeasurements = supportAutomaticMeasurements;
    }

    @Override
    public int realmGet$supportsMonitoringDevice() {
        return supportsMonitoringDevice;
    }

    @Override
    public void realmSet$supportsMonitoringDevice(int supportsMonitoringDevice) {
        this.supportsMonitoringDevice = supportsMonitoringDevice;
    }

    @Override
    public String realmGet$updateRules() {
        return updateRules;
    }

    @Override
    public void realmSet$updateRules(String updateRules) {
        this.updateRules = updateRules;
    }

    @Override
    public Boolean realmGet$useCatchWeight() {
        return useCatchWeight;
    }

    @Override
    public void realmSet$useCatchWeight(Boolean useCatchWeight) {
        this.useCatchWeight = useCatchWeight;
    }

    @Override
    public String realmGet$userExcludeAreas() {
        return userExcludeAreas;
    }

    @Override
    public void realmSet$userExcludeAreas(String userExcludeAreas) {
        this.userExcludeAreas = userExcludeAreas;
    }

    @Override
    public Boolean realmGet$userNoOrderSuggestion() {
        return userNoOrderSuggestion;
    }

    @Override
    public void realmSet$userNoOrderSuggestion(Boolean userNoOrderSuggestion) {
        this.userNoOrderSuggestion = userNoOrderSuggestion;
    }

    @Override
    public String realmGet$wisr_cat() {
        return wisr_cat;
    }

    @Override
    public void realmSet$wisr_cat(String wisr_cat) {
        this.wisr_cat = wisr_cat;
    }

    @Override
    public String realmGet$ztGroup() {
        return ztGroup;
    }

    @Override
    public void realmSet$ztGroup(String ztGroup) {
        this.ztGroup = ztGroup;
    }

    /**
     * The constructor writes the empty string through this method, so the field starts non-null.
     */
    @Override
    public String realmGet$ztRecogLabel() {
        return ztRecogLabel;
    }

    @Override
    public void realmSet$ztRecogLabel(String ztRecogLabel) {
        this.ztRecogLabel = ztRecogLabel;
    }

    /**
     * getZtTypes and hasMultipleZtTypes both read this value for the pipe check.
     */
    @Override
    public String realmGet$ztType() {
        return ztType;
    }

    @Override
    public void realmSet$ztType(String ztType) {
        this.ztType = ztType;
    }

    @Override
    public String realmGet$zyIngKey() {
        return zyIngKey;
    }

    /**
     * Stores the value as given, null included; getZyIngKey is marked nullable to match.
     */
    @Override
    public void realmSet$zyIngKey(String zyIngKey) {
        this.zyIngKey = zyIngKey;
    }
}
