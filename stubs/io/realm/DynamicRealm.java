// Stand-in for Realm (io.realm, realm-android-library): a Realm addressed by class names, used by
// migrations and the database explorer; it shares the in-memory store of its configuration.
package io.realm;

public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new DynamicRealm(configuration);
    }

    @Override
    public RealmSchema getSchema() {
        return new RealmSchema(store, true);
    }
}
