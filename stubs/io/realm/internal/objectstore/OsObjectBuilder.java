// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Date;
import java.util.Set;

public class OsObjectBuilder implements java.io.Closeable {
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        throw new UnsupportedOperationException("The in-memory Realm keeps model objects, not native rows");
    }

    public void addInteger(long columnKey, Number value) { }
    public void addString(long columnKey, String value) { }
    public void addBoolean(long columnKey, Boolean value) { }
    public void addFloat(long columnKey, Float value) { }
    public void addDouble(long columnKey, Double value) { }
    public void addDate(long columnKey, Date value) { }
    public void addNull(long columnKey) { }
    public void addObject(long columnKey, RealmModel value) { }
    public <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list) { }
    public void addStringList(long columnKey, RealmList<String> list) { }
    public UncheckedRow createNewObject() { return null; }
    public void updateExistingTopLevelObject() { }

    @Override
    public void close() { }
}
