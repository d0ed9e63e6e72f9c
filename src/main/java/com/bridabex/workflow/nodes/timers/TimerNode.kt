/*
 * Implements a workflow node that waits a configured number of seconds across repeated triggers.
 * The duration is read from node state through TimerNodeStateDelegate, and the start and expected
 * end instants are written back to state through TimerNodeInstantDelegate, so the timer persists
 * between trigger calls. The first trigger records both instants and halts. Later triggers halt
 * until the injected clock reaches the end time, then report done.
 */
package com.bridabex.workflow.nodes.timers

import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.utils.InstantSerializer
import com.bridabex.utils.WELogger
import workflow.actions.Done
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.nodeDynamicType
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimerNode(
  override val nodeProperties: NodeProperties,
) : Node, KoinComponent, DynamicType<TimerNode> by nodeDynamicType({}) {
  companion object : NodeType by NodeType.create("TimerEvent", ::TimerNode)

  val duration: Int by TimerNodeStateDelegate(state, node = this)
  var startTime: Instant? by TimerNodeInstantDelegate(state, node = this, serializer = InstantSerializer)
  var expectedEndTime: Instant? by TimerNodeInstantDelegate(state, node = this, serializer = InstantSerializer)
  private val clock: Clock by inject()

  override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
    // Timer already started: finish once the end time has been reached.
    if (startTime != null && expectedEndTime != null) {
      if (clock.now() >= expectedEndTime!!) return Done()
      return Halt()
    }
    // First trigger: start the timer and wait.
    WELogger.info("[$type] duration: $duration seconds")
    startTime = clock.now()
    /**
     * With a duration of 30 and a first trigger at t=100s, the end becomes t=130s. A trigger at
     * t=129s halts, and one at t=130s completes because the check above uses >=.
     */
    expectedEndTime = clock.now().plus(duration.seconds)
    return Halt()
  }
}
