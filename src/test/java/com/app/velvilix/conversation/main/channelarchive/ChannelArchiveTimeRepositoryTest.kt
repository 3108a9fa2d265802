package com.app.velvilix.conversation.main.channelarchive

import androidx.room.RoomDatabase
import app.cache2.ChannelArchiveEntity
import com.data.local.VelvilixDatabase_Impl
import com.velvilix.data.local.VelvilixDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A channel's archive start and end ids are stored, moved one at a time, read back and deleted in the app database. */
@RunWith(RobolectricTestRunner::class)
class ChannelArchiveTimeRepositoryTest {
    private val db = RoomDatabase.Builder(VelvilixDatabase::class, null, { VelvilixDatabase_Impl() },
        RuntimeEnvironment.getApplication()).allowMainThreadQueries().build()
    private val repo = ChannelArchiveTimeRepository(db.channelArchiveDao())

    @Test
    fun archiveBoundsAreMovedIndependentlyAndDeleted() = runBlocking {
        repo.addChannelArchiveIDsToDB(ChannelArchiveEntity("c1", "s1", "e1"))
        repo.addChannelArchiveIDsToDBForJava(ChannelArchiveEntity("c2", "s2", "e2"))
        repo.updateChannelArchiveEndIdToDBForJava(ChannelArchiveEntity("c1", "ignored", "e9"))
        repo.updateChannelArchiveStartIdToDBForJava(ChannelArchiveEntity("c1", "s0", "ignored"))
        assertEquals(ChannelArchiveEntity("c1", "s0", "e9"), repo.getChannelArchiveIDsFromDBForJava("c1"))
        assertEquals(ChannelArchiveEntity("c2", "s2", "e2"), repo.getChannelArchiveIDsFromDB("c2"))

        repo.deleteChannelArchiveIDsFromDBForJava("c1")
        assertNull(repo.getChannelArchiveIDsFromDB("c1"))
        repo.deleteAllChannelArchiveTimeData()
        assertNull(repo.getChannelArchiveIDsFromDBForJava("c2"))
        db.close()
    }
}
