package com.app.velvilix.conversation.main.editmessage

import androidx.room.RoomDatabase
import com.data.local.VelvilixDatabase_Impl
import com.velvilix.data.local.VelvilixDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Edited-message ids are stored, re-pointed to the newest edit, expired by time and cleared in the app database. */
@RunWith(RobolectricTestRunner::class)
class EditMessageIdRepositoryTest {
    private val db = RoomDatabase.Builder(VelvilixDatabase::class, null, { VelvilixDatabase_Impl() },
        RuntimeEnvironment.getApplication()).allowMainThreadQueries().build()
    private val repo = EditMessageIdRepository(db.editMessageIdDao())

    @Test
    fun editIdsAreRepointedExpiredAndCleared() = runBlocking {
        repo.addEditMessageIdToDB(EditMessageId("m1", "m1", 100L))
        repo.addEditMessageIdToDB(EditMessageId("m2", "m2", 200L))
        repo.updateEditMessageIdsToDB("m1", "m1-edit")
        assertEquals("m1-edit", repo.getEditMessageIdFromDB("m1"))
        assertEquals("m2", repo.getEditMessageIdFromDB("m2"))

        repo.deleteEditMessageIdFromDB(200L)
        assertNull(repo.getEditMessageIdFromDB("m1"))
        assertEquals("m2", repo.getEditMessageIdFromDB("m2"))

        repo.deleteAllEditMessageData()
        assertNull(repo.getEditMessageIdFromDB("m2"))
        db.close()
    }
}
