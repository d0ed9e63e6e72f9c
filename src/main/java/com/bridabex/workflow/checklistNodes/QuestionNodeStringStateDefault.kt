/*
 * Reads and writes one node property stored in a JSON object, acting as a Kotlin property
 * delegate. getValue treats the stored element as an expression definition and evaluates it
 * against the node's variables, runtime constants and executed child nodes, then decodes the
 * resulting string. If that fails, it decodes the element itself, then falls back to defaultValue,
 * and throws when nothing is left. setValue writes under the same key, so jsonObject is the only
 * state the two methods share.
 */
package com.bridabex.workflow.checklistNodes

import com.bridabex.utils.WEDefaultJson
import com.bridabex.utils.WELogger
import com.bridabex.utils.runBlocking
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.models.ExpressionDefinition
import com.bridabex.workflow.core.runtime.models.MutableJsonObject
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.RuntimeConstants
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

// For [String]: evaluate as a string expression, then decode the result string.
class QuestionNodeStringStateDefault(
  private val jsonObject: MutableJsonObject,
  private val key: String?,
  private val node: Node,
  private val defaultValue: Any?,
  private val valueSerializer: KSerializer<Any?>?
) : ReadWriteProperty<Any, Any?> {

  private val json = WEDefaultJson

  override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
    // The explicit key wins; without one, the delegated property's name is the JSON key.
    val key = key ?: property.name

    fun thorw(): Nothing = "property $key required".let {
      error(it)
    }

    // A missing key makes the !! throw, which is only logged and turns into null.
    val item = runCatching { jsonObject[key]!! }.onFailure {
      WELogger.info("Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.")
    }.getOrNull()

    // With no stored element the default is returned; a null default is logged and ends in the
    // required-property error.
    if (item == null) {
      return runCatching { defaultValue!! }.onFailure {
        WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
      }.getOrNull() ?: thorw()
    }

    val value = runCatching {
      val entry = json.decodeFromJsonElement(
        ExpressionDefinition.serializer(),
        item
      )

      runBlocking {
        val evaluator = EvaluatorRegistry.default.get(entry.syntax)
        val expression = Expression<String>(
          entry.syntax,
          entry.expression
        )

        // With +, a later map replaces an earlier entry with the same key, so Activities overrides
        // runtime constants and both override Variables on a clash.
        val action = mapOf(
          "Variables" to node.variables?.associate { it.name to it.value }
        ) + RuntimeConstants.constants + mapOf(
          "Activities" to node.nodes.filter { it.executionStatus == Node.Status.Executed }
            .associateBy { it.name }
        )

        val value = evaluator.evaluate(
          expression,
          action,
          typeOf<String>()
        ) as String

        // With a serializer, the evaluated string is parsed as JSON text for valueSerializer;
        // without one, a non-empty result is returned as it is and an empty one goes to the String
        // decoder.
        if (valueSerializer != null) {
          json.decodeFromString(valueSerializer, value)
        } else {
          if (value.isNotEmpty()){
            value
          }else{
            json.decodeFromString(
              json.serializersModule.serializer(typeOf<String>()),
              value
            )
          }
        }
      }
    }.getOrElse {
      (if (valueSerializer != null) {
        // Any failure above lands here, such as an element that is not an expression definition,
        // or an evaluation or decoding error. The raw element is then decoded directly, for
        // example a plain JSON string written by setValue; a failure is logged and gives null,
        // which falls back to defaultValue.
        runCatching {
          json.decodeFromJsonElement(valueSerializer!!, item)
        }.onFailure {
          WELogger.error("${it.message}")
        }.getOrNull()
      } else {
        runCatching {
          json.decodeFromJsonElement(
            json.serializersModule.serializer(typeOf<String>()),
            item
          )
        }.onFailure {
          WELogger.error("${it.message}")
        }.getOrNull()
      }) ?: defaultValue
    }

    // A null from every route, including a null default, raises the required-property error.
    return value ?: thorw()
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
    val key = key ?: property.name

    // The String serializer is always used, so the stored element is a plain JSON value that
    // getValue reads back through its fallback decoding.
    @Suppress("UNCHECKED_CAST")
    jsonObject[key] = json.encodeToJsonElement(
      json.serializersModule.serializer(typeOf<String>()) as KSerializer<Any?>,
      value
    )
  }
}
