package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.realm.pojos.Category;
import com.bridabex.subtemp.utilities.Log;

import java.util.HashMap;
import java.util.List;

/**
 * One step of a configuration update: it reads its part of the UpdateContext's configurations and
 * writes the matching entities of the store.
 */
public abstract class BaseUpdater {
    protected Log log;
    protected UpdateSession session;

    public void init(Log log, UpdateSession session) {
        this.log = log;
        this.session = session;
    }

    protected void updateWithContext(Context context, UpdateContext uc) {
        if (log != null) {
            log.info(getClass().getSimpleName() + ": store " + (uc.store != null ? uc.store.getNumber() : "-"));
        }
    }

    /** The number in the given text (or number), or 0 when there is none. */
    protected double decimalNumberFromObject(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value == null) return 0;
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The categories by key (a later category with the same key replaces an earlier one). */
    protected HashMap<String, Category> categoriesByKeyWithSet(List<Category> categories) {
        HashMap<String, Category> result = new HashMap<>();
        for (Category category : categories) {
            result.put(category.getKey(), category);
        }
        return result;
    }
}
