/*
 * Realm-stored pair of report section and subsection numbers, both defaulting to zero. The
 * companion holds section and subsection counts, and the getter/setter pairs are the ones the
 * generated proxy overrides.
 */
package com.bridabex.subtemp.realm.pojos

import io.realm.RealmObject

open class ActionNodeReportConfig(
    var reportSection: Int = 0,
    var reportSubsection: Int = 0): RealmObject() {
    companion object {
        val NUMBER_OF_SECTIONS = 3
        val NUMBER_OF_SUBSECTION = 2
    }

    // Field accessors that the generated proxy overrides.
    open fun `realmGet$reportSection`(): Int = reportSection
    open fun `realmSet$reportSection`(value: Int) { reportSection = value }
    open fun `realmGet$reportSubsection`(): Int = reportSubsection
    open fun `realmSet$reportSubsection`(value: Int) { reportSubsection = value }
}
