package com.bridabex.workflow.persistence

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import app.workflow.store.MediaEntity
import app.workflow.store.Schema
import app.workflow.store.WorkflowDatabase
import app.workflow.store.WorkflowDatabase2
import app.workflow.store.invoke
import com.bridabex.workflow.media.storage.instantAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.workflow.persistence.sqliteStores.create
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Creates a Koin module for SQLite-based workflow persistence.
 *
 * This module sets up the SQLDelight driver, qualified by the database name, and the
 * database instance built on top of it for the workflow stores.
 *
 * @param databaseName The name of the database file.
 * @return A Koin module for SQLite database configuration.
 */
fun workflowSqliteKoinModule(databaseName: String) =
    module {
        // Qualified by the database name; the WorkflowDatabase binding below resolves the driver
        // with the same qualifier.
        single<SqlDriver>(named(databaseName)) {
            val schema = WorkflowDatabase.Schema
            AndroidSqliteDriver(
                schema = schema,
                context = get<Context>(),
                name = databaseName,
                callback =
                    object : AndroidSqliteDriver.Callback(WorkflowDatabase.Schema) {
                        // SQLite leaves foreign key enforcement off on each new connection, so it
                        // is switched on here, before the connection is used.
                        override fun onConfigure(db: SupportSQLiteDatabase) {
                            db.setForeignKeyConstraintsEnabled(true) // 🚀 Enable foreign keys
                        }
                    },
            )
        }

        single<WorkflowDatabase> {
            WorkflowDatabase.create(get<SqlDriver>(named(databaseName)))
        }

        // The media table (MediaStore) has its own schema version, so it is kept in its own file.
        single<WorkflowDatabase2> {
            WorkflowDatabase2(
                AndroidSqliteDriver(WorkflowDatabase2.Schema, get<Context>(), "Media$databaseName"),
                MediaEntity.Adapter(updatedDateAdapter = instantAdapter),
            )
        }
    }
