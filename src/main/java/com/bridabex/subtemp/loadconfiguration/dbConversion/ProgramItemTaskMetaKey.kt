/*
 * Maps a ProgramItem to its taskMetaKey, the key that TaskMetaSaver builds task meta ids from.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.subtemp.realm.pojos.ProgramItem
import com.bridabex.subtemp.realm.pojos.extentions.taskMetaKey

object ProgramItemTaskMetaKey : (ProgramItem) -> String {
    override fun invoke(programItem: ProgramItem): String = programItem.taskMetaKey
}
