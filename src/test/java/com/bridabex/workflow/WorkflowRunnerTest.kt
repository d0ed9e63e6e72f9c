/*
 * Runs WorkflowRunner end to end over in-memory SQLite stores wired through Koin. The companion
 * starts one Koin context for the test class, decodes three JSON definitions and saves them. One
 * definition branches on a weight and has a timer, one forks into a join-all, and one forks into a
 * loop and a join-any. Each test loads a definition's latest version, builds a workflow with
 * WorkflowFactory and drives it with WorkflowRunner.trigger: first with no arguments to start it,
 * then with RecordNumber readings aimed at a waiting node. Checks read node statuses, the finish
 * date and, once, the instance saved to the store.
 */
package com.bridabex.workflow

import app.workflow.store.WorkflowDatabase
import com.bridabex.logger.ZYLogLevel
import com.bridabex.logger.ZYLogger
import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.checklistNodes.RecordNumberNode
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.checklistNodes.registerChecklistNodesAndConstants
import com.bridabex.workflow.core.models.DeviceMetadata
import com.bridabex.workflow.core.models.WorkflowDefinitionVersion
import com.bridabex.workflow.core.models.WorkflowStatus
import com.bridabex.workflow.core.runtime.WorkflowFactory
import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowInput
import com.bridabex.workflow.persistence.sqliteStores.SqliteWorkflowDefinitionStore
import com.bridabex.workflow.persistence.sqliteStores.SqliteWorkflowInstanceStore
import com.bridabex.workflow.persistence.sqliteStores.create
import com.squareup.sqldelight.sqlite.driver.JdbcSqliteDriver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class WorkflowRunnerTest {

    /**
     * Holds the Koin application and definitions for the whole class; the stores are singles, so
     * every test shares one database and instances saved by one test stay there for the rest.
     */
    companion object {
        private lateinit var app: KoinApplication

        /** Weigh a box; above 5 kg wait on a timer and finish at "heavy", else finish at "light". */
        private val definitionJson = """{"id":"wd-v1","definitionId":"wd","version":1,"name":"Weigh and check",
            "isLatest":true,"createdDate":"2024-01-01T00:00:00Z","variables":[],"activities":[
            {"id":"start","type":"Start","name":"start","state":{}},
            {"id":"weight","type":"RecordNumber","name":"weight","state":{"name":"weight","title":"Weight",
              "promptMessage":"Weigh the box","range":"Between","minValue":1,"maxValue":10,"actionOutput":false,
              "expectedUnitOfMeasurement":"Kilograms"}},
            {"id":"check","type":"IfElse","name":"check","state":{"inputMethod":"Liquid",
              "expression":"{% if Activities.weight.value > 5 %}true{% else %}false{% endif %}"}},
            {"id":"wait","type":"TimerEvent","name":"wait","state":{"duration":0}},
            {"id":"heavy","type":"Finish","name":"heavy","state":{}},
            {"id":"light","type":"Finish","name":"light","state":{}}],
            "connections":[{"sourceActivityId":"start","destinationActivityId":"weight"},
            {"sourceActivityId":"weight","destinationActivityId":"check"},
            {"sourceActivityId":"check","outcome":"True","destinationActivityId":"wait"},
            {"sourceActivityId":"wait","destinationActivityId":"heavy"},
            {"sourceActivityId":"check","outcome":"False","destinationActivityId":"light"}]}"""

        /** Weigh a box on one branch while the other branch labels it; both meet at a join before "done". */
        private val joinDefinitionJson = """{"id":"jw-v1","definitionId":"jw","version":1,"name":"Weigh and label",
            "isLatest":true,"createdDate":"2024-01-01T00:00:00Z","variables":[],"activities":[
            {"id":"start","type":"Start","name":"start","state":{}},
            {"id":"split","type":"Fork","name":"split","state":{}},
            {"id":"weight","type":"RecordNumber","name":"weight","state":{"name":"weight","title":"Weight",
              "promptMessage":"Weigh the box","range":"Between","minValue":1,"maxValue":10,"actionOutput":false,
              "expectedUnitOfMeasurement":"Kilograms"}},
            {"id":"weighed","type":"Fork","name":"weighed","state":{}},
            {"id":"label","type":"Fork","name":"label","state":{}},
            {"id":"join","type":"Join","name":"join","state":{}},
            {"id":"done","type":"Finish","name":"done","state":{}}],
            "connections":[{"sourceActivityId":"start","destinationActivityId":"split"},
            {"sourceActivityId":"split","destinationActivityId":"weight"},
            {"sourceActivityId":"weight","destinationActivityId":"weighed"},
            {"sourceActivityId":"weighed","destinationActivityId":"join"},
            {"sourceActivityId":"split","destinationActivityId":"label"},
            {"sourceActivityId":"label","destinationActivityId":"join"},
            {"sourceActivityId":"join","destinationActivityId":"done"}]}"""

        /**
         * Weigh a box on one branch; on the other, count its items again until more than five are
         * counted. Whichever branch ends first passes the join-any to "done".
         */
        private val loopDefinitionJson = """{"id":"jl-v1","definitionId":"jl","version":1,"name":"Weigh or count",
            "isLatest":true,"createdDate":"2024-01-01T00:00:00Z","variables":[],"activities":[
            {"id":"start","type":"Start","name":"start","state":{}},
            {"id":"split","type":"Fork","name":"split","state":{}},
            {"id":"weight","type":"RecordNumber","name":"weight","state":{"name":"weight","title":"Weight",
              "promptMessage":"Weigh the box","range":"Between","minValue":1,"maxValue":10,"actionOutput":false,
              "expectedUnitOfMeasurement":"Kilograms"}},
            {"id":"count","type":"RecordNumber","name":"count","state":{"name":"count","title":"Count",
              "promptMessage":"Count the items","range":"Between","minValue":1,"maxValue":10,"actionOutput":false,
              "expectedUnitOfMeasurement":"Kilograms"}},
            {"id":"enough","type":"IfElse","name":"enough","state":{"inputMethod":"Liquid",
              "expression":"{% if Activities.count.value > 5 %}true{% else %}false{% endif %}"}},
            {"id":"either","type":"Join","name":"either","state":{"isJoinAny":true}},
            {"id":"done","type":"Finish","name":"done","state":{}}],
            "connections":[{"sourceActivityId":"start","destinationActivityId":"split"},
            {"sourceActivityId":"split","destinationActivityId":"weight"},
            {"sourceActivityId":"weight","destinationActivityId":"either"},
            {"sourceActivityId":"split","destinationActivityId":"count"},
            {"sourceActivityId":"count","destinationActivityId":"enough"},
            {"sourceActivityId":"enough","outcome":"False","destinationActivityId":"count"},
            {"sourceActivityId":"enough","outcome":"True","destinationActivityId":"either"},
            {"sourceActivityId":"either","destinationActivityId":"done"}]}"""

        /**
         * Runs once before any test: builds the schema, starts Koin, registers node types and then
         * saves the three definitions that the tests load by definitionId.
         */
        @BeforeClass
        @JvmStatic
        fun startEngine() {
            // This one driver both gets the schema here and is wrapped by the WorkflowDatabase
            // single, so the stores work on the tables made here.
            val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY)
            WorkflowDatabase.Schema.create(driver)
            app = startKoin {
                modules(module {
                    single<Clock> { Clock.System }
                    // factory builds a new value on each get, unlike single, which Koin keeps once
                    // for the context.
                    factory<TimeZone> { TimeZone.UTC }
                    factory { DeviceMetadata.create("device-1", "Android", "app", "1.0", "1") }
                    // A logger at level None whose logMessage drops every message.
                    single<ZYLogger> { object : ZYLogger { override val level = ZYLogLevel.None; override fun logMessage(message: String) {} } }
                    single { WorkflowDatabase.create(driver) }
                    single { WorkflowFactory() }
                    // Single, so each get in a test returns the store the definitions were saved
                    // to.
                    single { SqliteWorkflowDefinitionStore() }
                    single { SqliteWorkflowInstanceStore() }
                }, workflowRuntimeKoinModule())
            }
            // Registers the checklist nodes and constants on the started app before any definition
            // naming the RecordNumber type is saved or run.
            app.registerChecklistNodesAndConstants()
            // Each definition has version 1 with isLatest true, so loadLatestVersion with "wd",
            // "jw" or "jl" finds these.
            app.koin.get<SqliteWorkflowDefinitionStore>().save(WEDefaultJson.decodeFromString(WorkflowDefinitionVersion.serializer(), definitionJson))
            app.koin.get<SqliteWorkflowDefinitionStore>().save(WEDefaultJson.decodeFromString(WorkflowDefinitionVersion.serializer(), joinDefinitionJson))
            app.koin.get<SqliteWorkflowDefinitionStore>().save(WEDefaultJson.decodeFromString(WorkflowDefinitionVersion.serializer(), loopDefinitionJson))
        }

        /**
         * Stops the global Koin context once all tests have run, so another class can start its
         * own.
         */
        @AfterClass
        @JvmStatic
        fun stopEngine() = stopKoin()
    }

    /**
     * Drives one run of the weight definition to its end and saves it. The id also forms the
     * correlation id corr-<id>, so the store lookup in the test finds exactly one instance only
     * while each call uses a new id.
     */
    private fun weigh(kilograms: Float, id: String) = runBlocking {
        val definition = app.koin.get<SqliteWorkflowDefinitionStore>().loadLatestVersion("wd")!!
        val workflow = app.koin.get<WorkflowFactory>().create(id, definition, JsonObject(emptyMap()), "corr-$id", null, null)
        val runner = WorkflowRunner()
        // The starting trigger, with no input and no target node.
        runner.trigger(workflow)
        // first picks the earliest node made from that activity; nodes are added as the run
        // reaches them.
        val weight = workflow.nodes.first { it.nodeDefinition.id == "weight" }
        // An empty input leaves the reading step waiting, shown by its Blocked status.
        runner.trigger(workflow, WorkflowInput.empty, weight)
        assertEquals(Node.Status.Blocked, weight.executionStatus)
        // A reading with its user. 7 kg is over 5, so the IfElse expression gives true and the run
        // goes to the timer and then to heavy, while 3 kg goes to light; both lie within the 1 to
        // 10 range.
        runner.trigger(workflow, RecordNumberNode.input(WorkflowUser("u1", "Ann"), kilograms, RecordNumberNode.MeasurementScale.Kilograms), weight)
        // Untargeted triggers repeat until the run reports a finish date, which lets the
        // zero-duration timer on the heavy branch pass.
        while (workflow.finishedDate == null) runner.trigger(workflow, WorkflowInput.empty, null)
        // toInstance turns the run into the form the instance store keeps.
        app.koin.get<SqliteWorkflowInstanceStore>().save(workflow.toInstance())
        workflow
    }

    @Test
    fun aWeightRunsItsBranchToTheOutcomeAndTheInstanceIsKept() {
        val heavy = weigh(7f, "heavy-box")
        val light = weigh(3f, "light-box")
        assertEquals(Node.Status.Executed, heavy.nodes.first { it.nodeDefinition.id == "heavy" }.executionStatus)
        // takeIf turns any status but Executed into null, so this passes when the light node was
        // never made or did not execute.
        assertNull(heavy.nodes.firstOrNull { it.nodeDefinition.id == "light" }?.executionStatus?.takeIf { it == Node.Status.Executed })
        assertEquals(Node.Status.Executed, light.nodes.first { it.nodeDefinition.id == "light" }.executionStatus)

        // single fails unless exactly one instance has this correlation id, which holds since
        // weigh is called with heavy-box once.
        val kept = app.koin.get<SqliteWorkflowInstanceStore>().loadInstancesWithCorrelationId("corr-heavy-box").single()
        assertEquals(WorkflowStatus.Finished, kept.status)
        // The kept instance has as many nodes as the live run.
        assertEquals(heavy.nodes.size, kept.nodes.size)
    }

    @Test
    fun aRecordWithoutItsUserIsRefusedAndTheNodeWaits() = runBlocking {
        val definition = app.koin.get<SqliteWorkflowDefinitionStore>().loadLatestVersion("wd")!!
        val workflow = app.koin.get<WorkflowFactory>().create("no-user", definition, JsonObject(emptyMap()), "corr-no-user", null, null)
        val runner = WorkflowRunner()
        runner.trigger(workflow)
        val weight = workflow.nodes.first { it.nodeDefinition.id == "weight" }
        // A null user makes the trigger throw IllegalStateException; runBlocking is needed again
        // since assertThrows takes a plain, non-suspending block.
        val refusal = assertThrows(IllegalStateException::class.java) {
            runBlocking { runner.trigger(workflow, RecordNumberNode.input(null, 4f, RecordNumberNode.MeasurementScale.Kilograms), weight) }
        }
        assertTrue(refusal.message!!.contains("user"))
        // The refused reading leaves the run unfinished.
        assertEquals(null, workflow.finishedDate)
    }

    @Test
    fun aJoinWaitsWhileAStepFurtherUpAnEarlierBranchWaits() = runBlocking {
        val definition = app.koin.get<SqliteWorkflowDefinitionStore>().loadLatestVersion("jw")!!
        val workflow = app.koin.get<WorkflowFactory>().create("join-wait", definition, JsonObject(emptyMap()), "corr-join-wait", null, null)
        val runner = WorkflowRunner()
        // The start trigger runs both fork branches as far as they go: weight waits for a reading
        // and label passes straight on to the join.
        runner.trigger(workflow)
        val weight = workflow.nodes.first { it.nodeDefinition.id == "weight" }
        assertEquals(Node.Status.Blocked, weight.executionStatus)
        // The label branch has reached the join, but the box is not weighed yet.
        assertEquals(Node.Status.Blocked, workflow.nodes.first { it.nodeDefinition.id == "join" }.executionStatus)
        // done is not a node yet, since the run has not reached it.
        assertNull(workflow.nodes.firstOrNull { it.nodeDefinition.id == "done" })

        // One targeted trigger with a 3 kg reading completes weight, passes weighed on to the join
        // and runs on to done, finishing the run with no further triggers.
        runner.trigger(workflow, RecordNumberNode.input(WorkflowUser("u1", "Ann"), 3f, RecordNumberNode.MeasurementScale.Kilograms), weight)
        assertEquals(Node.Status.Executed, workflow.nodes.first { it.nodeDefinition.id == "done" }.executionStatus)
        assertTrue(workflow.finishedDate != null)
    }

    @Test
    fun aJoinAnyAfterARepeatedStepCancelsTheOtherBranch() = runBlocking {
        val definition = app.koin.get<SqliteWorkflowDefinitionStore>().loadLatestVersion("jl")!!
        val workflow = app.koin.get<WorkflowFactory>().create("join-loop", definition, JsonObject(emptyMap()), "corr-join-loop", null, null)
        val runner = WorkflowRunner()
        val user = WorkflowUser("u1", "Ann")
        runner.trigger(workflow)
        // After the start trigger both branches wait, and the first count node is the one to
        // answer.
        val firstCount = workflow.nodes.first { it.nodeDefinition.id == "count" }
        // A reading of 3 goes through enough, whose False outcome connects back to count.
        runner.trigger(workflow, RecordNumberNode.input(user, 3f, RecordNumberNode.MeasurementScale.Kilograms), firstCount)
        // Three is not enough, so the items are counted again.
        val secondCount = workflow.nodes.last { it.nodeDefinition.id == "count" }
        // The loop makes a new node for the repeated step rather than reusing the first, so last
        // finds it and the identity check tells the two apart.
        assertTrue(secondCount !== firstCount)
        assertEquals(Node.Status.Blocked, secondCount.executionStatus)

        // 7 is over 5, so enough takes its True outcome into the join-any, which marks the
        // still-waiting weight node Cancelled and runs done.
        runner.trigger(workflow, RecordNumberNode.input(user, 7f, RecordNumberNode.MeasurementScale.Kilograms), secondCount)
        assertEquals(Node.Status.Cancelled, workflow.nodes.first { it.nodeDefinition.id == "weight" }.executionStatus)
        assertEquals(Node.Status.Executed, workflow.nodes.first { it.nodeDefinition.id == "done" }.executionStatus)
    }
}
