/*
 * Reads and writes a required Int property held in a MutableJsonObject, using the explicit key or
 * else the property name. A read evaluates the stored JSON as an expression the same way the
 * Instant delegate does, falling back to decoding a plain integer. When neither produces a value
 * and no default exists, the read logs and throws IllegalStateException, so every access needs the
 * key or a default present.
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer

class TimerNodeStateDelegate(
  private val state: MutableJsonObject,
  private val key: String? = null,
  private val node: Node,
  private val defaultValue: Int? = null,
  private val serializer: KSerializer<Int>? = null,
) : ReadWriteProperty<Any, Int> {
  private val json: Json = WEDefaultJson

  override fun getValue(thisRef: Any, property: KProperty<*>): Int {
    val key = key ?: property.name
    // The !! turns a missing key into a failure only so the info message is logged. The result
    // becomes null, and the defaultValue chain at the end handles it.
    return kotlin.runCatching { state[key]!! }
      .onFailure {
        WELogger.info(
          "Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.",
        )
      }
      .getOrNull()
      ?.let { keyValue ->
        kotlin.runCatching {
          val expression = json.decodeFromJsonElement<ExpressionDefinition>(keyValue)
          runBlocking {
            val json = WEDefaultJson
            val syntax = expression.syntax
            val evaluator = EvaluatorRegistry.default.get(syntax)
            val content = Expression<String>(syntax, expression.expression)
            val variables =
              node.variables?.associate { variable -> variable.name to variable.value }
            val activities =
              node.nodes
                .filter { activity ->
                  activity.executionStatus == Node.Status.Executed
                }
                .associateBy { it.name }
            val input = mapOf("Variables" to variables) +
              constants + mapOf("Activities" to activities)
            // The evaluator result must be a String containing JSON; for example, "30" decodes to
            // 30. A non-string result fails the cast and falls through to the plain decode below.
            return@runBlocking (evaluator.evaluate(content, input, typeOf<String>()) as String)
              .let { if (serializer != null) json.decodeFromString(serializer, it) else json.decodeFromString<Int>(it) }
          }
        }
          // if it is not an expression
          .recoverCatching {
            // A stored plain number such as 30 decodes here. An expression object or text like
            // "abc" fails both attempts, is logged, and yields defaultValue or the
            // required-property exception.
            if (serializer != null) {
              json.decodeFromJsonElement<Int>(serializer, keyValue)
            } else {
              json.decodeFromJsonElement<Int>(json.serializersModule.serializer<Int>(), keyValue)
            }
          }
          .onFailure {
            WELogger.error(it.message.toString())
          }
          .getOrNull()
          ?: defaultValue
          ?: throw IllegalStateException("property $key required")
      }
      ?: defaultValue
      ?: run {
        WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
        throw IllegalStateException("property $key required")
      }
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
    // The value is stored as a plain JSON number through the module's Int serializer, which the
    // plain-decode path of getValue reads back.
    this.state[this.key ?: property.name] = json.encodeToJsonElement(json.serializersModule.serializer<Int>(), value)
  }
}
