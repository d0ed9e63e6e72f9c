// Stand-in for Realm (io.realm, realm-android-library): field attributes of a dynamic schema.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
