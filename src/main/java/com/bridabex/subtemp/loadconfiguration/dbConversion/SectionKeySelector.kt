/*
 * Maps a Section to its key, usable as a selector function.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.Section

object SectionKeySelector : (Section) -> String {
    override fun invoke(section: Section): String = section.key
}
