/*
 * Holds one stored pairing of a source measure (count and name) with a target measure (count and
 * name), plus links to two ProductMeasure records, each also kept as a separate int id. Every
 * public getter and setter passes through a realmGet$/realmSet$ pair. On an unmanaged instance
 * that pair reads or writes the plain field, while a Realm proxy that overrides the pair serves a
 * managed one. Deletion is handed to a DeleteRulesVisitor, which picks the rule for this type.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored DynamicMeasureInfo; the fields follow its Realm proxy's schema.
 */
public class DynamicMeasureInfo extends RealmObject implements DeleteRules {
    /**
     * Realm keeps at most one DynamicMeasureInfo per id, and a new unmanaged instance starts with
     * id 0, so two new instances stored without setting it would both claim 0.
     */
    @PrimaryKey
    private int id;
    private double sourceMeasureCount;
    private String sourceMeasureName;
    /**
     * The source and target names may be null on a new instance, and nothing here checks them or
     * the counts before they are stored.
     */
    private double targetMeasureCount;
    private String targetMeasureName;
    /**
     * These int ids sit beside the ProductMeasure links below, and no setter copies one into the
     * other, so changing a link leaves its id field as it was.
     */
    private int productMeasure_id;
    private int customProductMeasure_id;
    private ProductMeasure productMeasure;
    private ProductMeasure customProductMeasure;

    /**
     * Passing this makes overload resolution choose the visitor's delete method that best fits
     * DynamicMeasureInfo, so the type's deletion rule lives in the visitor rather than here.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Public accessors call realmGet$/realmSet$ rather than touching the field, so a proxy
     * overriding those methods is used for managed objects; reading the field directly would
     * bypass it.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public double getSourceMeasureCount() {
        return realmGet$sourceMeasureCount();
    }

    public void setSourceMeasureCount(double value) {
        realmSet$sourceMeasureCount(value);
    }

    public String getSourceMeasureName() {
        return realmGet$sourceMeasureName();
    }

    public void setSourceMeasureName(String value) {
        realmSet$sourceMeasureName(value);
    }

    public double getTargetMeasureCount() {
        return realmGet$targetMeasureCount();
    }

    public void setTargetMeasureCount(double value) {
        realmSet$targetMeasureCount(value);
    }

    public String getTargetMeasureName() {
        return realmGet$targetMeasureName();
    }

    public void setTargetMeasureName(String value) {
        realmSet$targetMeasureName(value);
    }

    public int getProductMeasure_id() {
        return realmGet$productMeasure_id();
    }

    public void setProductMeasure_id(int value) {
        realmSet$productMeasure_id(value);
    }

    public int getCustomProductMeasure_id() {
        return realmGet$customProductMeasure_id();
    }

    public void setCustomProductMeasure_id(int value) {
        realmSet$customProductMeasure_id(value);
    }

    /**
     * Both ProductMeasure links are null until set, and the matching _id fields stay 0 until set
     * separately.
     */
    public ProductMeasure getProductMeasure() {
        return realmGet$productMeasure();
    }

    public void setProductMeasure(ProductMeasure value) {
        realmSet$productMeasure(value);
    }

    public ProductMeasure getCustomProductMeasure() {
        return realmGet$customProductMeasure();
    }

    public void setCustomProductMeasure(ProductMeasure value) {
        realmSet$customProductMeasure(value);
    }

    /**
     * On an unmanaged instance these accessors are the whole storage: each one only reads or
     * writes the matching field above.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public double realmGet$sourceMeasureCount() {
        return sourceMeasureCount;
    }

    public void realmSet$sourceMeasureCount(double value) {
        this.sourceMeasureCount = value;
    }

    public String realmGet$sourceMeasureName() {
        return sourceMeasureName;
    }

    public void realmSet$sourceMeasureName(String value) {
        this.sourceMeasureName = value;
    }

    public double realmGet$targetMeasureCount() {
        return targetMeasureCount;
    }

    public void realmSet$targetMeasureCount(double value) {
        this.targetMeasureCount = value;
    }

    public String realmGet$targetMeasureName() {
        return targetMeasureName;
    }

    public void realmSet$targetMeasureName(String value) {
        this.targetMeasureName = value;
    }

    public int realmGet$productMeasure_id() {
        return productMeasure_id;
    }

    public void realmSet$productMeasure_id(int value) {
        this.productMeasure_id = value;
    }

    public int realmGet$customProductMeasure_id() {
        return customProductMeasure_id;
    }

    public void realmSet$customProductMeasure_id(int value) {
        this.customProductMeasure_id = value;
    }

    public ProductMeasure realmGet$productMeasure() {
        return productMeasure;
    }

    public void realmSet$productMeasure(ProductMeasure value) {
        this.productMeasure = value;
    }

    public ProductMeasure realmGet$customProductMeasure() {
        return customProductMeasure;
    }

    public void realmSet$customProductMeasure(ProductMeasure value) {
        this.customProductMeasure = value;
    }
}
