package app.call

import android.content.Context
import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored call signal list is read back as stored, a malformed one keeps the built-in list, and
 * call logs that cannot be decrypted read as empty. */
@RunWith(RobolectricTestRunner::class)
class CallLogStorageTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("call_log_storage_test", Context.MODE_PRIVATE)
    private val storage = CallLogStorage(prefs, Gson())

    @Test
    fun signalListIsReadAsStoredAndFallsBackToTheBuiltInList() {
        assertArrayEquals(ImageUtils.callSignals, storage.getCallSignalList())
        prefs.edit().putString("call_signal_list", "[\"OFFER\",\"BYE\"]").commit()
        assertArrayEquals(arrayOf("OFFER", "BYE"), storage.getCallSignalList())
        prefs.edit().putString("call_signal_list", "{not a list").commit()
        assertArrayEquals(ImageUtils.callSignals, storage.getCallSignalList())
    }

    @Test
    fun undecryptableCallLogsReadAsEmpty() {
        prefs.edit().putString("call_logs", "no-iv]garbage").commit()
        assertEquals("", storage.loadCallLogs())
    }
}
