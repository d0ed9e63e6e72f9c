/*
 * Defines the runtime node contract: each concrete node supplies its NodeProperties and a trigger
 * that returns a NodeAction, while the other members read or write through those properties.
 * Display fields such as name, title and autoExecute come from the mutable state JSON, and outcome
 * and outcomes come from the output JSON. Each falls back to an empty or false value when its key
 * is missing. toInstance snapshots the node into a NodeInstance, converting state and output to
 * immutable JSON objects.
 */
package com.bridabex.workflow.core.runtime.models

import com.bridabex.utils.WEDefaultJson
import workflow.actions.NodeAction
import com.bridabex.workflow.core.models.NodeDefinition
import com.bridabex.workflow.core.models.NodeInstance
import com.bridabex.workflow.core.models.Variable
import kotlinx.datetime.Instant
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonPrimitive

interface Node {

    //Delegate all logic to NodeProperties
    val nodeProperties: NodeProperties

    enum class Status {
        Blocked,
        Cancelled,
        Executed,
    }

    val id: String
        get() = nodeProperties.id

    val nodeDefinition: NodeDefinition
        get() = nodeProperties.nodeDefinition

    val createdDate: Instant?
        get() = nodeProperties.createdDate

    var completedDate: Instant?
        get() = nodeProperties.completedDate
        set(value) {
            nodeProperties.completedDate = value
        }

    val sequence: Int
        get() = nodeProperties.sequence

    var executionStatus: Status
        get() = nodeProperties.executionStatus
        set(value) {
            nodeProperties.executionStatus = value
        }

    val state: MutableJsonObject
        get() = nodeProperties.state

    val output: MutableJsonObject
        get() = nodeProperties.output

    /**
     * jsonPrimitive throws if the stored value is an object or array rather than a primitive, so
     * these string getters expect primitive values.
     */
    val name: String
        get() = state["name"]?.jsonPrimitive?.content ?: ""

    val title: String
        get() = state["title"]?.jsonPrimitive?.content ?: ""

    val description: String
        get() = state["description"]?.jsonPrimitive?.content ?: ""

    val outcome: String
        get() = output["outcome"]?.jsonPrimitive?.content ?: ""

    val outcomes: List<String>
        get() = output["outcomes"]?.let {
            WEDefaultJson.decodeFromJsonElement<List<String>>(it)
        } ?: emptyList()

    val autoExecute: Boolean
        get() = state["autoExecute"]?.jsonPrimitive?.content.toBoolean()

    val nodes: List<Node>
        get() = nodeProperties.nodes

    suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction

    /**
     * Lets node code call getInput(key) on the context, with this node passed as the requesting node.
     */
    fun <T> WorkflowExecutionContext.getInput(
        key: String
    ): T? {
        return getInput(
            node = this@Node,
            key = key
        )
    }

    val variables: List<Variable>?
        get() {
            return nodeProperties.variables
        }

    fun toInstance(): NodeInstance {

        return NodeInstance(
            id = id,
            nodeDefinitionId = this.nodeDefinition.id,
            type = this.nodeDefinition.type,
            state = state.toJsonObject(),
            output = output.toJsonObject(),
            executionStatus = executionStatus,
            completedDate = completedDate,
            createdDate = createdDate,
            sequence = sequence

        )
    }

    companion object NodeCompanion
}
