// Stand-in for com.google.mlkit.common.MlKitException (ML Kit, not served here).
package com.google.mlkit.common

class MlKitException(message: String, cause: Throwable? = null) : Exception(message, cause)
