/*
 * Selects the optional EnterDayLogNote query from the state's savingDayLogNote field.
 */
package com.bridabex.subtemp.fragment.templogcreen

import org.notests.rxfeedback.Optional

internal object SavingDayLogNoteSelector : (TempLogState) -> Optional<TempLogQuery.EnterDayLogNote> by {
    it.savingDayLogNote
}
