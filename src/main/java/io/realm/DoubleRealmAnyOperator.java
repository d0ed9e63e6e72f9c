/*
 * Wraps a native double as a RealmAny of type DOUBLE, and rebuilds the native value from the
 * stored Double when one is needed.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class DoubleRealmAnyOperator extends RealmAnyBase {

    DoubleRealmAnyOperator(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asDouble(), RealmAny.Type.DOUBLE, nativeRealmAny);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        return new NativeRealmAny(getValue(Double.class));
    }
}
