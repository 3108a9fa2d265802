/*
 * Creates profile_status, holding one row per title, as a Room migration step. The statement runs
 * directly on the SupportSQLiteDatabase unless the handle is a platform SQLiteDatabase, in which
 * case the New Relic helper executes it.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
class ProfileStatusMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // title is the primary key, so inserting a title that already exists breaks the
        // constraint. created is a required integer with no default.
        if ((database as Any) !is SQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `profile_status` (" +
                        "`title` TEXT NOT NULL, " +
                        "`created` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`title`))"
            )
        } else {
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `profile_status` (" +
                        "`title` TEXT NOT NULL, " +
                        "`created` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`title`))"
            )
        }
    }
}
