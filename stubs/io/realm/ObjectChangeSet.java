// Stand-in for Realm (io.realm, realm-android-library): what changed in one object (the in-memory
// Realm delivers no object notifications).
package io.realm;

public interface ObjectChangeSet {
}
