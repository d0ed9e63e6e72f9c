package com.bridabex.nomeMp.db

import com.bridabex.nomeMp.TempSharedDatabase

/**
 * The process-wide shared database, built by DatabaseConfig on first read.
 */
val database: TempSharedDatabase get() = DatabaseConfig.database
