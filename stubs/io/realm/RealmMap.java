// Stand-in for Realm (io.realm, realm-android-library): a map field of a model (plain map while unmanaged).
package io.realm;

public class RealmMap<K, V> extends java.util.LinkedHashMap<K, V> {
}
