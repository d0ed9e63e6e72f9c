// Stand-in for Realm (io.realm, realm-android-library): the stored type of a field.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST, LINKING_OBJECTS, STRING_LIST;

    /** The field type of a Java field type (element type for lists). */
    static RealmFieldType of(Class<?> type, Class<?> element) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) return INTEGER;
        if (type == boolean.class || type == Boolean.class) return BOOLEAN;
        if (type == String.class) return STRING;
        if (type == byte[].class) return BINARY;
        if (type == java.util.Date.class) return DATE;
        if (type == float.class || type == Float.class) return FLOAT;
        if (type == double.class || type == Double.class) return DOUBLE;
        if (RealmResults.class.isAssignableFrom(type)) return LINKING_OBJECTS;
        if (RealmList.class.isAssignableFrom(type)) return element == String.class ? STRING_LIST : LIST;
        return OBJECT;
    }
}
