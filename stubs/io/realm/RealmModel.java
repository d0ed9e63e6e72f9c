// Stand-in for Realm (io.realm, realm-android-library): marker interface of model classes.
package io.realm;

public interface RealmModel {
}
