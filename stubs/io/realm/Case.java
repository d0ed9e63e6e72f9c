// Stand-in for Realm (io.realm, realm-android-library): case sensitivity of string comparisons.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE;

    public boolean getValue() { return this == SENSITIVE; }
}
