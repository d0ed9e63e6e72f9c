/*
 * Maps an ErrorSource to its message text via getErrorMessage, as a function value.
 */
package com.bridabex.nomeMp.useCase

import integrity.ErrorSource

internal object SyncDataErrorsStringSelector : (ErrorSource) -> CharSequence {
    override fun invoke(errorSource: ErrorSource): CharSequence = errorSource.getErrorMessage()
}
