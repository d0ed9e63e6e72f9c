/*
 * Delegates each draw to the java.util.Random that its ImplStorage returns.
 */
package app.random

import java.util.Random

class StorageRandom() : DelegatingRandom() {
    private val implStorage = ImplStorage()

    override fun getImpl(): Random {
        return implStorage.get()
    }
}
