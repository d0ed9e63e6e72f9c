/*
 * JSON field names shared by StoreDCManager when it writes and reads the custom settings of a
 * store's distribution centers.
 */
package com.bridabex.subtemp.database.manager;

final class StoreDCJsonKeys {
    static String codeKey = "code";
    static String customerIdKey = "customerId";
    static String customerNameKey = "customerName";
}
