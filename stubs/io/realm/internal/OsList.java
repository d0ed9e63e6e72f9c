// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal;

public class OsList {
    public OsList(UncheckedRow row, long columnKey) {
        throw NoRows.error();
    }

    public long size() { throw NoRows.error(); }
    public void addRow(long objectKey) { throw NoRows.error(); }
    public void setRow(long position, long objectKey) { throw NoRows.error(); }
    public void removeAll() { throw NoRows.error(); }
    public void addString(String value) { throw NoRows.error(); }
    public void addNull() { throw NoRows.error(); }
}
