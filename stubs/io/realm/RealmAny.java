// Stand-in for Realm (io.realm, realm-android-library): a field value of any supported type.
package io.realm;

public class RealmAny {
    public enum Type {
        BOOLEAN, DOUBLE, FLOAT
    }

    private final RealmAnyBase operator;

    RealmAny(RealmAnyBase operator) {
        this.operator = operator;
    }

    public Type getType() {
        return operator.getType();
    }
}
