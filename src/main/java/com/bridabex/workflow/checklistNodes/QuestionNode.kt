/*
 * Reads a user's answer to a checklist question from the workflow input and stores it as this
 * node's output. For SingleChoice and MultipleChoice questions it reads a list of option indexes,
 * returns Halt unless every index lies within options, and writes value–index pairs into values.
 * For Paragraph questions it reads a string into value. The companion helpers build inputs under
 * the same keys that doTrigger reads.
 */
package com.bridabex.workflow.checklistNodes

import workflow.actions.Done
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.workflow.checklistNodes.models.CheckListNode
import com.bridabex.workflow.checklistNodes.models.CheckListWorkflowInput
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.checklistNodes.models.checkListNodeDynamicType
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.outputOrNull
import com.bridabex.workflow.core.runtime.state
import com.bridabex.workflow.core.runtime.stateOrNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

class QuestionNode(override val nodeProperties: NodeProperties) : CheckListNode(nodeProperties),
        DynamicType<QuestionNode> by checkListNodeDynamicType<QuestionNode>({
            /**
             * options, inputType, values and value are registered with the dynamic type;
             * promptMessage is not.
             */
            register(QuestionNode::options)
            register(QuestionNode::inputType)
            register(QuestionNode::values)
            register(QuestionNode::value)
        }) {

    val options by stateOrNull<List<String>>()
    val inputType by state(serializer = QuestionType.serializer())

    // Set only for SingleChoice and MultipleChoice questions, while value is set only for
    // Paragraph questions.
    var values by outputOrNull(serializer = ListSerializer(Output.serializer()))
    var value by outputOrNull<String>()

    val promptMessage by state<String?>()
    
    @Serializable
    enum class QuestionType {
        Paragraph,
        SingleChoice,
        MultipleChoice
    }

    @Serializable
    data class Output(val value: String,
                      val index: Int): DynamicType<Output> by Companion {

        companion object : DynamicType<Output> by DynamicType({
                               register(Output::value)
                               register(Output::index)
                           })
    }

    companion object : NodeType by NodeType.create("Question", ::QuestionNode) {
        /**
         * The map key must match the key doTrigger reads for choice questions, and paragraphInput
         * must match the key for Paragraph questions.
         */
        fun input(workflowUser: WorkflowUser?, collectedAnswersIndexes: List<Int>) = CheckListWorkflowInput(workflowUser, mapOf("collectedAnswersIndexes" to collectedAnswersIndexes))

        fun paragraphInput(workflowUser: WorkflowUser?, input: String) = CheckListWorkflowInput(workflowUser, mapOf("paragraphInput" to input))
    }

    override suspend fun doTrigger(executionContext: WorkflowExecutionContext): NodeAction {
        if (inputType == QuestionType.MultipleChoice || inputType == QuestionType.SingleChoice) {
            val collectedAnswersIndexes = executionContext.getInput<List<Int>?>("collectedAnswersIndexes")
                                          ?: return Halt()

            // every collected index has to point into the options
            for (index in collectedAnswersIndexes) {
                // An empty index list skips this loop even when options is null, so MultipleChoice
                // then stores an empty values list.
                if (options == null || index !in options?.indices!!) return Halt()
            }

            val collectedAnswers = mutableListOf<Output>()

            // With options [a, b, c] and indexes [2, 0], values becomes Output(c, 2), Output(a, 0)
            // in input order, and duplicate indexes are kept.
            if (inputType == QuestionType.MultipleChoice) {
                for (index in collectedAnswersIndexes) {
                    collectedAnswers.add(Output(options!![index], index))
                }
            } else {
                // SingleChoice keeps only the first index, so with options [a, b, c] the indexes
                // [1, 2] give Output(b, 1), and the index 2 is checked but dropped.
                if (collectedAnswersIndexes.isEmpty()) return Halt()
                collectedAnswers.add(Output(options!![collectedAnswersIndexes.first()],
                                            collectedAnswersIndexes.first()))
            }

            values = collectedAnswers
        } else {
            // A null result returns Halt, and any other string is stored unchanged.
            val collectedParagraphInput = executionContext.getInput<String?>("paragraphInput")
                                          ?: return Halt()
            value = collectedParagraphInput
        }

        // Done is returned only after values or value has been assigned.
        return Done()
    }

}
