/*
 * Starts the shared dependency container in three steps. The caller's module is loaded first. A
 * built-in module follows, binding the clock, time zone, device metadata, logger, media store,
 * environment values, workflow stores and an HTTP client. The workflow runtime and SQLite modules
 * come last. Several bindings read the Dependencies object, so its fields must be set before those
 * types are first resolved.
 */
package com.bridabex.nomeMp.di

import com.bridabex.networking.AuthSession
import com.bridabex.networking.ServerEnvironment
import com.bridabex.networking.ZYClientLogLevel
import com.bridabex.networking.ZYHttpClients
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.logger
import com.bridabex.utils.system.AppEnvironment
import com.bridabex.utils.system.SerialNumberProvider
import com.bridabex.utils.system.SystemEnvironment
import com.bridabex.utils.WELogger
import com.bridabex.workflow.checklistNodes.registerChecklistNodesAndConstants
import com.bridabex.workflow.core.models.DeviceMetadata
import com.bridabex.workflow.core.runtime.WorkflowFactory
import com.bridabex.workflow.media.storage.MediaStore
import com.bridabex.workflow.persistence.sqliteStores.SqliteWorkflowDefinitionStore
import com.bridabex.workflow.persistence.sqliteStores.SqliteWorkflowInstanceStore
import com.bridabex.workflow.persistence.workflowSqliteKoinModule
import com.bridabex.workflow.workflowRuntimeKoinModule
import io.ktor.client.HttpClient
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import com.bridabex.logger.ZYLogger as Logger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

object SharedKoin {
    /**
     * Combines the environment's instance id, name, version and build with the device system name
     * read from SystemEnvironment.
     */
    private fun createDeviceMetadata(environment: AppEnvironment): DeviceMetadata {
        return DeviceMetadata.create(
            id = environment.appInstanceId,
            platform = SystemEnvironment.device.deviceSystemName,
            appName = environment.appName,
            appVersion = environment.appVersion,
            appBuildNumber = environment.appBuild
        )
    }

    private fun provideLogger(): Logger {
        return logger
    }

    /**
     * Calls startKoin, so it should run once per process, because Koin refuses to start a second
     * global context. Definitions are resolved lazily, so Dependencies values are read at first
     * lookup, not here.
     */
    fun initKoin(appModule: Module): KoinApplication {

        val koinApplication  = startKoin {
            modules(appModule)
            modules(
                module {
                    // A single gives one shared instance for the container's lifetime.
                    single<Clock> {
                        Clock.System
                    }

                    // A factory, so each lookup reads the current system zone, and a zone change
                    // after startup is seen.
                    factory<TimeZone> {
                        TimeZone.currentSystemDefault()
                    }
                    // A factory, so metadata is rebuilt on every injection from whatever
                    // Dependencies.appEnvironment holds at that moment.
                    factory<DeviceMetadata> {
                        createDeviceMetadata(Dependencies.appEnvironment)
                    }

                    single<Logger> {
                        provideLogger()
                    }

                    single<MediaStore> {
                        MediaStore()
                    }

                    single<AppEnvironment> {
                        Dependencies.appEnvironment
                    }

                    single<ServerEnvironment> {
                        Dependencies.serverEnvironment
                    }

                    single<com.bridabex.networking.AuthSession> {
                        Dependencies.authorizationParams
                    }

                    single<SerialNumberProvider> {
                        Dependencies.serialNumber
                    }

                    single<WorkflowFactory> {
                        WorkflowFactory()
                    }

                    single<SqliteWorkflowDefinitionStore> {
                        SqliteWorkflowDefinitionStore()
                    }

                    single<SqliteWorkflowInstanceStore> {
                        SqliteWorkflowInstanceStore()
                    }

                    // Pulls its four inputs from the singles above and registers only the
                    // portalClient property. Logging goes through WELogger at Body level, not
                    // through the Logger bound above.
                    single<HttpClient> {
                        ZYHttpClients(
                            appEnvironment = get<AppEnvironment>(),
                            serverEnvironment = get<com.bridabex.networking.ServerEnvironment>(),
                            authorizationParams = get<com.bridabex.networking.AuthSession>(),
                            serialNumberProvider = get<SerialNumberProvider>(),
                            logger = WELogger,
                            logLevel = com.bridabex.networking.ZYClientLogLevel.Body
                        ).portalClient
                    }
                }
            )
            // "Workflow.db" is the database file name handed to the SQLite module.
            modules(
                workflowRuntimeKoinModule(),
                workflowSqliteKoinModule("Workflow.db")
            )
        }

        // Runs after startKoin returns, when every module above has been loaded.
        koinApplication.registerChecklistNodesAndConstants()
        return koinApplication
    }
}
