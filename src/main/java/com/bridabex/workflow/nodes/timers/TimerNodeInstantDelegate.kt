/*
 * Stores and reads a nullable Instant property in a MutableJsonObject, keyed by the property name
 * unless an explicit key is given. A read first treats the stored JSON as an expression
 * definition, evaluates it against variables, constants and executed child nodes, and parses the
 * resulting string as an Instant. If that throws, the stored JSON is decoded directly as an
 * Instant. Any remaining failure is logged and the read falls back to defaultValue. Assigning null
 * removes the key.
 */
package com.bridabex.workflow.nodes.timers

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants.constants
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

class TimerNodeInstantDelegate(
  private val state: MutableJsonObject,
  private val key: String? = null,
  private val defaultValue: Instant? = null,
  private val node: Node,
  private val serializer: KSerializer<Instant>? = null,
) : ReadWriteProperty<Any, Instant?> {
  private val json: Json = WEDefaultJson

  override fun getValue(thisRef: Any, property: KProperty<*>): Instant? {
    val key = key ?: property.name
    return state[key]
      ?.let { stateValue ->
        kotlin.runCatching {
          val expression = json.decodeFromJsonElement<ExpressionDefinition>(stateValue)
          runBlocking {
            val json = WEDefaultJson
            val evaluator = EvaluatorRegistry.default.get(expression.syntax)
            val content = Expression<String>(expression.syntax, expression.expression)
            val variables =
              node.variables?.associate { variable -> variable.name to variable.value }
            val activities =
              node.nodes
                .filter { activity ->
                  activity.executionStatus == Node.Status.Executed
                }
                .associateBy { it.name }
            // The evaluator input merges three sources: the node's variables by name under
            // Variables, the entries of constants at top level, and executed child nodes by name
            // under Activities. With map +, later maps overwrite equal keys, so a constant named
            // Activities would be replaced.
            val input = mapOf("Variables" to variables) +
              constants + mapOf("Activities" to activities)
            return@runBlocking (evaluator.evaluate(content, input, typeOf<String>()) as String)
              .let {
                if (serializer != null) json.decodeFromString(serializer, it) else json.decodeFromString<Instant>(it)
              }
          }
        }
          // if it is not an expression
          .recoverCatching {
            if (serializer != null) {
              json.decodeFromJsonElement(serializer, stateValue)
            } else {
              json.decodeFromJsonElement(json.serializersModule.serializer<Instant>(), stateValue)
            }
          }
          .onFailure {
            WELogger.error(it.message.toString())
          }
          .getOrNull()
      }
      ?: defaultValue
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: Instant?) {
    if (value != null) {
      this.state[this.key ?: property.name] = json.encodeToJsonElement(serializer ?: json.serializersModule.serializer<Instant>(), value)
    } else {
      // The key is removed rather than storing null, so a later read finds no entry and returns
      // defaultValue.
      this.state.removeKey(this.key ?: property.name)
    }
  }
}
