/*
 * Holds two fixed integer identifiers for wheel array resources as plain constants.
 */
package app.wheel;

public final class WheelArrayRes {

    // 一些常量数组
    public static final int WheelArrayDefault = 2130903040;
    public static final int WheelArrayWeek = 2130903041;

}
