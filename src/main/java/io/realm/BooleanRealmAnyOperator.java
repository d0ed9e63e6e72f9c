/*
 * Wraps a Boolean as a RealmAny of type BOOLEAN, building the native value from the stored Boolean
 * or reading the Boolean back from an existing native value.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class BooleanRealmAnyOperator extends RealmAnyBase {

    BooleanRealmAnyOperator(Boolean value) {
        super(value, RealmAny.Type.BOOLEAN);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        return new NativeRealmAny(super.getValue(Boolean.class));
    }

    BooleanRealmAnyOperator(NativeRealmAny nativeRealmAny) {
        super(Boolean.valueOf(nativeRealmAny.asBoolean()), RealmAny.Type.BOOLEAN, nativeRealmAny);
    }
}
