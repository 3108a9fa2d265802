/*
 * Defines a Room callback that installs a trigger on recent_emojis, exposed as the Java-visible
 * static field emojiTrigger.
 */
package app.db.migrations

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

/**
 * Keeps only the 100 most recent emoji by created date.
 */
object RecentEmojiTrigger {

    @JvmField
    val emojiTrigger = EmojiTriggerCallback()

    class EmojiTriggerCallback : RoomDatabase.Callback() {
        // onCreate runs only when Room creates a fresh database, so a database that is upgraded
        // gets no trigger from here. The delete fires before the new row is inserted, so right
        // after an insert into a full table it holds 101 rows: the 100 newest plus the new one.
        override fun onCreate(db: SupportSQLiteDatabase) {
            if ((db as Any) !is SQLiteDatabase) {
                db.execSQL(
                    "CREATE TRIGGER IF NOT EXISTS emoji_delete_before " +
                            "BEFORE INSERT ON recent_emojis " +
                            "BEGIN " +
                            "DELETE FROM recent_emojis " +
                            "WHERE unicode NOT IN (SELECT unicode FROM recent_emojis ORDER BY created DESC LIMIT 100); " +
                            "END"
                )
            } else {
                SQLiteInstrumentation.execSQL(
                    (db as Any) as SQLiteDatabase,
                    "CREATE TRIGGER IF NOT EXISTS emoji_delete_before " +
                            "BEFORE INSERT ON recent_emojis " +
                            "BEGIN " +
                            "DELETE FROM recent_emojis " +
                            "WHERE unicode NOT IN (SELECT unicode FROM recent_emojis ORDER BY created DESC LIMIT 100); " +
                            "END"
                )
            }

        }
    }

}
