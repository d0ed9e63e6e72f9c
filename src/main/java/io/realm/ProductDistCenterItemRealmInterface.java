/*
 * Declares realmGet$ and realmSet$ pairs for three int fields: id, productId and distCenterItemId.
 */
package io.realm;

public interface ProductDistCenterItemRealmInterface {

  public int realmGet$id();

  public void realmSet$id(int value);

  public int realmGet$productId();

  public void realmSet$productId(int value);

  public int realmGet$distCenterItemId();

  public void realmSet$distCenterItemId(int value);
}
