// Stand-in for Realm (io.realm, realm-android-library): live results of a query. The query is
// evaluated again whenever the in-memory store changed; iterators walk a snapshot, so deleting
// objects while iterating is safe.
package io.realm;

import io.realm.internal.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Supplier;

public class RealmResults<E> extends java.util.AbstractList<E> {
    final BaseRealm realm;
    final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final InMemoryStore store;
    private List<E> data;
    private long dataVersion = -1;

    RealmResults(BaseRealm realm, Class<E> clazz, Supplier<List<E>> source) {
        this(realm, realm == null ? null : realm.store, clazz, source);
    }

    RealmResults(BaseRealm realm, InMemoryStore store, Class<E> clazz, Supplier<List<E>> source) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.source = source;
    }

    /** Results of the objects of source whose field links to owner (@LinkingObjects). */
    @SuppressWarnings("unchecked")
    static RealmResults<Object> backlinks(final InMemoryStore store, final Class<?> source, final String field, final Object owner) {
        return new RealmResults<>(null, store, (Class<Object>) source, () -> store.linking(source, field, owner));
    }

    /** proxy API: backlinks of a native row. */
    public static <T extends RealmModel> RealmResults<T> createBacklinkResults(BaseRealm realm, Row row, Class<T> srcTableType, String srcFieldName) {
        // Always throws in this stub, unlike Realm, which builds live backlink results from the
        // native row.
        throw new UnsupportedOperationException("The in-memory Realm keeps model objects, not native rows");
    }

    private synchronized List<E> data() {
        long v = store == null ? 0 : store.version;
        if (data == null || v != dataVersion) {
            data = source.get();
            dataVersion = v;
        }
        return data;
    }

    private List<E> snapshotList() {
        return new ArrayList<>(data());
    }

    @Override
    public E get(int index) {
        return data().get(index);
    }

    @Override
    public int size() {
        return data().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(snapshotList()).iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return Collections.unmodifiableList(snapshotList()).listIterator(index);
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    /**
     * Always true in this stub, because even async queries are evaluated synchronously; Realm
     * reports false for async results that have not finished loading.
     */
    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public Realm getRealm() {
        return realm instanceof Realm ? (Realm) realm : null;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, store, clazz, this::snapshotList);
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return where().sort(field, order).findAll();
    }

    public RealmResults<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return where().sort(field1, order1, field2, order2).findAll();
    }

    public RealmResults<E> sort(String[] fields, Sort[] orders) {
        return where().sort(fields, orders).findAll();
    }

    public E first() {
        List<E> d = data();
        if (d.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return d.get(0);
    }

    public E first(E defaultValue) {
        List<E> d = data();
        return d.isEmpty() ? defaultValue : d.get(0);
    }

    public E last() {
        List<E> d = data();
        if (d.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return d.get(d.size() - 1);
    }

    public E last(E defaultValue) {
        List<E> d = data();
        return d.isEmpty() ? defaultValue : d.get(d.size() - 1);
    }

    private InMemoryStore storeForDelete() {
        if (realm != null) realm.checkIfValid();
        return store;
    }

    public boolean deleteAllFromRealm() {
        List<E> d = snapshotList();
        if (d.isEmpty()) return false;
        storeForDelete().delete(d);
        return true;
    }

    public boolean deleteFirstFromRealm() {
        List<E> d = snapshotList();
        if (d.isEmpty()) return false;
        storeForDelete().delete(Collections.singletonList(d.get(0)));
        return true;
    }

    public boolean deleteLastFromRealm() {
        List<E> d = snapshotList();
        if (d.isEmpty()) return false;
        storeForDelete().delete(Collections.singletonList(d.get(d.size() - 1)));
        return true;
    }

    public void deleteFromRealm(int location) {
        storeForDelete().delete(Collections.singletonList(data().get(location)));
    }

    public Number max(String field) {
        return aggregate(data(), field, 1);
    }

    public Number min(String field) {
        return aggregate(data(), field, -1);
    }

    public Number sum(String field) {
        return sum(data(), field);
    }

    public double average(String field) {
        return average(data(), field);
    }

    public Date maxDate(String field) {
        return dateAggregate(data(), field, 1);
    }

    public Date minDate(String field) {
        return dateAggregate(data(), field, -1);
    }

    // ---------------------------------------------------------------- aggregates (shared with RealmQuery and RealmList)

    static Number aggregate(List<?> objects, String field, int sign) {
        Number best = null;
        for (Object o : objects) {
            Object v = RealmQuery.valueOf(o, field);
            if (v instanceof Number && (best == null || sign * RealmQuery.compareValues(v, best) > 0)) {
                best = (Number) v;
            }
        }
        return best;
    }

    static Date dateAggregate(List<?> objects, String field, int sign) {
        Date best = null;
        for (Object o : objects) {
            Object v = RealmQuery.valueOf(o, field);
            if (v instanceof Date && (best == null || sign * ((Date) v).compareTo(best) > 0)) {
                best = (Date) v;
            }
        }
        return best;
    }

    static Number sum(List<?> objects, String field) {
        long whole = 0;
        double real = 0;
        boolean fractional = false;
        for (Object o : objects) {
            Object v = RealmQuery.valueOf(o, field);
            if (v instanceof Double || v instanceof Float) {
                fractional = true;
                real += ((Number) v).doubleValue();
            } else if (v instanceof Number) {
                whole += ((Number) v).longValue();
            }
        }
        return fractional ? (Number) (real + whole) : (Number) whole;
    }

    static double average(List<?> objects, String field) {
        double total = 0;
        int n = 0;
        for (Object o : objects) {
            Object v = RealmQuery.valueOf(o, field);
            if (v instanceof Number) {
                total += ((Number) v).doubleValue();
                n++;
            }
        }
        return n == 0 ? 0 : total / n;
    }
}
