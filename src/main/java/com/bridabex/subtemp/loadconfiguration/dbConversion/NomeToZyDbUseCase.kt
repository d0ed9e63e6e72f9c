/*
 * Copies the workflows and generic input types that WorkflowUseCase returns for one store into
 * Realm as MeasurementProgram, ActionType, ActionNode, ActionBranch and GenericMeasurementVariable
 * objects. saveToRealmDb runs everything in one transaction, saving the generic variables first
 * and then calling save for each workflow. save upserts the program, then saveSteps upserts one
 * node and action type per step. saveTransitions then rebuilds the nodes' branches from the nodes
 * just saved, so steps must be saved before transitions. Existing objects are looked up by key
 * together with their store or program and updated in place; new ones are created only when
 * nothing matches.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.InputType
import com.bridabex.nomeMp.data.StepInputMethod
import com.bridabex.nomeMp.data.workflow.ReportTableType
import com.bridabex.nomeMp.data.workflow.WorkflowWithDetails
import com.bridabex.nomeMp.useCase.WorkflowUseCase
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.ActionNodeDAO
import com.bridabex.subtemp.realm.daos.GenericMeasurementVariableDAO
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.daos.StoreDAO
import com.bridabex.subtemp.realm.pojos.ActionBranch
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionType
import com.bridabex.subtemp.realm.pojos.GenericMeasurementVariable
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.utilities.ZYLog
import io.realm.Realm
import java.util.UUID

object NomeToZyDbUseCase {

    private fun createActionType(realm: Realm, store: Store, program: MeasurementProgram, step: WorkflowWithDetails.Step): ActionType {
        // The key joins the program key and the step key, so program "Cooling" with step "Check"
        // gives "Cooling_Check"; the lookup also filters by store, so each store has its own
        // action type.
        val key = "${program.key}_${step.key}"

        // An existing action type for the store is reused; otherwise a new one is created through
        // RealmService rather than the realm passed in.
        val action = realm.where(ActionType::class.java).equalTo("key", key).equalTo("storeId", store.id).findFirst() ?: RealmService.getInstance().createObject(ActionType::class.java)
        action.key = key
        action.recordTitle = ""
        action.recordSubtitle = ""
        action.title = step.title
        action.subTitle = step.details
        action.alertTitle = step.title
        action.alertMessage = step.details
        action.autoExecuted = step.autoExecuted
        // Because this when is used as an expression, any added StepInputMethod value would need
        // its own branch here.
        val method = when (step.inputMethod) {
            StepInputMethod.Sensor -> "Auto"
            StepInputMethod.Thermometer -> "Device"
            StepInputMethod.Manual -> "Manual"
        }
        action.method = method
        action.actionInProgressTitle = ""
        action.actionInProgressSubtitle = ""
        action.actionCompletedSubtitle = ""
        action.capturePicture = step.capturePicture
        action.captureMessage = ""
        action.storeId = store.id

        return action
    }

    internal fun save(realm: Realm, store: Store, details: WorkflowWithDetails) {
        val programDAO = MeasurementProgramDAO(realm)

        // The program is found by workflow key and store, or created if missing; every field below
        // is then overwritten, so running the conversion again updates the program instead of
        // duplicating it.
        val program = programDAO.getProgramByType(details.key, store.id) ?: RealmService.getInstance().createObject(MeasurementProgram::class.java)

        with(program) {
            key = details.key
            storeId = store.id
            repetition = "Daily"
            isShouldUseProbe = false
            type = details.key
            setMainMeasurementVariable(details.rootStep.variableString)
            imageName = ""
            workflowDescription = details.name
            workflowCategory = details.name
            unitOfMeasure = details.uom
            // Missing limits fall back to 0, and the ideal range is given the same bounds as the
            // min/max range.
            min = details.min ?: 0f
            max = details.max ?: 0f
            idealMin = details.min ?: 0f
            idealMax = details.max ?: 0f
            isSimultaneousSessionsAllowed = false
            isShouldEnterAmountCooked = details.shouldEnterAmountCooked
            isAutomaticallyNavigateToActionsScreen = details.automaticallyNavigateToActionsScreen
            isShouldSpecifyPlaten = false
            isShouldSpecifyItemName = details.shouldSpecifyItemName
            isItemLess = false
            reportTableTypes = details.supportedReportTablesTypes.map { it.value }
            reportTemplate = details.reportTemplate
            // When the workflow lists no reported variables, only the root step's variable is
            // reported.
            reportedVariableTypes = details.reportedVariables ?: listOf(details.rootStep.variableString)
        }

        // Steps are saved first because saveTransitions looks up branch targets only among the
        // nodes returned here.
        val savedSteps = saveSteps(realm, store, program, details.steps)
        saveTransitions(program, savedSteps, details.transitions)
        // Only nodes whose key is not already attached to the program are appended, so reused
        // nodes are not added twice.
        program.actionNodes.addAll(savedSteps.filterNot { step -> step.key in program.actionNodes.map { n -> n.key }.toSet() })
        // first throws NoSuchElementException if the root step key is not among the saved steps.
        program.rootActionNode = savedSteps.first { it.key == details.rootStep.key }
    }

    internal fun saveGenericVariables(realm: Realm, store: Store, list: List<InputType>) {
        val variableDAO = GenericMeasurementVariableDAO(realm)

        list.forEach {
            // Each input type is matched to the store's variable by key; a new variable gets a
            // random UUID as its primary key.
            val variable = variableDAO.getGenericMeasurementVariableForStoreByKey(store.id, it.key)
                ?: realm.createObject(GenericMeasurementVariable::class.java, UUID.randomUUID().toString())
            variable.run {
                key = it.key
                type = it.primitiveType // maybe we should take this from the output type of the root step reading these
                name = it.name
                unit = it.uom
                decimalPlaces = it.decimalPlaces ?: 0
                storeId = store.id
            }
        }
    }

    private fun saveSteps(
        realm: Realm,
        store: Store,
        program: MeasurementProgram,
        steps: List<WorkflowWithDetails.Step>
    ): List<ActionNode> {
        val nodeDAO = ActionNodeDAO(realm)
        val dbSteps = mutableListOf<ActionNode>()

        steps.forEach {
            val action = createActionType(realm, store, program, it)
            // Nodes are matched by program uuid and step key, so a reused program keeps and
            // updates its existing nodes.
            val node = nodeDAO.find(program.uuid, it.key) ?: RealmService.getInstance()
                .createObject(ActionNode::class.java)

            node.run {
                key = it.key
                timeToComplete = it.timeToComplete
                stopsOnNode = it.stopsOnNode
                resultVariableString = it.variableString
                actionType = action
                // The flag is true only for the node whose result variable equals the program's
                // main measurement variable key.
                representsWorkFlowVariable = program.mainMeasurementVariableKey == it.variableString
                isVirtual = it.isVirtual
                reportConfig = null
                workflow = program
                cumulativeRootTimerKey = it.cumulativeRootTimerKey
                // A missing timer template key is stored as an empty string.
                timerTemplateKey = it.goOpsTimerTemplateKey.orEmpty()
                variableName = it.variableName
            }
            dbSteps.add(node)
        }

        return dbSteps
    }

    private fun saveTransitions(program: MeasurementProgram, dbSteps: List<ActionNode>, apiSteps: List<WorkflowWithDetails.Transition>) {
        // Transition keys are resolved only against the nodes saved in this pass; if two nodes
        // share a key, the last one wins.
        val nodeMap = dbSteps.associateBy { it.key }
        val branches = dbSteps.flatMap(ActionNode::getBranches)
        // The existing branches of these nodes are deleted first, so the transitions below fully
        // replace them.
        RealmService.getInstance().deleteWithoutCascade(branches)
        apiSteps.groupBy { it.fromStepKey }.forEach { (key, transitions) ->
            val node = nodeMap[key] ?: return@forEach ZYLog.log("Node not found with key: $key")
            // return@forEach leaves the whole group, so one missing target means none of this
            // source node's branches are added.
            val branches = transitions.map { transition ->
                val nextNode = nodeMap[transition.toStepKey]
                    ?: return@forEach ZYLog.log("Node not found with key: ${transition.toStepKey}")
                val branch =
                    RealmService.getInstance().createObject(ActionBranch::class.java)
                with(branch) {
                    branchType = transition.expressionType
                    // Null bounds and time limit default to 0, and a null bool value defaults to
                    // false.
                    min = transition.min ?: 0f
                    max = transition.max ?: 0f
                    excludeMin = transition.excludeMin
                    excludeMax = transition.excludeMax
                    inRange = transition.isInRange
                    timeLimit = transition.timeLimit ?: 0
                    boolValue = transition.boolValue ?: false
                    nextActionNodeKey = nextNode.key
                    nextActionNode = nextNode
                    workflow = program
                    expectedEvaluation = transition.expectedEvaluation
                }
                branch
            }
            node.branches.addAll(branches)
        }
    }

    fun saveToRealmDb(storeNumber : String) {
        val realm = RealmService.getmRealm()
        realm.transaction {
            // If the store is not found, the transaction ends without saving anything.
            val store = StoreDAO(realm).find(storeNumber) ?: return@transaction
            saveGenericVariables(realm, store, WorkflowUseCase.genericInputTypes(storeNumber))
            WorkflowUseCase.workflows(storeNumber).forEach { save(realm, store, it) }
        }
    }
}
