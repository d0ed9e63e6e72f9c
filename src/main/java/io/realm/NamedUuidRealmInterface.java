/*
 * Declares realmGet$ and realmSet$ pairs for three String fields: key, name and uuid.
 */
package io.realm;

public interface NamedUuidRealmInterface {

  public String realmGet$key();

  public void realmSet$key(String value);

  public String realmGet$name();

  public void realmSet$name(String value);

  public String realmGet$uuid();

  public void realmSet$uuid(String value);
}
