package io.realm;

/**
 * Exposes a single int id, which is primitive and so never null.
 */
public interface l1_2 {

    public int realmGet$id();

    public void realmSet$id(int value);
}
