/*
 * Int getter and setter pairs for the two report fields, which the proxy class overrides.
 */
package io.realm;

public interface ActionNodeReportConfigRealmInterface {
    public int realmGet$reportSection();
    public void realmSet$reportSection(int value);
    public int realmGet$reportSubsection();
    public void realmSet$reportSubsection(int value);
}
