/*
 * Exposes the state's optional loading message, which comes from its isLoading field.
 */
package com.bridabex.subtemp.fragment.templogcreen

import org.notests.rxfeedback.Optional

internal object LoadingMessageQuery : Function1<TempLogState, Optional<String>> {
    override fun invoke(it: TempLogState) = it.isLoading
}
