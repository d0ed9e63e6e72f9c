/*
 * Links one ProductMeasure to one Barcode. Each side is held twice: as a to-one link and as a
 * plain int id. The class itself does no work beyond passing itself to a DeleteRulesVisitor on
 * delete; the accessors route through realmGet$/realmSet$ pairs.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored BarcodeProductMeasure; the fields follow its Realm proxy's schema.
 */
public class BarcodeProductMeasure extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    /**
     * The int ids and the links are separate fields. No setter updates its partner, so code that
     * sets one side must also set the matching one to keep lookups by id and by link consistent.
     */
    private int productMeasure_id;
    private int barcode_id;
    private ProductMeasure productMeasure;
    private Barcode barcode;

    /**
     * The visitor's BarcodeProductMeasure overload decides what deleting this join row also
     * removes.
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

    public int getProductMeasure_id() {
        return realmGet$productMeasure_id();
    }

    public void setProductMeasure_id(int value) {
        realmSet$productMeasure_id(value);
    }

    public int getBarcode_id() {
        return realmGet$barcode_id();
    }

    public void setBarcode_id(int value) {
        realmSet$barcode_id(value);
    }

    public ProductMeasure getProductMeasure() {
        return realmGet$productMeasure();
    }

    public void setProductMeasure(ProductMeasure value) {
        realmSet$productMeasure(value);
    }

    public Barcode getBarcode() {
        return realmGet$barcode();
    }

    public void setBarcode(Barcode value) {
        realmSet$barcode(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public int realmGet$productMeasure_id() {
        return productMeasure_id;
    }

    public void realmSet$productMeasure_id(int value) {
        this.productMeasure_id = value;
    }

    public int realmGet$barcode_id() {
        return barcode_id;
    }

    public void realmSet$barcode_id(int value) {
        this.barcode_id = value;
    }

    public ProductMeasure realmGet$productMeasure() {
        return productMeasure;
    }

    public void realmSet$productMeasure(ProductMeasure value) {
        this.productMeasure = value;
    }

    public Barcode realmGet$barcode() {
        return barcode;
    }

    public void realmSet$barcode(Barcode value) {
        this.barcode = value;
    }
}
