// Stand-in for Realm (io.realm, realm-android-library): flags of copy/insert operations.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
