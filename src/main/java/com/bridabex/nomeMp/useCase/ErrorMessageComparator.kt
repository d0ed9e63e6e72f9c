/*
 * Orders ErrorSource values by comparing the text each returns from getErrorMessage.
 */
package com.bridabex.nomeMp.useCase

import integrity.ErrorSource

class ErrorMessageComparator : Comparator<ErrorSource> {
    override fun compare(error1: ErrorSource, error2: ErrorSource): Int = compareValuesBy(error1, error2) { it.getErrorMessage() }
}
