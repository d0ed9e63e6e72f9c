/*
 * Wraps a float read from a native value as a FLOAT RealmAny, and builds a new native value from
 * it when one is needed.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

/**
 * {@link RealmAny} holding a float.
 */
final class RealmAnyFloatValue extends RealmAnyBase {

    RealmAnyFloatValue(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asFloat(), RealmAny.Type.FLOAT, nativeRealmAny);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        return new NativeRealmAny(getValue(Float.class));
    }
}
