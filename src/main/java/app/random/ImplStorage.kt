package app.random

import java.util.Random

/**
 * One java.util.Random per thread, created on first use.
 */
internal class ImplStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
