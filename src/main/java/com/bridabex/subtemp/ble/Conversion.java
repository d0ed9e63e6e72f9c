package com.bridabex.subtemp.ble;

/**
 * Byte helpers for the firmware image header: 16-bit values travel as a low and a high byte.
 */
class Conversion {

    private Conversion() {
    }

    /** The 16-bit value of a high and a low byte; e.g. 0x12, 0x34 gives 0x1234. */
    static short buildUint16(byte hi, byte lo) {
        return (short) (((hi & 0xFF) << 8) | (lo & 0xFF));
    }

    /** The low byte of a 16-bit value. */
    static byte loUint16(short value) {
        return (byte) (value & 0xFF);
    }

    /** The high byte of a 16-bit value. */
    static byte hiUint16(short value) {
        return (byte) ((value >> 8) & 0xFF);
    }
}
