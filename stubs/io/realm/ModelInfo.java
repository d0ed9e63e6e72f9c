// Stand-in for Realm (io.realm, realm-android-library): what the in-memory Realm knows of a model
// class, read by reflection from its fields (persisted fields, primary key, backlink fields).
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ModelInfo {
    private static final Map<Class<?>, ModelInfo> INFOS = new ConcurrentHashMap<>();

    final Class<?> cls;
    /** Persisted fields by name, in declaration order (superclass fields first). */
    final Map<String, Field> fields = new LinkedHashMap<>();
    /** Fields annotated with @LinkingObjects (computed backlinks). */
    final List<Field> backlinks = new ArrayList<>();
    final Field primaryKey;

    private ModelInfo(Class<?> cls) {
        this.cls = cls;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Field pk = null;
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().contains("$")) {
                    continue;
                }
                f.setAccessible(true);
                if (f.isAnnotationPresent(LinkingObjects.class)) {
                    backlinks.add(f);
                    continue;
                }
                if (f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                fields.put(f.getName(), f);
                if (pk == null && f.isAnnotationPresent(PrimaryKey.class)) {
                    pk = f;
                }
            }
        }
        this.primaryKey = pk;
    }

    /** The model class of an object or class; a generated proxy stands for its superclass. */
    static Class<?> modelClass(Class<?> c) {
        while (c.getSuperclass() != null && io.realm.internal.RealmObjectProxy.class.isAssignableFrom(c)) {
            c = c.getSuperclass();
        }
        return c;
    }

    static ModelInfo of(Class<?> c) {
        Class<?> model = modelClass(c);
        ModelInfo info = INFOS.get(model);
        if (info == null) {
            info = new ModelInfo(model);
            INFOS.put(model, info);
        }
        return info;
    }

    boolean isRequired(String name) {
        Field f = fields.get(name);
        return f != null && (f.getType().isPrimitive() || f.isAnnotationPresent(Required.class) || f == primaryKey && f.getType() != String.class);
    }

    boolean isIndexed(String name) {
        Field f = fields.get(name);
        return f != null && f.isAnnotationPresent(Index.class);
    }

    Field field(String name) {
        Field f = fields.get(name);
        if (f == null) {
            for (Field b : backlinks) {
                if (b.getName().equals(name)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + cls.getSimpleName() + "'.");
        }
        return f;
    }

    Object get(Object obj, String name) {
        try {
            return field(name).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field f, Object obj, Object value) {
        try {
            f.set(obj, convert(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Converts a number to the field's numeric type (primary keys and dynamic writes come boxed). */
    static Object convert(Object value, Class<?> type) {
        if (value instanceof Number && !type.isInstance(value)) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        return value;
    }

    /** The element class of a RealmList/RealmResults field, or null when unknown. */
    static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (a instanceof Class) return (Class<?>) a;
            if (a instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) a).getRawType();
        }
        return null;
    }

    /** A new instance of the model class through its no-argument constructor. */
    @SuppressWarnings("unchecked")
    <E> E newInstance() {
        try {
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return (E) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not create an instance of " + cls.getName(), e);
        }
    }

    /** The primary-key value normalised for lookups (integral numbers as Long). */
    static Object key(Object value) {
        // Integer, Short and Byte keys become Long, so an Integer key 5 and a lookup with 5L find
        // the same index entry.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    List<String> fieldNames() {
        return Collections.unmodifiableList(new ArrayList<>(fields.keySet()));
    }
}
