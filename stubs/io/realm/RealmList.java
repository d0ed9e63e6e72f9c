// Stand-in for Realm (io.realm, realm-android-library): a list field of a model. Unmanaged it is a
// plain list; managed (a field of a stored object) an unmanaged model added to it is copied into the
// store first, as Realm does.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class RealmList<E> extends java.util.AbstractList<E> implements java.util.List<E> {
    final List<E> items = new ArrayList<>();
    /** The store of the object holding this list; null while unmanaged. */
    InMemoryStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        Collections.addAll(items, objects);
    }

    /** proxy API: a list backed by a native row's list column. */
    public RealmList(Class<E> clazz, io.realm.internal.OsList osList, BaseRealm realm) {
        // This stub always throws here, unlike Realm, which builds a list backed by a native row.
        throw new UnsupportedOperationException("The in-memory Realm keeps model objects, not native rows");
    }

    public boolean isManaged() {
        return store != null;
    }

    /**
     * The result is always true in this stub, even after the owning object is deleted or the Realm
     * is closed, when Realm would report false.
     */
    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        if (store != null && element instanceof RealmModel && InMemoryStore.ownerOf(element) != store) {
            boolean hasKey = ModelInfo.of(element.getClass()).primaryKey != null;
            return store.copyIn(element, hasKey, new IdentityHashMap<>());
        }
        return element;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, managed(element));
    }

    @Override
    public void add(int index, E element) {
        items.add(index, managed(element));
        modCount++;
    }

    @Override
    public E remove(int index) {
        modCount++;
        return items.remove(index);
    }

    public void move(int oldPos, int newPos) {
        items.add(newPos, items.remove(oldPos));
    }

    /** Takes out elements deleted from the store. */
    void removeDeleted(Set<Object> deleted) {
        if (items.removeIf(deleted::contains)) modCount++;
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }

    public RealmQuery<E> where() {
        checkManaged();
        return new RealmQuery<>(null, store, null, () -> new ArrayList<>(items));
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return where().sort(field, order).findAll();
    }

    public E first() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return items.get(0);
    }

    public E first(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    public E last() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return items.get(items.size() - 1);
    }

    public E last(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(items.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        checkManaged();
        if (items.isEmpty()) return false;
        store.delete(new ArrayList<>(items));
        items.clear();
        modCount++;
        return true;
    }

    public void deleteFromRealm(int location) {
        checkManaged();
        E e = items.get(location);
        store.delete(Collections.singletonList(e));
        items.remove(e);
        modCount++;
    }

    public Number sum(String field) {
        return RealmResults.sum(items, field);
    }

    public double average(String field) {
        return RealmResults.average(items, field);
    }

    public Number max(String field) {
        return RealmResults.aggregate(items, field, 1);
    }

    public Number min(String field) {
        return RealmResults.aggregate(items, field, -1);
    }

    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (E e : c) {
            add(e);
            changed = true;
        }
        return changed;
    }
}
