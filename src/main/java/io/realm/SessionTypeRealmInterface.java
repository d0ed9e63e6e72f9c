package io.realm;

/**
 * Field accessors of SessionType, which the model implements and its proxy overrides.
 */
public interface SessionTypeRealmInterface {
    public RealmList realmGet$actionTypes();
    public String realmGet$key();
    public String realmGet$uuid();
    public void realmSet$actionTypes(RealmList actionTypes);
    public void realmSet$key(String key);
    public void realmSet$uuid(String uuid);
}
