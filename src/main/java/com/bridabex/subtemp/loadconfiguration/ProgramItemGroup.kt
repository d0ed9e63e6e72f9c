/*
 * Holds a list of program items as one group value.
 */
package com.bridabex.subtemp.loadconfiguration

import com.bridabex.subtemp.realm.pojos.ProgramItem

data class ProgramItemGroup(val programItems: List<ProgramItem>)
