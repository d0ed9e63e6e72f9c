/*
 * Lists billing issue kinds, each tied to an integer code, and maps a code back to its constant.
 */
package com.bridabex.subtemp.billing

enum class BillingIssue(val rawValue: Int) {
    NONE(0),
    VPAY(1),
    GENRALFAILURE(2),
    INSUFFICIENTFUNDS(3),
    INVALIDCARDNUMBER(4),
    INVALIDEXPIRYDATE(5),
    CCEXPIRED(6),
    CCWILLEXPIRE(7);

    companion object {
        /**
         * Codes outside 0 to 7 give null rather than throwing; for example, create(9) returns
         * null.
         */
        fun create(rawValue: Int): BillingIssue? = when (rawValue) {
            0 -> NONE
            1 -> VPAY
            2 -> GENRALFAILURE
            3 -> INSUFFICIENTFUNDS
            4 -> INVALIDCARDNUMBER
            5 -> INVALIDEXPIRYDATE
            6 -> CCEXPIRED
            7 -> CCWILLEXPIRE
            else -> null
        }
    }
}
