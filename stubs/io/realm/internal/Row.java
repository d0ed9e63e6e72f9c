// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

public interface Row {
    long getObjectKey();

    Table getTable();

    long getLong(long columnKey);

    boolean getBoolean(long columnKey);

    float getFloat(long columnKey);

    double getDouble(long columnKey);

    Date getDate(long columnKey);

    String getString(long columnKey);

    long getLink(long columnKey);

    boolean isNull(long columnKey);

    boolean isNullLink(long columnKey);

    OsList getModelList(long columnKey);

    OsList getValueList(long columnKey, RealmFieldType fieldType);

    void setLong(long columnKey, long value);

    void setBoolean(long columnKey, boolean value);

    void setFloat(long columnKey, float value);

    void setDouble(long columnKey, double value);

    void setDate(long columnKey, Date date);

    void setString(long columnKey, String value);

    void setLink(long columnKey, long value);

    void setNull(long columnKey);

    void nullifyLink(long columnKey);

    void checkIfAttached();
}
