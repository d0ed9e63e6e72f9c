/*
 * Deletes the row whose id is the given section's id from the section table.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.db.database

object DeleteSection : (Section) -> Unit {
    override fun invoke(nomeSection: Section) {
        database.sectionQueries.delete(nomeSection.id)

    }
}
