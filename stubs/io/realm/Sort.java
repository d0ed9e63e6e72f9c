// Stand-in for Realm (io.realm, realm-android-library): sort order of queries and results.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING;

    public boolean getValue() { return this == ASCENDING; }
}
