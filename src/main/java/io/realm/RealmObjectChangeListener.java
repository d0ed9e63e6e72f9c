package io.realm;

/**
 * Listener for changes to a single object and its changeSet.
 */
public interface RealmObjectChangeListener<T extends RealmModel> {

    /**
     * Called when the observed object changes.
     *
     * @param t the object that changed.
     * @param changeSet the {@link ObjectChangeSet} describing the change.
     */
    void onChange(T t, ObjectChangeSet changeSet);

}
