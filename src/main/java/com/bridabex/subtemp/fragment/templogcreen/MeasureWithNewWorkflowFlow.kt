package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.nomeMp.data.workflow.NewWorkflowUseCase
import com.bridabex.nomeMp.data.workflow.mainIsTemp
import com.bridabex.nomeMp.data.workflow.requiresAction
import com.bridabex.subtemp.measure.MeasureEvent
import com.bridabex.subtemp.measure.MeasureFlowOutput
import com.bridabex.subtemp.measure.takeCorrectiveActionsAlert
import com.bridabex.subtemp.realm.pojos.extentions.WorkflowExecution
import com.bridabex.subtemp.rxfeedback.presentAlertDialog
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance
import com.bridabex.workflow.ui.core.WorkflowUIExecutor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Triggers the workflow, executes its last node and emits the outcome of the measurements flow.
 */
internal suspend fun TempLogFragment.measureWithNewWorkflowFlow(executor: WorkflowUIExecutor, workflow: WorkflowRuntimeInstance, emitter: ObservableEmitter<TempLogEvent>, measurementLogEntryId: String) {
    // This runner does not save, so the instance is stored only after an Executed result below.
    val workflowRuntime = NewWorkflowUseCase.getWorkflowRunnerWithoutSave()
    val wfResult = workflowRuntime.trigger(workflow)
    // Only the last node goes to the UI executor; an empty node list makes last() throw
    // NoSuchElementException.
    val uiOutputNode = wfResult.workflow.nodes.last()
    val result = executor.executeNode(uiOutputNode)

    // Cancelled -> either waiting for BLE readings or a failure.
    // Executed -> save the instance; if the workflow requires action, the user is told
    // that corrective actions are required, otherwise finish.
    when (result) {
        is WorkflowUIExecutor.ExecutionResult.Cancelled -> {
            // This exact reason text is the only signal to connect to BLE; any other reason
            // becomes a Failure carrying that text.
            if (result.reason == "Waiting for bluetooth readings") {
                emitter.onNext(TempLogEvent.MeasurementsFlowCompleted(MeasureFlowOutput.ConnectToBle))
            } else {
                emitter.onNext(TempLogEvent.MeasurementsFlowCompleted(MeasureFlowOutput.Failure(result.reason)))
            }
        }
        is WorkflowUIExecutor.ExecutionResult.Executed -> {
            val wfStore = NewWorkflowUseCase.instanceStore
            // Saved before the alert, so the instance is stored whatever the user answers.
            wfStore.save(result.workflow.toInstance())

            val requireActions = result.workflow.requiresAction

            if (requireActions) {
                // show the corrective action required alert
                activity?.let {
                    // If there is no activity or the dialog returns null, no completion event is
                    // emitted. take(1) keeps only the first answer, so Success is emitted once.
                    it.presentAlertDialog(takeCorrectiveActionsAlert(result.workflow.mainIsTemp()))
                            ?.take(1)
                            ?.subscribe { action ->
                                // Take Action Now fires the corrective flow, but still completes with Success
                                if (action is MeasureEvent.TakeActionNow) {
                                    // Success with a go to Temp Log Corrective Screen
                                    emitter.onNext(TempLogEvent.MeasurementsFlowCompleted(MeasureFlowOutput.Success(WorkflowExecution.New(result.workflow, measurementLogEntryId))))
                                    // Navigation to the corrective screen happens after the
                                    // Success event has been emitted.
                                    bindRoutes(Observable.just(TempLogRoute.GoToCorrectiveAction(
                                            WorkflowExecution.New(result.workflow, measurementLogEntryId))))
                                } else {
                                    // Success without going to the corrective screen
                                    emitter.onNext(TempLogEvent.MeasurementsFlowCompleted(MeasureFlowOutput.Success(WorkflowExecution.New(result.workflow, measurementLogEntryId))))
                                }
                            }
                }
            } else {
                emitter.onNext(TempLogEvent.MeasurementsFlowCompleted(MeasureFlowOutput.Success(WorkflowExecution.New(result.workflow, measurementLogEntryId))))
            }
        }
    }
}
