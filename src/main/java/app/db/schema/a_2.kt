package app.db.schema

import com.squareup.sqldelight.db.SqlDriver

/**
 * Holds a schema version and the block to run once migration has moved past it.
 */
class a_2 internal constructor() {
    internal var afterVersion: Int = 0
        private set
    internal var block: (SqlDriver) -> Unit = {}
        private set
    /**
     * Both values are set only here; the setters stay private afterwards.
     */
    constructor(afterVersion: Int, block: (SqlDriver) -> Unit) : this() {
        this.afterVersion = afterVersion
        this.block = block
    }
}
