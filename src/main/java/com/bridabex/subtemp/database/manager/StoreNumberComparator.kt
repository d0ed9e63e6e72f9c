package com.bridabex.subtemp.database.manager

import com.bridabex.subtemp.realm.pojos.Store

/**
 * Orders stores by number: numerically when both numbers are numeric (so 9 comes before 10),
 * otherwise as text.
 */
class StoreNumberComparator : Comparator<Store> {
    override fun compare(lhs: Store, rhs: Store): Int {
        val left = lhs.number.orEmpty()
        val right = rhs.number.orEmpty()
        val leftNumber = left.toLongOrNull()
        val rightNumber = right.toLongOrNull()
        return if (leftNumber != null && rightNumber != null) leftNumber.compareTo(rightNumber)
        else left.compareTo(right, ignoreCase = true)
    }
}
