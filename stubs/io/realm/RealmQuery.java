// Stand-in for Realm (io.realm, realm-android-library): a query over the objects of a class, a
// RealmList or RealmResults. Conditions are kept in order (with or/not/groups; conditions are joined
// by AND unless or() stands between them) and evaluated on the model objects' fields by reflection.
// Field names may be paths through links ("store.id"); a path through a list matches if any element does.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private static final Object OR = new Object();
    private static final Object NOT = new Object();
    private static final Object BEGIN = new Object();
    private static final Object END = new Object();

    final BaseRealm realm;
    final InMemoryStore store;
    final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final List<Object> tokens = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<String> distinctFields = new ArrayList<>();
    private long limit = -1;

    RealmQuery(BaseRealm realm, Class<E> clazz, Supplier<List<E>> source) {
        this(realm, realm == null ? null : realm.store, clazz, source);
    }

    RealmQuery(BaseRealm realm, InMemoryStore store, Class<E> clazz, Supplier<List<E>> source) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.source = source;
    }

    static <E> RealmQuery<E> of(final BaseRealm realm, final Class<E> clazz) {
        return new RealmQuery<>(realm, clazz, () -> realm.store.snapshot(clazz));
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    public Class<E> getTypeQueried() {
        return clazz;
    }

    // ---------------------------------------------------------------- evaluation

    /** Leaf values of a field path on one object. */
    private static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) continue;
                Object v = ModelInfo.of(o.getClass()).get(o, parts[i]);
                if (i < parts.length - 1 && v instanceof Collection) {
                    next.addAll((Collection<?>) v);
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object firstValue(Object object, String path) {
        List<Object> v = values(object, path);
        return v.isEmpty() ? null : v.get(0);
    }

    /**
     * A condition takes its value without checking it against the field's type, unlike Realm,
     * which throws IllegalArgumentException when the two types differ.
     */
    private RealmQuery<E> add(String field, final Predicate<Object> test) {
        final String path = field;
        tokens.add((Predicate<Object>) o -> {
            for (Object v : values(o, path)) {
                if (test.test(v)) return true;
            }
            return false;
        });
        return this;
    }

    private int pos;

    @SuppressWarnings("unchecked")
    private Predicate<Object> parseOr() {
        Predicate<Object> left = parseAnd();
        while (pos < tokens.size() && tokens.get(pos) == OR) {
            pos++;
            Predicate<Object> l = left, r = parseAnd();
            left = o -> l.test(o) || r.test(o);
        }
        return left;
    }

    private Predicate<Object> parseAnd() {
        Predicate<Object> left = parseUnary();
        while (pos < tokens.size() && tokens.get(pos) != OR && tokens.get(pos) != END) {
            Predicate<Object> l = left, r = parseUnary();
            left = o -> l.test(o) && r.test(o);
        }
        return left;
    }

    @SuppressWarnings("unchecked")
    private Predicate<Object> parseUnary() {
        if (pos >= tokens.size()) {
            throw new UnsupportedOperationException("Missing condition in the query");
        }
        Object t = tokens.get(pos++);
        if (t == NOT) {
            Predicate<Object> p = parseUnary();
            return o -> !p.test(o);
        }
        if (t == BEGIN) {
            Predicate<Object> p = parseOr();
            if (pos >= tokens.size() || tokens.get(pos) != END) {
                throw new UnsupportedOperationException("Missing right-parenthesis, 'endGroup()' in query.");
            }
            pos++;
            return p;
        }
        if (t == OR || t == END) {
            throw new UnsupportedOperationException("Missing condition before or()/endGroup() in the query");
        }
        return (Predicate<Object>) t;
    }

    private List<E> evaluate() {
        if (realm != null) realm.checkIfValid();
        List<E> all = source.get();
        List<E> out = new ArrayList<>();
        Predicate<Object> p = o -> true;
        if (!tokens.isEmpty()) {
            pos = 0;
            p = parseOr();
            if (pos != tokens.size()) {
                throw new UnsupportedOperationException("Unbalanced endGroup() in the query");
            }
        }
        for (E e : all) {
            if (e != null && (!(e instanceof RealmModel) || RealmObject.isValid((RealmModel) e)) && p.test(e)) out.add(e);
        }
        if (!distinctFields.isEmpty()) {
            Set<List<Object>> seen = new HashSet<>();
            List<E> unique = new ArrayList<>();
            for (E e : out) {
                List<Object> key = new ArrayList<>();
                for (String f : distinctFields) key.add(normal(firstValue(e, f)));
                if (seen.add(key)) unique.add(e);
            }
            out = unique;
        }
        if (!sortFields.isEmpty()) {
            out.sort(comparator(sortFields, sortOrders));
        }
        if (limit >= 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        return out;
    }

    static <E> Comparator<E> comparator(final List<String> fields, final List<Sort> orders) {
        return (a, b) -> {
            for (int i = 0; i < fields.size(); i++) {
                int c = compareValues(firstValue(a, fields.get(i)), firstValue(b, fields.get(i)));
                if (c != 0) return orders.get(i) == Sort.DESCENDING ? -c : c;
            }
            return 0;
        };
    }

    private static Object normal(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        return v;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) return a == b;
        if (a instanceof String && b instanceof String) {
            return casing == Case.INSENSITIVE ? ((String) a).equalsIgnoreCase((String) b) : a.equals(b);
        }
        if (a instanceof Number && b instanceof Number) return compareValues(a, b) == 0;
        if (a instanceof Date && b instanceof Date) return ((Date) a).getTime() == ((Date) b).getTime();
        if (a instanceof RealmModel || b instanceof RealmModel) return a == b;
        return a.equals(b);
    }

    private static String text(Object v, Case casing) {
        if (v == null) return null;
        String s = v.toString();
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    // ---------------------------------------------------------------- conditions

    private RealmQuery<E> eq(String field, Object value, Case casing) {
        return add(field, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String field, String value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, String value, Case casing) { return eq(field, value, casing); }
    public RealmQuery<E> equalTo(String field, Byte value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Short value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Integer value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Long value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Double value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Float value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Date value) { return eq(field, value, Case.SENSITIVE); }

    private RealmQuery<E> ne(String field, Object value, Case casing) {
        return add(field, v -> !same(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String field, String value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, String value, Case casing) { return ne(field, value, casing); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Long value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Double value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Float value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Boolean value) { return ne(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Date value) { return ne(field, value, Case.SENSITIVE); }

    public RealmQuery<E> in(String field, String[] values) { return in(field, values, Case.SENSITIVE); }

    public RealmQuery<E> in(String field, String[] values, Case casing) {
        return add(field, v -> {
            for (String s : values) if (same(v, s, casing)) return true;
            return false;
        });
    }

    public RealmQuery<E> in(String field, Integer[] values) { return inAny(field, values); }
    public RealmQuery<E> in(String field, Long[] values) { return inAny(field, values); }

    private RealmQuery<E> inAny(String field, Object[] values) {
        return add(field, v -> {
            for (Object s : values) if (same(v, s, Case.SENSITIVE)) return true;
            return false;
        });
    }

    private RealmQuery<E> cmp(String field, Object value, Predicate<Integer> ok) {
        return add(field, v -> v != null && value != null && ok.test(compareValues(v, value)));
    }

    public RealmQuery<E> greaterThan(String field, int value) { return cmp(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, long value) { return cmp(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, double value) { return cmp(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, float value) { return cmp(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, Date value) { return cmp(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) { return cmp(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return cmp(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return cmp(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, float value) { return cmp(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return cmp(field, value, c -> c >= 0); }
    public RealmQuery<E> lessThan(String field, int value) { return cmp(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, long value) { return cmp(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, double value) { return cmp(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, float value) { return cmp(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, Date value) { return cmp(field, value, c -> c < 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, int value) { return cmp(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return cmp(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return cmp(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, float value) { return cmp(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return cmp(field, value, c -> c <= 0); }

    public RealmQuery<E> between(String field, int from, int to) { return add(field, v -> v != null && compareValues(v, from) >= 0 && compareValues(v, to) <= 0); }
    public RealmQuery<E> between(String field, long from, long to) { return add(field, v -> v != null && compareValues(v, from) >= 0 && compareValues(v, to) <= 0); }
    public RealmQuery<E> between(String field, double from, double to) { return add(field, v -> v != null && compareValues(v, from) >= 0 && compareValues(v, to) <= 0); }
    public RealmQuery<E> between(String field, Date from, Date to) { return add(field, v -> v != null && compareValues(v, from) >= 0 && compareValues(v, to) <= 0); }

    public RealmQuery<E> isNull(String field) { return add(field, v -> v == null); }
    public RealmQuery<E> isNotNull(String field) { return add(field, v -> v != null); }

    public RealmQuery<E> isEmpty(String field) {
        return add(field, v -> v instanceof String && ((String) v).isEmpty() || v instanceof Collection && ((Collection<?>) v).isEmpty() || v instanceof byte[] && ((byte[]) v).length == 0);
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return add(field, v -> v instanceof String && !((String) v).isEmpty() || v instanceof Collection && !((Collection<?>) v).isEmpty() || v instanceof byte[] && ((byte[]) v).length > 0);
    }

    public RealmQuery<E> contains(String field, String value) { return contains(field, value, Case.SENSITIVE); }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, v -> v != null && value != null && text(v, casing).contains(text(value, casing)));
    }

    public RealmQuery<E> beginsWith(String field, String value) { return beginsWith(field, value, Case.SENSITIVE); }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        return add(field, v -> v != null && value != null && text(v, casing).startsWith(text(value, casing)));
    }

    public RealmQuery<E> endsWith(String field, String value) { return endsWith(field, value, Case.SENSITIVE); }

    public RealmQuery<E> endsWith(String field, String value, Case casing) {
        return add(field, v -> v != null && value != null && text(v, casing).endsWith(text(value, casing)));
    }

    public RealmQuery<E> like(String field, String value) { return like(field, value, Case.SENSITIVE); }

    public RealmQuery<E> like(String field, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : text(value, casing).toCharArray()) {
            if (c == '*') regex.append(".*");
            else if (c == '?') regex.append('.');
            else regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        final String pattern = regex.toString();
        return add(field, v -> v != null && text(v, casing).matches(pattern));
    }

    public RealmQuery<E> alwaysTrue() {
        tokens.add((Predicate<Object>) o -> true);
        return this;
    }

    public RealmQuery<E> alwaysFalse() {
        tokens.add((Predicate<Object>) o -> false);
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(NOT);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        tokens.add(BEGIN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        tokens.add(END);
        return this;
    }

    // ---------------------------------------------------------------- sort, distinct, limit

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(field1, order1).sort(field2, order2);
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        for (int i = 0; i < fields.length; i++) sort(fields[i], orders[i]);
        return this;
    }

    public RealmQuery<E> distinct(String field, String... more) {
        distinctFields.add(field);
        for (String f : more) distinctFields.add(f);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---------------------------------------------------------------- results

    /** Live results: the query is evaluated again when the store has changed. */
    public RealmResults<E> findAll() {
        if (realm != null) realm.checkIfValid();
        return new RealmResults<>(realm, store, clazz, this::evaluate);
    }

    /**
     * Evaluates synchronously and gives results that are already loaded, unlike Realm, where
     * findAllAsync returns at once with results that are filled in later in the background.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Returns the matching object now, or null when nothing matches, unlike Realm, where
     * findFirstAsync returns at once a placeholder object that is loaded later.
     */
    public E findFirstAsync() {
        return findFirst();
    }

    public long count() {
        return evaluate().size();
    }

    public Number max(String field) {
        return RealmResults.aggregate(evaluate(), field, 1);
    }

    public Number min(String field) {
        return RealmResults.aggregate(evaluate(), field, -1);
    }

    public Number sum(String field) {
        return RealmResults.sum(evaluate(), field);
    }

    public double average(String field) {
        return RealmResults.average(evaluate(), field);
    }

    public Date maximumDate(String field) {
        return RealmResults.dateAggregate(evaluate(), field, 1);
    }

    public Date minimumDate(String field) {
        return RealmResults.dateAggregate(evaluate(), field, -1);
    }

    static Object valueOf(Object object, String field) {
        return firstValue(object, field);
    }
}
