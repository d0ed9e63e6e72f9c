/*
 * Adapts a java.util.Random, supplied by subclasses through getImpl, into a kotlin.random.Random.
 * Every override asks getImpl again on each call, so the subclass decides which instance serves
 * each draw.
 */
package app.random

import kotlin.random.Random

abstract class DelegatingRandom() : kotlin.random.Random() {

    abstract fun getImpl(): java.util.Random

    /**
     * Draws a full 32-bit int and keeps bitCount of its bits through takeUpperBits.
     */
    override fun nextBits(bitCount: Int): Int {
        return takeUpperBits(getImpl().nextInt(), bitCount)
    }

    override fun nextBoolean(): Boolean {
        return getImpl().nextBoolean()
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        getImpl().nextBytes(array)
        return array
    }

    override fun nextDouble(): Double {
        return getImpl().nextDouble()
    }

    override fun nextFloat(): Float {
        return getImpl().nextFloat()
    }

    override fun nextInt(): Int {
        return getImpl().nextInt()
    }

    override fun nextInt(until: Int): Int {
        return getImpl().nextInt(until)
    }

    override fun nextLong(): Long {
        return getImpl().nextLong()
    }
}
