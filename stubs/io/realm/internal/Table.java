// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal;

import java.util.Date;

public class Table {
    public static final long NO_MATCH = -1;

    /**
     * The constructor and every lookup and setter below throw UnsupportedOperationException in
     * this stub, where Realm reads or writes a native table.
     */
    Table() {
        throw NoRows.error();
    }

    public long getNativePtr() { throw NoRows.error(); }
    public String getName() { throw NoRows.error(); }
    public UncheckedRow getUncheckedRow(long objectKey) { throw NoRows.error(); }
    public long findFirstLong(long columnKey, long value) { throw NoRows.error(); }
    public long findFirstString(long columnKey, String value) { throw NoRows.error(); }
    public long findFirstNull(long columnKey) { throw NoRows.error(); }
    public void setLong(long columnKey, long rowKey, long value, boolean isDefault) { throw NoRows.error(); }
    public void setBoolean(long columnKey, long rowKey, boolean value, boolean isDefault) { throw NoRows.error(); }
    public void setFloat(long columnKey, long rowKey, float value, boolean isDefault) { throw NoRows.error(); }
    public void setDouble(long columnKey, long rowKey, double value, boolean isDefault) { throw NoRows.error(); }
    public void setDate(long columnKey, long rowKey, Date date, boolean isDefault) { throw NoRows.error(); }
    public void setString(long columnKey, long rowKey, String value, boolean isDefault) { throw NoRows.error(); }
    public void setLink(long columnKey, long rowKey, long value, boolean isDefault) { throw NoRows.error(); }
    public void setNull(long columnKey, long rowKey, boolean isDefault) { throw NoRows.error(); }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnKey, long value) { throw NoRows.error(); }
    public static long nativeFindFirstString(long nativeTablePtr, long columnKey, String value) { throw NoRows.error(); }
    public static long nativeFindFirstNull(long nativeTablePtr, long columnKey) { throw NoRows.error(); }
    public static void nativeSetLong(long nativeTablePtr, long columnKey, long rowKey, long value, boolean isDefault) { throw NoRows.error(); }
    public static void nativeSetBoolean(long nativeTablePtr, long columnKey, long rowKey, boolean value, boolean isDefault) { throw NoRows.error(); }
    public static void nativeSetFloat(long nativeTablePtr, long columnKey, long rowKey, float value, boolean isDefault) { throw NoRows.error(); }
    public static void nativeSetDouble(long nativeTablePtr, long columnKey, long rowKey, double value, boolean isDefault) { throw NoRows.error(); }
    public static void nativeSetTimestamp(long nativeTablePtr, long columnKey, long rowKey, long value, boolean isDefault) { throw NoRows.error(); }
    public static void nativeSetString(long nativeTablePtr, long columnKey, long rowKey, String value, boolean isDefault) { throw NoRows.error(); }
    public static void nativeSetLink(long nativeTablePtr, long columnKey, long rowKey, long value, boolean isDefault) { throw NoRows.error(); }
    public static void nativeSetNull(long nativeTablePtr, long columnKey, long rowKey, boolean isDefault) { throw NoRows.error(); }
    public static void nativeNullifyLink(long nativeTablePtr, long columnKey, long rowKey) { throw NoRows.error(); }
}
