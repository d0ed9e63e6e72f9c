package io.realm;

/**
 * {@link RealmMap} with {@link String} keys.
 * <p>
 * @param <V> Type of value stored in the map.
 *
 * @see RealmMap
 */
public class StringKeyedRealmMap<V> extends RealmMap<String, V> {
}
