// Stand-in for Realm (io.realm, realm-android-library): part of the schema API that the generated
// proxies in src/main/java/io/realm describe their classes with; it keeps what they declare.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/** Column keys of one class, numbered in the order the proxy adds them. */
public abstract class ColumnInfo {
    private final Map<String, Long> columnKeys;

    protected ColumnInfo(int mapSize) {
        this.columnKeys = new LinkedHashMap<>(mapSize);
    }

    protected final long addColumnDetails(String javaName, String realmName, OsObjectSchemaInfo objectSchemaInfo) {
        if (objectSchemaInfo.getProperty(realmName) == null) {
            throw new IllegalStateException("Property '" + realmName + "' not found in '" + objectSchemaInfo.getClassName() + "'");
        }
        long key = columnKeys.size();
        columnKeys.put(javaName, key);
        return key;
    }

    protected final void addBacklinkDetails(OsSchemaInfo schemaInfo, String javaName, String sourceClassName, String sourceFieldName) {
        schemaInfo.getObjectSchemaInfo(sourceClassName);
        columnKeys.put(javaName, (long) columnKeys.size());
    }

    public long getColumnKey(String javaName) {
        Long key = columnKeys.get(javaName);
        return key == null ? -1 : key;
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
