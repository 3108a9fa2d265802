/*
 * Creates the campaigns table in one statement, keyed by campaign_id, with every other column text
 * and required. The same SQL runs either directly or through SQLiteInstrumentation, depending on
 * whether the handle is a platform SQLiteDatabase.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

@Instrumented
class CampaignsMigration(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // None of the eight columns has a default, so every insert must supply all of them.
        // start_time and end_time are TEXT, so any ordering or comparison on them is by string,
        // not by number.
        if ((database as Any) !is SQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `campaigns` (" +
                        "`campaign_id` TEXT PRIMARY KEY NOT NULL, " +
                        "`campaign_name` TEXT NOT NULL, " +
                        "`start_time` TEXT NOT NULL, " +
                        "`end_time` TEXT NOT NULL, " +
                        "`rules` TEXT NOT NULL, " +
                        "`templates` TEXT NOT NULL, " +
                        "`metrics` TEXT NOT NULL, " +
                        "`cta` TEXT NOT NULL)"
            )
        } else {
            // The schema matches the branch above, so both paths leave the same table. A campaigns
            // table that already exists is kept as it is.
            SQLiteInstrumentation.execSQL(
                (database as Any) as SQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS `campaigns` (" +
                        "`campaign_id` TEXT PRIMARY KEY NOT NULL, " +
                        "`campaign_name` TEXT NOT NULL, " +
                        "`start_time` TEXT NOT NULL, " +
                        "`end_time` TEXT NOT NULL, " +
                        "`rules` TEXT NOT NULL, " +
                        "`templates` TEXT NOT NULL, " +
                        "`metrics` TEXT NOT NULL, " +
                        "`cta` TEXT NOT NULL)"
            )
        }
    }
}
