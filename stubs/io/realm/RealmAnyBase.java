// Stand-in for Realm (io.realm, realm-android-library): the value and type behind a RealmAny; the
// typed subclasses live in src/main/java/io/realm.
package io.realm;

import io.realm.internal.core.NativeRealmAny;

abstract class RealmAnyBase {
    private final Object value;
    private final RealmAny.Type type;
    private NativeRealmAny nativeRealmAny;

    protected RealmAnyBase(Object value, RealmAny.Type type) {
        this.value = value;
        this.type = type;
    }

    protected RealmAnyBase(Object value, RealmAny.Type type, NativeRealmAny nativeRealmAny) {
        this(value, type);
        this.nativeRealmAny = nativeRealmAny;
    }

    protected abstract NativeRealmAny createNativeRealmAny();

    NativeRealmAny getNativeRealmAny() {
        if (nativeRealmAny == null) {
            nativeRealmAny = createNativeRealmAny();
        }
        return nativeRealmAny;
    }

    RealmAny.Type getType() {
        return type;
    }

    <T> T getValue(Class<T> clazz) {
        return clazz.cast(value);
    }
}
