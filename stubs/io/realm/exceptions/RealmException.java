// Stand-in for Realm (io.realm, realm-android-library): exception type thrown by the in-memory Realm.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) { super(message); }
    public RealmException(String message, Throwable cause) { super(message, cause); }
}
