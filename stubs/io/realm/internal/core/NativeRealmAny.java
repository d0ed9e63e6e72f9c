// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal.core;

/** A boxed value of a RealmAny field. */
public class NativeRealmAny {
    private final Object value;

    public NativeRealmAny(Boolean value) { this.value = value; }
    public NativeRealmAny(Double value) { this.value = value; }
    public NativeRealmAny(Float value) { this.value = value; }

    public boolean asBoolean() { return (Boolean) value; }
    public double asDouble() { return ((Number) value).doubleValue(); }
    public float asFloat() { return ((Number) value).floatValue(); }
}
