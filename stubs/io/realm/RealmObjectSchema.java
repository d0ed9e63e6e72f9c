// Stand-in for Realm (io.realm, realm-android-library): the schema of one class: field names, types
// and attributes. Edits made by migrations change this description; transform() runs on the stored
// objects of the class.
package io.realm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private static final class Property {
        RealmFieldType type;
        boolean required;
        boolean indexed;
        String linkedClass;

        Property(RealmFieldType type, boolean required, boolean indexed, String linkedClass) {
            this.type = type;
            this.required = required;
            this.indexed = indexed;
            this.linkedClass = linkedClass;
        }
    }

    private final InMemoryStore store;
    private String className;
    private final Class<?> modelClass;
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(InMemoryStore store, String className, Class<?> modelClass) {
        this.store = store;
        this.className = className;
        this.modelClass = modelClass;
    }

    static RealmObjectSchema of(InMemoryStore store, Class<?> cls) {
        ModelInfo info = ModelInfo.of(cls);
        RealmObjectSchema schema = new RealmObjectSchema(store, cls.getSimpleName(), info.cls);
        for (Field f : info.fields.values()) {
            Class<?> element = ModelInfo.elementType(f);
            RealmFieldType type = RealmFieldType.of(f.getType(), element);
            String linked = type == RealmFieldType.OBJECT ? f.getType().getSimpleName() : type == RealmFieldType.LIST && element != null ? element.getSimpleName() : null;
            schema.properties.put(f.getName(), new Property(type, info.isRequired(f.getName()), info.isIndexed(f.getName()), linked));
        }
        if (info.primaryKey != null) schema.primaryKey = info.primaryKey.getName();
        return schema;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema setClassName(String className) {
        this.className = className;
        return this;
    }

    public Set<String> getFieldNames() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(properties.keySet()));
    }

    public boolean hasField(String fieldName) {
        return properties.containsKey(fieldName);
    }

    private Property property(String fieldName) {
        Property p = properties.get(fieldName);
        if (p == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return p;
    }

    public RealmFieldType getFieldType(String fieldName) {
        return property(fieldName).type;
    }

    public boolean isPrimaryKey(String fieldName) {
        property(fieldName);
        return fieldName.equals(primaryKey);
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    public boolean isRequired(String fieldName) {
        return property(fieldName).required;
    }

    public boolean isNullable(String fieldName) {
        return !property(fieldName).required;
    }

    public boolean hasIndex(String fieldName) {
        return property(fieldName).indexed;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        List<FieldAttribute> attrs = Arrays.asList(attributes);
        properties.put(fieldName, new Property(RealmFieldType.of(fieldType, null),
                fieldType.isPrimitive() || attrs.contains(FieldAttribute.REQUIRED), attrs.contains(FieldAttribute.INDEXED), null));
        if (attrs.contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        if (properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        properties.put(fieldName, new Property(RealmFieldType.OBJECT, false, false, objectSchema.getClassName()));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        properties.put(fieldName, new Property(RealmFieldType.LIST, false, false, objectSchema.getClassName()));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        if (properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        // Every element type other than String is typed LIST here, unlike Realm, which has a
        // separate list type for each element type, such as INTEGER_LIST.
        properties.put(fieldName, new Property(primitiveType == String.class ? RealmFieldType.STRING_LIST : RealmFieldType.LIST, false, false, null));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        property(fieldName);
        properties.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Property p = property(currentFieldName);
        if (properties.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        Map<String, Property> reordered = new LinkedHashMap<>();
        for (Map.Entry<String, Property> e : properties.entrySet()) {
            reordered.put(e.getKey().equals(currentFieldName) ? newFieldName : e.getKey(), e.getValue());
        }
        properties.clear();
        properties.putAll(reordered);
        if (currentFieldName.equals(primaryKey)) primaryKey = newFieldName;
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        property(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        // No index is added and the field's type is not checked in this stub, unlike Realm, which
        // implicitly indexes a primary-key field.
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        property(fieldName).required = required;
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        property(fieldName).required = !nullable;
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        property(fieldName).indexed = true;
        return this;
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        property(fieldName).indexed = false;
        return this;
    }

    /** Runs function on every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        if (modelClass != null) {
            for (Object o : store.snapshot(modelClass)) {
                function.apply(new DynamicRealmObject(o));
            }
        }
        return this;
    }
}
