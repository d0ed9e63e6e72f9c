/*
 * Verbosity levels whose rawValue rises from None (0) to Verbose (3).
 */
package com.bridabex.logger

enum class ZYLogLevel(val rawValue: Int) {
    None(0),
    Error(1),
    Info(2),
    Verbose(3)
}
