package app.applock.settings

import app.call.SecureSettings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app lock asks for the PIN only when one is set, and not again within two minutes of an unlock. */
@RunWith(RobolectricTestRunner::class)
class AppLockUtilsTest {
    private val settings = SecureSettings(RuntimeEnvironment.getApplication())

    @After
    fun reset() {
        AppLockUtils.pinSetCache = null
        AppLockUtils.lastUnlockTime = 0L
    }

    @Test
    fun pinLookupIsCachedUntilReset() {
        AppLockUtils.pinSetCache = null
        assertFalse(AppLockUtils.isPinSet(settings))
        settings.memoryCache["pin_lock_value"] = "1234"
        assertFalse(AppLockUtils.isPinSet(settings))
        AppLockUtils.pinSetCache = null
        assertTrue(AppLockUtils.isPinSet(settings))
    }

    @Test
    fun unlockCountsAsRecentForTwoMinutes() {
        assertFalse(AppLockUtils.wasRecentlyUnlocked())
        AppLockUtils.lastUnlockTime = System.currentTimeMillis() - 60_000L
        assertTrue(AppLockUtils.wasRecentlyUnlocked())
        AppLockUtils.lastUnlockTime = System.currentTimeMillis() - 3 * 60_000L
        assertFalse(AppLockUtils.wasRecentlyUnlocked())
    }
}
