// Stand-in for Realm (io.realm, realm-android-library): exception type thrown by the in-memory Realm.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String message) { super(message); }
    public RealmMigrationNeededException(String message, Throwable cause) { super(message, cause); }
}
