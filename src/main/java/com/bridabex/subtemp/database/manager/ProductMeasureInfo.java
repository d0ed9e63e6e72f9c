/*
 * Pairs one product measure with one location item and records whether that measure may be entered
 * there and which kind of user entry it takes. Instances are built with new
 * ProductMeasureInfo().init(...), which returns this for chaining; ProductMeasureInfoManager may
 * later overwrite the public fields.
 */
package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.pojos.LocationItem;
import com.bridabex.subtemp.realm.pojos.ProductMeasure;

/**
 * Custom class with helper function to check allowed measures
 */
public  class ProductMeasureInfo {
    // Initializers
    public ProductMeasure productMeasure;
    public LocationItem locationItem;

    // Measure is allowed
    public boolean measureAllowed;

    // ProductMeasureInfoManager.ProductMeasureEntry most allowed
    public ProductMeasureInfoManager.ProductMeasureEntry userEntryAllowed;

    /**
     * Defaults userEntryAllowed to Quantity; the manager then calls
     * updateUserEntryAllowedWithReadOnlyProduct to derive the real value.
     */
    public ProductMeasureInfo init(ProductMeasure productMeasure, LocationItem locationItem,
                                           boolean measureAllowed) {
        return this.init(productMeasure, locationItem, measureAllowed, ProductMeasureInfoManager.ProductMeasureEntry.Quantity);
    }

    /**
     * Entry is None unless the measure is allowed and the product is not read-only; in that case
     * catch-weight measures take Weights and all others take Quantity. A null getUseCatchWeight
     * counts as false.
     */
    public void updateUserEntryAllowedWithReadOnlyProduct(boolean readOnlyProduct) {
        if ( measureAllowed && !readOnlyProduct ) {
            if (Boolean.TRUE.equals(productMeasure.getUseCatchWeight())) {
                userEntryAllowed = ProductMeasureInfoManager.ProductMeasureEntry.Weights;
            } else {
                userEntryAllowed = ProductMeasureInfoManager.ProductMeasureEntry.Quantity;
            }
        } else {
            userEntryAllowed = ProductMeasureInfoManager.ProductMeasureEntry.None;
        }
    }

    public ProductMeasureInfo init(ProductMeasure productMeasure, LocationItem locationItem,
                                           boolean measureAllowed, ProductMeasureInfoManager.ProductMeasureEntry userEntryAllowed) {
        this.productMeasure = productMeasure;
        this.locationItem = locationItem;
        this.measureAllowed = measureAllowed;
        this.userEntryAllowed = userEntryAllowed;
        return this;
    }

}
