package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.UnitOfMeasure;

/**
 * Units of measure of the stores' products.
 */
public class UnitOfMeasureManager {

    /** Deletes the unit (and what its delete rules remove with it). */
    public static void delete(UnitOfMeasure unitOfMeasure) {
        RealmService.getInstance().delete(unitOfMeasure);
    }
}
