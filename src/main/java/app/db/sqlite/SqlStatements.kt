/*
 * Provides helpers for running one-off SQL and for raising SQLException from an error code.
 */
package app.db.sqlite

import android.database.SQLException

/**
 * Prepares the statement, steps it once and then closes it, so only the first result row is ever
 * reached.
 */
fun SqlConnection.execute(sql: String) {
    prepare(sql).use { statement ->
        statement.step()
    }
}

/**
 * Always throws, with a message such as "Error code: 5, message: busy". The message part is
 * omitted when the message is null.
 */
fun throwSqlError(errorCode: Int, message: String?): Nothing {
    throw SQLException(buildString {
        append("Error code: ")
        append(errorCode)

        if (message != null) {
            append(", ")
            append("message: ")
            append(message)
        }
    })
}
