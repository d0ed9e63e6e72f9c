/*
 * Reconciles a keyed map of existing objects against a list of incoming string rows. Each row with
 * a non-empty key that passes the optional filter goes to the update callback together with its
 * matching object (or null), and that object is taken out of the map. The objects left over
 * afterwards go to the remove callback. The abstract block classes carry caller behaviour into
 * this process, and the class itself is also a Realm model with an integer id.
 */
package com.bridabex.subtemp.realm;

import io.realm.RealmObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EntityHelper extends RealmObject {
    private int id;

    public abstract static class RowDictBlock {
        public abstract void callback(Map<String, String> row);
    }

    public abstract static class FilterBlock {
        public abstract boolean callback(Map<String, String> row);
    }

    public abstract static class UpdateBlock {
        public abstract void callback(Object existingObject, Map<String, String> row);
    }

    public abstract static class RemoveBlock {
        public abstract void callback(Collection<Object> removeObjects);
    }

    /**
     * Visits rows in list order; a null processRow makes the loop a no-op, but a null list fails
     * in the for-each.
     */
    public static void processRowDictArray(final List<Map<String, String>> rowDicts, RowDictBlock processRow) {
        for (Map<String, String> row : rowDicts) {
            if (processRow != null) {
                processRow.callback(row);
            }
        }
    }

    /**
     * The objects map must be mutable, since matched entries are removed from it. Example: objects
     * {a, b} and rows keyed a and c give update calls (objA, rowA) and (null, rowC), then remove
     * gets [objB].
     */
    public static void syncManagedObjects(final String keyName, final Map<String, Object> objects,
                                          final List<Map<String, String>> rowValues,
                                          final FilterBlock filterBlock, final UpdateBlock updateBlock, RemoveBlock removeBlock) {
        if (objects == null) {
            return;
        }

        processRowDictArray(rowValues, new RowDictBlock() {
            @Override
            public void callback(Map<String, String> row) {
                String key = row.get(keyName);
                // Rows without a usable key are ignored entirely and remove nothing from the map.
                if (key == null || key.length() == 0) {
                    return;
                }

                // A filtered-out row leaves its object in the map, so that object still reaches
                // the remove block.
                if (filterBlock != null && !filterBlock.callback(row)) {
                    return;
                }

                // Objects still left in the map after all rows are processed get passed to the remove block
                Object existingObj = objects.get(key);
                // With duplicate keys, only the first such row gets the object; later ones see
                // null.
                if (existingObj != null) {
                    objects.remove(key);
                }

                if (updateBlock != null) {
                    updateBlock.callback(existingObj, row);
                }
            }
        });

        if (removeBlock != null) {
            // values() is backed by the now-reduced map, holding only unmatched objects.
            removeBlock.callback(objects.values());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
