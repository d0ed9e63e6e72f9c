/*
 * Stores what one vendor lists for one product: text fields, several prices and a tax, pack and
 * size figures with their unit strings, and display pack values. It also holds ids and links to
 * the Vendor and Product. Public accessors forward to realmGet$/realmSet$, the only code touching
 * the fields, which a Realm proxy overrides for stored objects. delete hands this object to a
 * DeleteRulesVisitor. No method computes one value from another, so every field holds only what
 * was last written to it.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored ProductVendorInfo; the fields follow its Realm proxy's schema.
 */
public class ProductVendorInfo extends RealmObject implements DeleteRules {
    /**
     * Realm keeps this key unique within ProductVendorInfo; it is separate from itemId, productId
     * and product_id.
     */
    @PrimaryKey
    private int id;
    /**
     * The text fields are stored as given; pack and size are Strings, apart from the numeric
     * packSize and packPerCase below.
     */
    private String category;
    private String itemId;
    private String mfgNumber;
    private String itemDescription;
    private String pack;
    private String size;
    /**
     * netPrice, unitPrice, configNetPrice and customNetPrice are four independent primitive
     * doubles. Setting one never changes another, and each reads as 0.0 when never set, so 0.0
     * cannot be told apart from missing.
     */
    private double netPrice;
    private double unitPrice;
    private double configNetPrice;
    private double customNetPrice;
    /**
     * A double like the prices; nothing here adds it to any price.
     */
    private double itemTax;
    /**
     * packPerCase and packSize are plain doubles, 0.0 when never set; this class multiplies or
     * checks neither.
     */
    private double packPerCase;
    private double packSize;
    /**
     * The unit strings packUOM, eachUOM and displayPackUOM are stored beside their sizes and are
     * never checked against them.
     */
    private String packUOM;
    /**
     * This String productId is distinct from the int product_id and from the product link; none of
     * the three is derived from another.
     */
    private String productId;
    private String spc;
    private double eachSize;
    private String eachUOM;
    /**
     * The display pack values are stored independently of packSize and packUOM.
     */
    private double displayPackSize;
    private String displayPackUOM;
    private String displayPackKey;
    /**
     * vendor_id and product_id are bare ints beside the vendor and product links, and their
     * setters write independently. For example, setVendor with a Vendor whose id is 12 leaves
     * vendor_id at its old value, such as 0.
     */
    private int vendor_id;
    private int product_id;
    /**
     * Both links may be null.
     */
    private Vendor vendor;
    private Product product;

    /**
     * Passing this with its static type picks the visitor's overload for ProductVendorInfo.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Reads through realmGet$, so a stored object returns the proxy's value rather than the plain
     * field.
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * On a stored object, Realm rejects a change of primary key and needs an open write
     * transaction for any setter.
     */
    public void setId(int value) {
        realmSet$id(value);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String value) {
        realmSet$category(value);
    }

    public String getItemId() {
        return realmGet$itemId();
    }

    public void setItemId(String value) {
        realmSet$itemId(value);
    }

    public String getMfgNumber() {
        return realmGet$mfgNumber();
    }

    public void setMfgNumber(String value) {
        realmSet$mfgNumber(value);
    }

    public String getItemDescription() {
        return realmGet$itemDescription();
    }

    public void setItemDescription(String value) {
        realmSet$itemDescription(value);
    }

    public String getPack() {
        return realmGet$pack();
    }

    public void setPack(String value) {
        realmSet$pack(value);
    }

    public String getSize() {
        return realmGet$size();
    }

    public void setSize(String value) {
        realmSet$size(value);
    }

    /**
     * Returns netPrice only, with no fallback to configNetPrice or customNetPrice when it is 0.0.
     */
    public double getNetPrice() {
        return realmGet$netPrice();
    }

    public void setNetPrice(double value) {
        realmSet$netPrice(value);
    }

    public double getUnitPrice() {
        return realmGet$unitPrice();
    }

    public void setUnitPrice(double value) {
        realmSet$unitPrice(value);
    }

    public double getConfigNetPrice() {
        return realmGet$configNetPrice();
    }

    public void setConfigNetPrice(double value) {
        realmSet$configNetPrice(value);
    }

    public double getCustomNetPrice() {
        return realmGet$customNetPrice();
    }

    public void setCustomNetPrice(double value) {
        realmSet$customNetPrice(value);
    }

    public double getItemTax() {
        return realmGet$itemTax();
    }

    public void setItemTax(double value) {
        realmSet$itemTax(value);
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

    public String getPackUOM() {
        return realmGet$packUOM();
    }

    public void setPackUOM(String value) {
        realmSet$packUOM(value);
    }

    /**
     * Returns the String field; for the int id use getProduct_id, and for the linked object use
     * getProduct.
     */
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

    public String getDisplayPackKey() {
        return realmGet$displayPackKey();
    }

    public void setDisplayPackKey(String value) {
        realmSet$displayPackKey(value);
    }

    /**
     * Returns the stored int, not the id of the linked Vendor.
     */
    public int getVendor_id() {
        return realmGet$vendor_id();
    }

    public void setVendor_id(int value) {
        realmSet$vendor_id(value);
    }

    public int getProduct_id() {
        return realmGet$product_id();
    }

    public void setProduct_id(int value) {
        realmSet$product_id(value);
    }

    /**
     * Returns the linked Vendor itself, which may be null; it is not looked up from vendor_id.
     */
    public Vendor getVendor() {
        return realmGet$vendor();
    }

    public void setVendor(Vendor value) {
        realmSet$vendor(value);
    }

    /**
     * Returns the link, which may be null; it is not resolved from productId or product_id.
     */
    public Product getProduct() {
        return realmGet$product();
    }

    public void setProduct(Product value) {
        realmSet$product(value);
    }

    /**
     * The realmGet$/realmSet$ pairs below must keep these exact names, because the public
     * accessors call them and a proxy subclass overrides them for stored objects.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public String realmGet$category() {
        return category;
    }

    public void realmSet$category(String value) {
        this.category = value;
    }

    public String realmGet$itemId() {
        return itemId;
    }

    public void realmSet$itemId(String value) {
        this.itemId = value;
    }

    public String realmGet$mfgNumber() {
        return mfgNumber;
    }

    public void realmSet$mfgNumber(String value) {
        this.mfgNumber = value;
    }

    public String realmGet$itemDescription() {
        return itemDescription;
    }

    public void realmSet$itemDescription(String value) {
        this.itemDescription = value;
    }

    public String realmGet$pack() {
        return pack;
    }

    public void realmSet$pack(String value) {
        this.pack = value;
    }

    public String realmGet$size() {
        return size;
    }

    public void realmSet$size(String value) {
        this.size = value;
    }

    public double realmGet$netPrice() {
        return netPrice;
    }

    public void realmSet$netPrice(double value) {
        this.netPrice = value;
    }

    public double realmGet$unitPrice() {
        return unitPrice;
    }

    public void realmSet$unitPrice(double value) {
        this.unitPrice = value;
    }

    public double realmGet$configNetPrice() {
        return configNetPrice;
    }

    public void realmSet$configNetPrice(double value) {
        this.configNetPrice = value;
    }

    public double realmGet$customNetPrice() {
        return customNetPrice;
    }

    public void realmSet$customNetPrice(double value) {
        this.customNetPrice = value;
    }

    public double realmGet$itemTax() {
        return itemTax;
    }

    public void realmSet$itemTax(double value) {
        this.itemTax = value;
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

    public String realmGet$packUOM() {
        return packUOM;
    }

    public void realmSet$packUOM(String value) {
        this.packUOM = value;
    }

    /**
     * The String productId accessors are separate from the int product_id accessors further down.
     */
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

    public String realmGet$displayPackKey() {
        return displayPackKey;
    }

    public void realmSet$displayPackKey(String value) {
        this.displayPackKey = value;
    }

    /**
     * The int id accessors only read and write the number; they never touch the vendor or product
     * link.
     */
    public int realmGet$vendor_id() {
        return vendor_id;
    }

    public void realmSet$vendor_id(int value) {
        this.vendor_id = value;
    }

    public int realmGet$product_id() {
        return product_id;
    }

    public void realmSet$product_id(int value) {
        this.product_id = value;
    }

    /**
     * The link accessors pass references through unchanged, including null.
     */
    public Vendor realmGet$vendor() {
        return vendor;
    }

    public void realmSet$vendor(Vendor value) {
        this.vendor = value;
    }

    public Product realmGet$product() {
        return product;
    }

    public void realmSet$product(Product value) {
        this.product = value;
    }
}
