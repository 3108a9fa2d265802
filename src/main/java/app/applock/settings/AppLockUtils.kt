/*
 * Process-wide app-lock state: a cached flag for whether a PIN is stored, and the last unlock time
 * checked against a two-minute grace window.
 */
package app.applock.settings

import app.call.SecureSettings

object AppLockUtils {
    @JvmField
    var appLockEnabled: Boolean = true

    // Cached result of the PIN lookup; computed once on first access
    @JvmField
    var pinSetCache: Boolean? = null

    /**
     * The first call reads the stored PIN and caches whether it is non-empty; later calls return
     * the cache, so a PIN change goes unseen until pinSetCache is set back to null.
     */
    @JvmStatic
    fun isPinSet(preferenceManager: SecureSettings): Boolean {
        return pinSetCache ?: run {
            val result = preferenceManager.getPinLockValue().isNotEmpty()
            pinSetCache = result
            result
        }
    }

    @JvmField
    var lastUnlockTime = 0L
    const val UNLOCK_GRACE_MS = 2 * 60 * 1000L

    @JvmStatic
    fun wasRecentlyUnlocked(): Boolean {
        // Example: unlocked at 1,000,000 ms, this is still true at 1,120,000 (grace is 120,000 ms)
        // and false one millisecond later.
        return System.currentTimeMillis() - lastUnlockTime <= UNLOCK_GRACE_MS
    }
}
