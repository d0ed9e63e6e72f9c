/*
 * Turns an ErrorSource into its message text by calling getErrorMessage.
 */
package com.bridabex.nomeMp.useCase

import integrity.ErrorSource

internal object AttachmentsErrorMessageSelector: (ErrorSource) -> CharSequence {
    override fun invoke(error: ErrorSource): CharSequence = error.getErrorMessage()
}
