/*
 * Waits 700 ms, then sets the fragment's firstLoad flag. If the coroutine is cancelled during the
 * delay, the flag stays unchanged.
 */
package explore

import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment

class ShowListDelayCoroutine(private val fragment: ExploreSettingsFragment) {
    suspend fun run() {
        kotlinx.coroutines.delay(700)
        fragment.firstLoad = true
    }
}
