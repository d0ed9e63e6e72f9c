package com.bridabex.subtemp.utilities;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Filtering and searching collections with a predicate.
 */
public class CollectionUtils {

    public interface PredicateBlock {
        boolean callback(Object object);
    }

    /** The elements for which the predicate holds, in their order (an ArrayList). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList filteredSetUsingPredicate(Collection<?> collection, PredicateBlock predicate) {
        ArrayList result = new ArrayList<>();
        if (collection == null) return result;
        for (Object object : collection) {
            if (predicate.callback(object)) result.add(object);
        }
        return result;
    }

    /** The first element for which the predicate holds, or null. */
    public static Object findFirstWithPredicate(Collection<?> collection, PredicateBlock predicate) {
        if (collection == null) return null;
        for (Object object : collection) {
            if (predicate.callback(object)) return object;
        }
        return null;
    }
}
