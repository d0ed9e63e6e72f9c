// Stand-in for Realm (io.realm, realm-android-library): a stored object addressed by field names.
package io.realm;

import java.util.Date;

/**
 * Reads and writes go straight to the wrapped model object's Java fields by reflection, and the
 * typed setters only call set, which converts numbers to the field's type.
 */
public class DynamicRealmObject {
    private final Object object;
    private final ModelInfo info;

    DynamicRealmObject(Object object) {
        this.object = object;
        this.info = ModelInfo.of(object.getClass());
    }

    public String getType() {
        return info.cls.getSimpleName();
    }

    public String[] getFieldNames() {
        return info.fields.keySet().toArray(new String[0]);
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) info.get(object, fieldName);
    }

    public double getDouble(String fieldName) {
        Object v = info.get(object, fieldName);
        if (v == null) throw new IllegalStateException("Field '" + fieldName + "' is null");
        return ((Number) v).doubleValue();
    }

    public Date getDate(String fieldName) {
        return (Date) info.get(object, fieldName);
    }

    public void set(String fieldName, Object value) {
        ModelInfo.write(info.field(fieldName), object, value);
    }

    public void setFloat(String fieldName, float value) {
        set(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        set(fieldName, value);
    }
}
