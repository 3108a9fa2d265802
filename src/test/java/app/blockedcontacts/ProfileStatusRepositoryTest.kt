package app.blockedcontacts

import com.app.velvilix.VelvilixApp
import contacts.UserStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app database's profile status table: statuses are stored, read newest first and deleted by title. */
@RunWith(RobolectricTestRunner::class)
class ProfileStatusRepositoryTest {
    @Test
    fun statusesAreStoredReadNewestFirstAndDeleted() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val dao = app.appComponent().database.get().profileStatusDao()
        dao.insertStatus(UserStatus("Busy", 100L))
        dao.insertStatuses(listOf(UserStatus("At work", 200L), UserStatus("Busy", 300L)))
        assertEquals(listOf("At work", "Busy"), dao.getAllStatuses().map { it.title })

        dao.deleteStatuses(listOf("Busy"))
        assertEquals(listOf("At work"), dao.getAllStatuses().map { it.title })
    }
}
