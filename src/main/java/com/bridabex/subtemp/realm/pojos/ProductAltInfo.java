/*
 * Stored record that links a primary key to a Product. Its accessors forward to
 * realmGet$/realmSet$, the only code touching the fields, so a Realm proxy can serve stored
 * objects. delete passes it to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Alternate information of a product.
 */
public class ProductAltInfo extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    /**
     * A link that may be null; only this side holds the reference, so nothing here lets a Product
     * find it.
     */
    private Product product;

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
}
