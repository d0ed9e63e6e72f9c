/*
 * Reads and writes one entry of a node's mutable JSON state as a Kotlin delegated property, keyed
 * by the given key or else the property name. On read, the stored entry is first treated as an
 * expression, evaluated against the node's variables, runtime constants and executed child
 * activities, and the resulting string is decoded to the target type. If that fails, the entry is
 * decoded directly as a literal. If that also fails, the default is used. A read that ends with no
 * value throws.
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

// For [QuestionType]: evaluate as an expression first, then fall back to plain deserialization.
class QuestionNodeStateDefault(
  private val jsonObject: MutableJsonObject,
  private val key: String?,
  private val node: Node,
  private val defaultValue: Any?,
  private val valueSerializer: KSerializer<Any?>?
) : ReadWriteProperty<Any, Any?> {

  private val json = WEDefaultJson

  override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
    // An explicit key takes precedence, so the stored JSON name can differ from the Kotlin
    // property name.
    val key = key ?: property.name

    fun thorw(): Nothing = "property $key required".let {
      error(it)
    }

    // The `!!` turns an absent entry into a failure, which is only logged here and then handled as
    // a missing item below.
    val item = runCatching { jsonObject[key]!! }.onFailure {
      WELogger.info("Checking default value for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}.")
    }.getOrNull()

    if (item == null) {
      // For a missing entry, a non-null default is returned. Otherwise the error is logged and the
      // read throws "property <key> required".
      return runCatching { defaultValue!! }.onFailure {
        WELogger.error("Missing default for required property: $key in ${node.nodeDefinition.type} - id: ${node.id}")
      }.getOrNull() ?: thorw()
    }

    // Any failure in this block sends control to the literal-decoding fallback below. That
    // includes an entry that is not an ExpressionDefinition, an unknown syntax, or an evaluation
    // or decode error.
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

        // In the evaluation context, later maps override earlier ones on a key clash. "Activities"
        // holds only child nodes with status Executed, keyed by name.
        val action = mapOf(
          "Variables" to node.variables?.associate { it.name to it.value }
        ) + RuntimeConstants.constants + mapOf(
          "Activities" to node.nodes.filter { it.executionStatus == Node.Status.Executed }
            .associateBy { it.name }
        )

        // The expression always evaluates to a string, which is then decoded to the target type.
        val value = evaluator.evaluate(
          expression,
          action,
          typeOf<String>()
        ) as String

        // The evaluated string is parsed as JSON text, so it must be valid JSON for the target
        // type.
        if (valueSerializer != null) {
          json.decodeFromString(valueSerializer, value)
        } else {
          json.decodeFromString(
            json.serializersModule.serializer(typeOf<QuestionNode.QuestionType>()),
            value
          )
        }
      }
    }.getOrElse {
      (if (valueSerializer != null) {
        // Fallback: the stored element is decoded as a plain value. A failure is logged and yields
        // null, which then becomes the default.
        runCatching {
          json.decodeFromJsonElement(valueSerializer!!, item)
        }.onFailure {
          WELogger.error("${it.message}")
        }.getOrNull()
      } else {
        runCatching {
          json.decodeFromJsonElement(
            json.serializersModule.serializer(typeOf<QuestionNode.QuestionType>()),
            item
          )
        }.onFailure {
          WELogger.error("${it.message}")
        }.getOrNull()
      }) ?: defaultValue
    }

    // A null here, whether from decoding or from the default, makes the read throw.
    return value ?: thorw()
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
    val key = key ?: property.name

    // Writes always encode with the QuestionType serializer, whatever valueSerializer was given.
    @Suppress("UNCHECKED_CAST")
    jsonObject[key] = json.encodeToJsonElement(
      json.serializersModule.serializer(typeOf<QuestionNode.QuestionType>()) as KSerializer<Any?>,
      value
    )
  }
}
