/*
 * Orders rows by the localized name of their checklist, using compareValues, so a null name sorts
 * first.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.realm.pojos.RowEntry

class ChecklistNameComparator<T> : Comparator<RowEntry> {
    override fun compare(first: RowEntry, second: RowEntry) = compareValues(
        first.checklist.localizedName,
        second.checklist.localizedName
    )
}
