package app.chat.backup

import app.call.SecureSettings
import app.conversation.messageitems.MessageItemBuilder
import app.repository.MessageRepository
import app.settings.item.SettingsItem
import com.app.velvilix.ui.settings.fragment.chat.backup.BackupInterval
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.LoggingApi
import logging.LoggingUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** Chat backup settings: the chosen schedule is read back (on tap when unset), and the cellular and video choices show on their rows. */
@RunWith(RobolectricTestRunner::class)
class BackupViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SecureSettings(context)
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoggingApi::class.java)) { _, _, _ -> null } as LoggingApi
    private val viewModel = BackupViewModel(BackupSettingsHolder().apply { prefs = this@BackupViewModelTest.prefs }, LoggingUseCase(api)).apply {
        ioDispatcher = Dispatchers.IO
        backupRepository = MessageItemBuilder(context, this@BackupViewModelTest.prefs, object : MessageRepository {})
    }

    private var rows = ArrayList<SettingsItem>()
    private val navigator = object : BackupNavigator {
        override fun showItems(items: ArrayList<SettingsItem>) { rows = items }
        override fun setProgressVisibility(visibility: Int) {}
    }

    @Test
    fun savedScheduleIsReadBackAndOnTapWhenUnset() {
        assertEquals(BackupInterval.ON_TAP.interval, ReadBackupInterval(viewModel).run())
        viewModel.saveBackupInterval(BackupInterval.WEEKLY.interval)
        assertEquals(BackupInterval.WEEKLY.ordinal, BackupInterval.indexOfInterval(ReadBackupInterval(viewModel).run()))
        assertNull(BackupInterval.indexOfInterval(123L))
    }

    @Test
    fun cellularAndVideoChoicesShowOnTheirRows() = runBlocking {
        viewModel.setNavigator(navigator)
        viewModel.saveCellularBackup(true)
        viewModel.saveIncludeBackupVideos(false)
        BackupItemsLoader(viewModel).load(this)
        val switches = rows.filter { it.settingsItemType == "CHAT_BACKUP_USER_CELLULAR" || it.settingsItemType == "CHAT_BACKUP_VIDEO_ALSO" }
        assertEquals(listOf(true, false), switches.map { it.expanded })
        viewModel.saveIncludeBackupVideos(true)
        BackupItemsLoader(viewModel).load(this)
        assertEquals(true, rows.single { it.settingsItemType == "CHAT_BACKUP_VIDEO_ALSO" }.expanded)
    }
}
