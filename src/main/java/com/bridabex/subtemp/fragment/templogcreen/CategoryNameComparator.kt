/*
 * Orders rows by the localized category name of each row's anyMeasurementLogEntry, using
 * compareValues, which puts a null name before any non-null one.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.settings.notifications.util.localizedCategoryName

class CategoryNameComparator<T> : Comparator<RowEntry> {
    override fun compare(first: RowEntry, second: RowEntry) = compareValues(
        first.anyMeasurementLogEntry.localizedCategoryName,
        second.anyMeasurementLogEntry.localizedCategoryName
    )
}
