/*
 * Returns a workflow's key, so that stored workflows can be matched against program types.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.LegacyWorkflow

object WorkflowKey : (LegacyWorkflow) -> String {
    override fun invoke(workflow: LegacyWorkflow): String {
        return workflow.key
    }

}
