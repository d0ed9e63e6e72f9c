/*
 * Join row that relates a product id to a DistCenterItem id, with both held as plain ints rather
 * than links. getDistCenterItem resolves the second id when it is called, through RealmService, so
 * the result follows whatever DistCenterItem is stored under that id at that moment. Unlike the
 * DeleteRules classes here, it has no delete(visitor) method.
 */
package com.bridabex.subtemp.realm.pojos;

import io.realm.ProductDistCenterItemRealmInterface;
import com.bridabex.subtemp.realm.RealmService;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored ProductDistCenterItem; the fields follow its Realm proxy's schema.
 */
public class ProductDistCenterItem extends RealmObject implements ProductDistCenterItemRealmInterface {
    /**
     * Realm keeps this key unique among ProductDistCenterItem rows.
     */
    @PrimaryKey
    private int id;
    /**
     * productId is only an int, 0 when never set; no method here resolves it to a Product.
     */
    private int productId;
    private int distCenterItemId;

    // The DistCenterItem this join row points at, looked up by its id.
    public DistCenterItem getDistCenterItem() {
        // Each call runs a new lookup on field "id" of DistCenterItem; the result is never cached
        // on this object, and the id is read through realmGet$, so a stored row's value is used.
        return RealmService.getInstance().findNoCopy("id", realmGet$distCenterItemId(), DistCenterItem.class);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int value) {
        realmSet$id(value);
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public void setProductId(int value) {
        realmSet$productId(value);
    }

    public int getDistCenterItemId() {
        return realmGet$distCenterItemId();
    }

    public void setDistCenterItemId(int value) {
        realmSet$distCenterItemId(value);
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public int realmGet$productId() {
        return productId;
    }

    public void realmSet$productId(int value) {
        this.productId = value;
    }

    public int realmGet$distCenterItemId() {
        return distCenterItemId;
    }

    public void realmSet$distCenterItemId(int value) {
        this.distCenterItemId = value;
    }
}
