/*
 * Stored description of one measure of a product: its type, names, unit, an optional component
 * measure, a warning limit, a position, and two flags. Public accessors forward to
 * realmGet$/realmSet$, the only code touching the fields, which a Realm proxy overrides for stored
 * objects. delete hands this object to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A way a product is measured (case, inner, loose, other): its unit, warning limit and position.
 */
public class ProductMeasure extends RealmObject implements DeleteRules {
    /**
     * Realm keeps this key unique within ProductMeasure.
     */
    @PrimaryKey
    private int id;
    /**
     * The owning Product is a link that may be null; nothing here keeps a reverse list on the
     * Product.
     */
    private Product product;
    /**
     * type is free text; no check here limits it to the kinds named in the class comment.
     */
    private String type;
    private String name;
    /**
     * exportName is kept apart from name, and neither one is derived from the other.
     */
    private String exportName;
    /**
     * A link, null when no unit is attached.
     */
    private UnitOfMeasure unitOfMeasure;
    /**
     * Points at another ProductMeasure, or at null when there is none. A caller can follow
     * getComponentMeasure repeatedly until it returns null; nothing here limits how long such a
     * chain is.
     */
    private ProductMeasure componentMeasure;
    /**
     * A primitive double that reads as 0.0 when never set; this class does no comparison against
     * it.
     */
    private double warningLimit;
    /**
     * An int that reads as 0 when never set; nothing here sorts by it or rejects duplicates.
     */
    private int position;
    /**
     * Both flags are primitive booleans, so they read as false when never set.
     */
    private boolean entryAllowed;
    private boolean useCatchWeight;

    /**
     * Passing this with its static type picks the visitor's overload for ProductMeasure.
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

    public Product getProduct() {
        return realmGet$product();
    }

    public void setProduct(Product value) {
        realmSet$product(value);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String value) {
        realmSet$type(value);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public String getExportName() {
        return realmGet$exportName();
    }

    public void setExportName(String value) {
        realmSet$exportName(value);
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return realmGet$unitOfMeasure();
    }

    public void setUnitOfMeasure(UnitOfMeasure value) {
        realmSet$unitOfMeasure(value);
    }

    public ProductMeasure getComponentMeasure() {
        return realmGet$componentMeasure();
    }

    public void setComponentMeasure(ProductMeasure value) {
        realmSet$componentMeasure(value);
    }

    public double getWarningLimit() {
        return realmGet$warningLimit();
    }

    public void setWarningLimit(double value) {
        realmSet$warningLimit(value);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int value) {
        realmSet$position(value);
    }

    /**
     * This getter uses the is prefix while getUseCatchWeight uses get; callers must use these
     * exact names.
     */
    public boolean isEntryAllowed() {
        return realmGet$entryAllowed();
    }

    public void setEntryAllowed(boolean value) {
        realmSet$entryAllowed(value);
    }

    public boolean getUseCatchWeight() {
        return realmGet$useCatchWeight();
    }

    public void setUseCatchWeight(boolean value) {
        realmSet$useCatchWeight(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public Product realmGet$product() {
        return product;
    }

    public void realmSet$product(Product value) {
        this.product = value;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String value) {
        this.type = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public String realmGet$exportName() {
        return exportName;
    }

    public void realmSet$exportName(String value) {
        this.exportName = value;
    }

    public UnitOfMeasure realmGet$unitOfMeasure() {
        return unitOfMeasure;
    }

    public void realmSet$unitOfMeasure(UnitOfMeasure value) {
        this.unitOfMeasure = value;
    }

    /**
     * The self-link passes through unchanged, including null.
     */
    public ProductMeasure realmGet$componentMeasure() {
        return componentMeasure;
    }

    public void realmSet$componentMeasure(ProductMeasure value) {
        this.componentMeasure = value;
    }

    public double realmGet$warningLimit() {
        return warningLimit;
    }

    public void realmSet$warningLimit(double value) {
        this.warningLimit = value;
    }

    public int realmGet$position() {
        return position;
    }

    public void realmSet$position(int value) {
        this.position = value;
    }

    public boolean realmGet$entryAllowed() {
        return entryAllowed;
    }

    public void realmSet$entryAllowed(boolean value) {
        this.entryAllowed = value;
    }

    public boolean realmGet$useCatchWeight() {
        return useCatchWeight;
    }

    public void realmSet$useCatchWeight(boolean value) {
        this.useCatchWeight = value;
    }
}
