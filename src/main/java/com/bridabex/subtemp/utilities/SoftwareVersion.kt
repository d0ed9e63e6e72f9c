package com.bridabex.subtemp.utilities

/**
 * This class can be used to compare software versions like '1.2.9' to '1.3.1'.
 *
 * @property version The version string representing the software version.
 * @throws IllegalArgumentException if the version string is not in a valid format.
 */
class SoftwareVersion(val version: String) : Comparable<SoftwareVersion> {

    init {
        // Validate the version format using a regular expression
        val regex = "[0-9]+(\\.[0-9]+)*".toRegex()
        require(regex.matches(version)) { "Invalid version format" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false

        return compareTo(other as SoftwareVersion) == 0
    }

    override fun hashCode(): Int {
        return version.split("\\.".toRegex()).map { it.toInt() }.dropLastWhile { it == 0 }.hashCode()
    }

    /**
     * Parts are compared as numbers and missing trailing parts count as 0, so "1.10" is newer than
     * "1.9" and "1.2" equals "1.2.0".
     */
    override fun compareTo(other: SoftwareVersion): Int {
        val thisParts = version.split("\\.".toRegex()).toTypedArray()
        val thatParts = other.version.split("\\.".toRegex()).toTypedArray()
        val length = Math.max(thisParts.size, thatParts.size)
        for (i in 0 until length) {
            val thisPart = if (i < thisParts.size) thisParts[i].toInt() else 0
            val thatPart = if (i < thatParts.size) thatParts[i].toInt() else 0
            if (thisPart < thatPart) return -1
            if (thisPart > thatPart) return 1
        }

        return 0 // parts are equal
    }
}
