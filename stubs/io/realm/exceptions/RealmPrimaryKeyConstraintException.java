// Stand-in for Realm (io.realm, realm-android-library): exception type thrown by the in-memory Realm.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RealmException {
    public RealmPrimaryKeyConstraintException(String message) { super(message); }
    public RealmPrimaryKeyConstraintException(String message, Throwable cause) { super(message, cause); }
}
