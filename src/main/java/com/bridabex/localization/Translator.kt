/*
 * Key-based translation with a global default that can be set and starts as null.
 */
package com.bridabex.localization

interface Translator {
  companion object {
    var default: Translator? = null
  }

  /**
   * Passes the key as both arguments.
   */
  fun translate(key: String): String? = translate(key, key)

  fun translate(key: String, value: String): String?
}
