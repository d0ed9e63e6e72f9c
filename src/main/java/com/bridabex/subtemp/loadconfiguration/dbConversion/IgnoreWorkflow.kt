/*
 * Accepts a workflow and does nothing, so no workflow row is deleted.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.LegacyWorkflow

object IgnoreWorkflow : (LegacyWorkflow) -> Unit {
    override fun invoke(workflow: LegacyWorkflow) {}
}
