package com.bridabex.workflow.persistence

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import app.workflow.store.WorkflowDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.db.schema.SqlDriver
import com.bridabex.workflow.persistence.sqliteStores.SqliteDatabaseFactory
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
            SqliteDatabaseFactory.create(WorkflowDatabase, get<SqlDriver>(named(databaseName)))
        }
    }
