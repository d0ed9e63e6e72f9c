package io.realm;

/**
 * Field accessors of SVNotifSync, which the model implements and its proxy overrides.
 */
public interface SVNotifSyncRealmInterface {
    public String realmGet$file();
    public int realmGet$id();
    public String realmGet$json();
    public void realmSet$file(String file);
    public void realmSet$id(int id);
    public void realmSet$json(String json);
}
