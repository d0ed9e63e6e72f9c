/*
 * Stores one item a DistCenter offers: several prices, pack, display-pack and each sizes with
 * their units, codes, tax, activity status, flags and excluded areas. The item links to its
 * DistCenter and to other DistCenterItems it replaces or is replaced by, and each link has a
 * separate int id beside it. The class computes nothing and keeps no field in step with another.
 * Every public accessor delegates to a realmGet$/realmSet$ pair, and deletion is handed to a
 * DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * Stored DistCenterItem; the fields follow its Realm proxy's schema.
 */
public class DistCenterItem extends RealmObject implements DeleteRules {
    /**
     * The primary key is an int the caller assigns. The replacement and center ids below refer to
     * ids of this kind.
     */
    @PrimaryKey
    private int id;
    /**
     * The prices use boxed Double, so null marks a price that was never given, as distinct from
     * 0.0. A caller that unboxes a getter's result into a double throws NullPointerException when
     * the price is null, so price code must test for null first.
     */
    private Double configNetPrice;
    private Double customNetPrice;
    private String displayPackKey;
    /**
     * Primitive double sizes read 0.0 when unset, with no way to tell that apart from a real zero.
     * Code that divides by a size must guard against 0 itself.
     */
    private double displayPackSize;
    private String displayPackUOM;
    private double eachSize;
    private String eachUOM;
    /**
     * Stored as isParent but read through getIsParent(), unlike the is-prefixed getters used for
     * other flags.
     */
    private boolean isParent;
    private String itemDescription;
    private String key;
    private double packPerCase;
    private double packSize;
    private String splitInfo;
    private String codes;
    /**
     * dynamicPackSize is a nullable Double beside the primitive packSize. A null here means no
     * dynamic size was given; it does not fall back to packSize anywhere in this class.
     */
    private Double dynamicPackSize;
    private String packUOM;
    private String productId;
    private String spc;
    /**
     * A primitive int, so an item without this id reads 0.
     */
    private int subExInventoryItemId;
    private String subShopProductKey;
    /**
     * Tax is a primitive double and defaults to 0.0 when the source gives none.
     */
    private double tax;
    private String zyInvKey;
    private Double invoiceNetPrice;
    /**
     * flags and active are plain Strings. Their contents are not split or checked here.
     */
    private String flags;
    private String active;
    /**
     * activeUntil is a nullable Date that is set on its own, independent of the active string.
     */
    private Date activeUntil;
    /**
     * Replacement is recorded three ways: the replaces string, the replacesItem_id and
     * replacedByItem_id ints, and the two item links below. The setters change one field each, so
     * a caller recording a replacement must set every form it relies on.
     */
    private String replaces;
    private int replacesItem_id;
    private int replacedByItem_id;
    /**
     * distCenter_id sits beside the distCenter link and is not updated by setDistCenter.
     * DistCenter.getItems finds items through the link path distCenter.id, so an item with only
     * this int set is left out of that list.
     */
    private int distCenter_id;
    /**
     * Primitive boolean, false unless set, so an item is taken to need temperature measurement by
     * default.
     */
    private boolean noTempMeasurement;
    private DistCenter distCenter;
    /**
     * These self-links are not kept symmetric. Setting A's replacedByItem to B does not set B's
     * replacesItem to A, and code that walks a replacement chain must not assume it can go back
     * the same way. A chain can also loop if the data does, since nothing here checks.
     */
    private DistCenterItem replacesItem;
    private DistCenterItem replacedByItem;
    /**
     * listPrice and discount are nullable like the other prices. The class never combines them
     * into a net price; the net prices above are stored values.
     */
    private Double listPrice;
    private Double discount;
    /**
     * Excluded areas are held as one string, whose format is set by the writer.
     */
    private String excludeAreas;

    /**
     * Passes this item to the visitor's DistCenterItem overload, which decides whether linked
     * replacement items are touched.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public Double getConfigNetPrice() {
        return realmGet$configNetPrice();
    }

    public void setConfigNetPrice(Double value) {
        realmSet$configNetPrice(value);
    }

    public Double getCustomNetPrice() {
        return realmGet$customNetPrice();
    }

    public void setCustomNetPrice(Double value) {
        realmSet$customNetPrice(value);
    }

    public String getDisplayPackKey() {
        return realmGet$displayPackKey();
    }

    public void setDisplayPackKey(String value) {
        realmSet$displayPackKey(value);
    }

    public double getDisplayPackSize() {
        return realmGet$displayPackSize();
    }

    public void setDisplayPackSize(double value) {
        realmSet$displayPackSize(value);
    }

    public String getDisplayPackUOM() {
        return realmGet$displayPackUOM();
    }

    public void setDisplayPackUOM(String value) {
        realmSet$displayPackUOM(value);
    }

    public double getEachSize() {
        return realmGet$eachSize();
    }

    public void setEachSize(double value) {
        realmSet$eachSize(value);
    }

    public String getEachUOM() {
        return realmGet$eachUOM();
    }

    public void setEachUOM(String value) {
        realmSet$eachUOM(value);
    }

    public boolean getIsParent() {
        return realmGet$isParent();
    }

    public void setIsParent(boolean value) {
        realmSet$isParent(value);
    }

    public String getItemDescription() {
        return realmGet$itemDescription();
    }

    public void setItemDescription(String value) {
        realmSet$itemDescription(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String value) {
        realmSet$key(value);
    }

    public double getPackPerCase() {
        return realmGet$packPerCase();
    }

    public void setPackPerCase(double value) {
        realmSet$packPerCase(value);
    }

    public double getPackSize() {
        return realmGet$packSize();
    }

    public void setPackSize(double value) {
        realmSet$packSize(value);
    }

    public String getSplitInfo() {
        return realmGet$splitInfo();
    }

    public void setSplitInfo(String value) {
        realmSet$splitInfo(value);
    }

    public String getCodes() {
        return realmGet$codes();
    }

    public void setCodes(String value) {
        realmSet$codes(value);
    }

    public Double getDynamicPackSize() {
        return realmGet$dynamicPackSize();
    }

    public void setDynamicPackSize(Double value) {
        realmSet$dynamicPackSize(value);
    }

    public String getPackUOM() {
        return realmGet$packUOM();
    }

    public void setPackUOM(String value) {
        realmSet$packUOM(value);
    }

    public String getProductId() {
        return realmGet$productId();
    }

    public void setProductId(String value) {
        realmSet$productId(value);
    }

    public String getSpc() {
        return realmGet$spc();
    }

    public void setSpc(String value) {
        realmSet$spc(value);
    }

    public int getSubExInventoryItemId() {
        return realmGet$subExInventoryItemId();
    }

    public void setSubExInventoryItemId(int value) {
        realmSet$subExInventoryItemId(value);
    }

    public String getSubShopProductKey() {
        return realmGet$subShopProductKey();
    }

    public void setSubShopProductKey(String value) {
        realmSet$subShopProductKey(value);
    }

    public double getTax() {
        return realmGet$tax();
    }

    public void setTax(double value) {
        realmSet$tax(value);
    }

    public String getZyInvKey() {
        return realmGet$zyInvKey();
    }

    public void setZyInvKey(String value) {
        realmSet$zyInvKey(value);
    }

    public Double getInvoiceNetPrice() {
        return realmGet$invoiceNetPrice();
    }

    public void setInvoiceNetPrice(Double value) {
        realmSet$invoiceNetPrice(value);
    }

    public String getFlags() {
        return realmGet$flags();
    }

    public void setFlags(String value) {
        realmSet$flags(value);
    }

    public String getActive() {
        return realmGet$active();
    }

    public void setActive(String value) {
        realmSet$active(value);
    }

    public Date getActiveUntil() {
        return realmGet$activeUntil();
    }

    public void setActiveUntil(Date value) {
        realmSet$activeUntil(value);
    }

    public String getReplaces() {
        return realmGet$replaces();
    }

    public void setReplaces(String value) {
        realmSet$replaces(value);
    }

    public int getReplacesItem_id() {
        return realmGet$replacesItem_id();
    }

    public void setReplacesItem_id(int value) {
        realmSet$replacesItem_id(value);
    }

    public int getReplacedByItem_id() {
        return realmGet$replacedByItem_id();
    }

    public void setReplacedByItem_id(int value) {
        realmSet$replacedByItem_id(value);
    }

    public int getDistCenter_id() {
        return realmGet$distCenter_id();
    }

    public void setDistCenter_id(int value) {
        realmSet$distCenter_id(value);
    }

    /**
     * This getter uses the is-prefix for noTempMeasurement, while isParent uses getIsParent, so
     * look for both forms when searching for flag reads.
     */
    public boolean isNoTempMeasurement() {
        return realmGet$noTempMeasurement();
    }

    public void setNoTempMeasurement(boolean value) {
        realmSet$noTempMeasurement(value);
    }

    public DistCenter getDistCenter() {
        return realmGet$distCenter();
    }

    public void setDistCenter(DistCenter value) {
        realmSet$distCenter(value);
    }

    public DistCenterItem getReplacesItem() {
        return realmGet$replacesItem();
    }

    public void setReplacesItem(DistCenterItem value) {
        realmSet$replacesItem(value);
    }

    public DistCenterItem getReplacedByItem() {
        return realmGet$replacedByItem();
    }

    public void setReplacedByItem(DistCenterItem value) {
        realmSet$replacedByItem(value);
    }

    public Double getListPrice() {
        return realmGet$listPrice();
    }

    public void setListPrice(Double value) {
        realmSet$listPrice(value);
    }

    public Double getDiscount() {
        return realmGet$discount();
    }

    public void setDiscount(Double value) {
        realmSet$discount(value);
    }

    public String getExcludeAreas() {
        return realmGet$excludeAreas();
    }

    public void setExcludeAreas(String value) {
        realmSet$excludeAreas(value);
    }

    /**
     * Each realmGet$/realmSet$ pair below is the only code that reads or writes its field. The
     * public accessors above route through them without adding checks or conversions.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public Double realmGet$configNetPrice() {
        return configNetPrice;
    }

    public void realmSet$configNetPrice(Double value) {
        this.configNetPrice = value;
    }

    public Double realmGet$customNetPrice() {
        return customNetPrice;
    }

    public void realmSet$customNetPrice(Double value) {
        this.customNetPrice = value;
    }

    public String realmGet$displayPackKey() {
        return displayPackKey;
    }

    public void realmSet$displayPackKey(String value) {
        this.displayPackKey = value;
    }

    public double realmGet$displayPackSize() {
        return displayPackSize;
    }

    public void realmSet$displayPackSize(double value) {
        this.displayPackSize = value;
    }

    public String realmGet$displayPackUOM() {
        return displayPackUOM;
    }

    public void realmSet$displayPackUOM(String value) {
        this.displayPackUOM = value;
    }

    public double realmGet$eachSize() {
        return eachSize;
    }

    public void realmSet$eachSize(double value) {
        this.eachSize = value;
    }

    public String realmGet$eachUOM() {
        return eachUOM;
    }

    public void realmSet$eachUOM(String value) {
        this.eachUOM = value;
    }

    public boolean realmGet$isParent() {
        return isParent;
    }

    public void realmSet$isParent(boolean value) {
        this.isParent = value;
    }

    public String realmGet$itemDescription() {
        return itemDescription;
    }

    public void realmSet$itemDescription(String value) {
        this.itemDescription = value;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public double realmGet$packPerCase() {
        return packPerCase;
    }

    public void realmSet$packPerCase(double value) {
        this.packPerCase = value;
    }

    public double realmGet$packSize() {
        return packSize;
    }

    public void realmSet$packSize(double value) {
        this.packSize = value;
    }

    public String realmGet$splitInfo() {
        return splitInfo;
    }

    public void realmSet$splitInfo(String value) {
        this.splitInfo = value;
    }

    public String realmGet$codes() {
        return codes;
    }

    public void realmSet$codes(String value) {
        this.codes = value;
    }

    public Double realmGet$dynamicPackSize() {
        return dynamicPackSize;
    }

    public void realmSet$dynamicPackSize(Double value) {
        this.dynamicPackSize = value;
    }

    public String realmGet$packUOM() {
        return packUOM;
    }

    public void realmSet$packUOM(String value) {
        this.packUOM = value;
    }

    public String realmGet$productId() {
        return productId;
    }

    public void realmSet$productId(String value) {
        this.productId = value;
    }

    public String realmGet$spc() {
        return spc;
    }

    public void realmSet$spc(String value) {
        this.spc = value;
    }

    public int realmGet$subExInventoryItemId() {
        return subExInventoryItemId;
    }

    public void realmSet$subExInventoryItemId(int value) {
        this.subExInventoryItemId = value;
    }

    public String realmGet$subShopProductKey() {
        return subShopProductKey;
    }

    public void realmSet$subShopProductKey(String value) {
        this.subShopProductKey = value;
    }

    public double realmGet$tax() {
        return tax;
    }

    public void realmSet$tax(double value) {
        this.tax = value;
    }

    public String realmGet$zyInvKey() {
        return zyInvKey;
    }

    public void realmSet$zyInvKey(String value) {
        this.zyInvKey = value;
    }

    public Double realmGet$invoiceNetPrice() {
        return invoiceNetPrice;
    }

    public void realmSet$invoiceNetPrice(Double value) {
        this.invoiceNetPrice = value;
    }

    public String realmGet$flags() {
        return flags;
    }

    public void realmSet$flags(String value) {
        this.flags = value;
    }

    public String realmGet$active() {
        return active;
    }

    public void realmSet$active(String value) {
        this.active = value;
    }

    public Date realmGet$activeUntil() {
        return activeUntil;
    }

    public void realmSet$activeUntil(Date value) {
        this.activeUntil = value;
    }

    public String realmGet$replaces() {
        return replaces;
    }

    public void realmSet$replaces(String value) {
        this.replaces = value;
    }

    public int realmGet$replacesItem_id() {
        return replacesItem_id;
    }

    public void realmSet$replacesItem_id(int value) {
        this.replacesItem_id = value;
    }

    public int realmGet$replacedByItem_id() {
        return replacedByItem_id;
    }

    public void realmSet$replacedByItem_id(int value) {
        this.replacedByItem_id = value;
    }

    public int realmGet$distCenter_id() {
        return distCenter_id;
    }

    public void realmSet$distCenter_id(int value) {
        this.distCenter_id = value;
    }

    public boolean realmGet$noTempMeasurement() {
        return noTempMeasurement;
    }

    public void realmSet$noTempMeasurement(boolean value) {
        this.noTempMeasurement = value;
    }

    public DistCenter realmGet$distCenter() {
        return distCenter;
    }

    public void realmSet$distCenter(DistCenter value) {
        this.distCenter = value;
    }

    public DistCenterItem realmGet$replacesItem() {
        return replacesItem;
    }

    public void realmSet$replacesItem(DistCenterItem value) {
        this.replacesItem = value;
    }

    public DistCenterItem realmGet$replacedByItem() {
        return replacedByItem;
    }

    public void realmSet$replacedByItem(DistCenterItem value) {
        this.replacedByItem = value;
    }

    public Double realmGet$listPrice() {
        return listPrice;
    }

    public void realmSet$listPrice(Double value) {
        this.listPrice = value;
    }

    public Double realmGet$discount() {
        return discount;
    }

    public void realmSet$discount(Double value) {
        this.discount = value;
    }

    public String realmGet$excludeAreas() {
        return excludeAreas;
    }

    public void realmSet$excludeAreas(String value) {
        this.excludeAreas = value;
    }
}
