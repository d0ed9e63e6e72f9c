// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

public class UncheckedRow implements Row {
    UncheckedRow() {
        throw NoRows.error();
    }

    public long getObjectKey() { throw NoRows.error(); }
    public Table getTable() { throw NoRows.error(); }
    public long getLong(long columnKey) { throw NoRows.error(); }
    public boolean getBoolean(long columnKey) { throw NoRows.error(); }
    public float getFloat(long columnKey) { throw NoRows.error(); }
    public double getDouble(long columnKey) { throw NoRows.error(); }
    public Date getDate(long columnKey) { throw NoRows.error(); }
    public String getString(long columnKey) { throw NoRows.error(); }
    public long getLink(long columnKey) { throw NoRows.error(); }
    public boolean isNull(long columnKey) { throw NoRows.error(); }
    public boolean isNullLink(long columnKey) { throw NoRows.error(); }
    public OsList getModelList(long columnKey) { throw NoRows.error(); }
    public OsList getValueList(long columnKey, RealmFieldType fieldType) { throw NoRows.error(); }
    public void setLong(long columnKey, long value) { throw NoRows.error(); }
    public void setBoolean(long columnKey, boolean value) { throw NoRows.error(); }
    public void setFloat(long columnKey, float value) { throw NoRows.error(); }
    public void setDouble(long columnKey, double value) { throw NoRows.error(); }
    public void setDate(long columnKey, Date date) { throw NoRows.error(); }
    public void setString(long columnKey, String value) { throw NoRows.error(); }
    public void setLink(long columnKey, long value) { throw NoRows.error(); }
    public void setNull(long columnKey) { throw NoRows.error(); }
    public void nullifyLink(long columnKey) { throw NoRows.error(); }
    public void checkIfAttached() { throw NoRows.error(); }
}
