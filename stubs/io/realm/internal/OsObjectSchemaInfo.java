// Stand-in for Realm (io.realm, realm-android-library): part of the schema API that the generated
// proxies in src/main/java/io/realm describe their classes with; it keeps what they declare.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    /** One declared property: name, type, link target and flags. */
    public static final class PropertyInfo {
        public final String name;
        public final RealmFieldType type;
        public final String linkedClassName;
        public final boolean primaryKey;
        public final boolean indexed;
        public final boolean required;

        PropertyInfo(String name, RealmFieldType type, String linkedClassName, boolean primaryKey, boolean indexed, boolean required) {
            this.name = name;
            this.type = type;
            this.linkedClassName = linkedClassName;
            this.primaryKey = primaryKey;
            this.indexed = indexed;
            this.required = required;
        }
    }

    private final String className;
    private final List<PropertyInfo> properties;

    private OsObjectSchemaInfo(String className, List<PropertyInfo> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(properties);
    }

    public String getClassName() {
        return className;
    }

    public List<PropertyInfo> getProperties() {
        return properties;
    }

    public PropertyInfo getProperty(String name) {
        for (PropertyInfo p : properties) {
            if (p.name.equals(name)) return p;
        }
        return null;
    }

    public static class Builder {
        private final String className;
        private final List<PropertyInfo> properties = new ArrayList<>();

        public Builder(String publicClassName, String internalClassName, boolean embedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            // Only the internal name is kept; the public name, embedded flag and both capacities
            // are ignored here, whereas Realm passes them to its native schema.
            this.className = internalClassName;
        }

        public Builder addPersistedProperty(String publicName, String internalName, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.add(new PropertyInfo(internalName, type, null, isPrimaryKey, isIndexed, isRequired));
            return this;
        }

        public Builder addPersistedValueListProperty(String publicName, String internalName, RealmFieldType type, boolean isRequired) {
            properties.add(new PropertyInfo(internalName, type, null, false, false, isRequired));
            return this;
        }

        public Builder addPersistedLinkProperty(String publicName, String internalName, RealmFieldType type, String linkedClassName) {
            properties.add(new PropertyInfo(internalName, type, linkedClassName, false, false, false));
            return this;
        }

        public Builder addComputedLinkProperty(String publicName, String targetClassName, String targetFieldName) {
            // The target field name is dropped and the target class is stored as the link target,
            // unlike Realm, which records both for the backlink.
            properties.add(new PropertyInfo(publicName, RealmFieldType.LINKING_OBJECTS, targetClassName, false, false, false));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(properties));
        }
    }
}
