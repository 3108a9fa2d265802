package app.explore

import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import kotlinx.coroutines.delay

/**
 * Runs after a trending channel tap: once [DELAY_MS] have passed, the next tap is handled again
 * (the tap handler clears firstLoad while it works).
 */
class ExploreClickCoroutine(private val fragment: ExploreSettingsFragment) {

    suspend operator fun invoke() {
        delay(DELAY_MS)
        fragment.firstLoad = true
    }

    private companion object {
        const val DELAY_MS = 700L
    }
}
