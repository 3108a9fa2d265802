package app.db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditMessagesMigrationTest {

    @Test
    fun receivedStatusesBecomeIncomingOthersOutgoingAndNullStaysUnset() {
        val db = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(6) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE chat_bot (id INTEGER PRIMARY KEY, status INTEGER)")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase
        listOf(0, 13, 18, 1, 5, null).forEachIndexed { i, status ->
            db.execSQL("INSERT INTO chat_bot (id, status) VALUES (?, ?)", arrayOf<Any?>(i, status))
        }

        EditMessagesMigration(6, 7).migrate(db)

        val directions = db.query("SELECT messageDirection FROM chat_bot ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
        assertEquals(listOf(1, 1, 1, 2, 2, 0), directions)
        db.query("SELECT count(*) FROM edit_messages_ids").use { c -> c.moveToFirst(); assertEquals(0, c.getInt(0)) }
    }
}
