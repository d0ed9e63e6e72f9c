// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal;

final class NoRows {
    static UnsupportedOperationException error() {
        return new UnsupportedOperationException("The in-memory Realm keeps model objects, not native rows");
    }
}
