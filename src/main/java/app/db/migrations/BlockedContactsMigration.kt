/*
 * Adds the blocked_contacts table as a Room migration step, keeping one row per contact_jid
 * because that column is the non-null primary key.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
class BlockedContactsMigration(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A handle that is not a platform SQLiteDatabase runs the statement itself; a platform one
        // sends it through the New Relic instrumentation helper. IF NOT EXISTS leaves an existing
        // table untouched.
        if ((database as Any) !is SQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `blocked_contacts` " +
                        "(`contact_jid` TEXT NOT NULL, PRIMARY KEY(`contact_jid`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `blocked_contacts` " +
                        "(`contact_jid` TEXT NOT NULL, PRIMARY KEY(`contact_jid`))"
            )
        }
    }
}
