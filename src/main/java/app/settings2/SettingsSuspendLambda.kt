package app.settings2

import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import velvilix.Loader

/**
 * A suspend lambda bound to a settings activity. Its body is external, so no Kotlin body exists
 * here.
 */
class SettingsSuspendLambda(
    private val activity: BaseSettingsActivity,
) : suspend () -> Unit {
    /**
     * Holds the suspend state between resumptions of invoke.
     */
    private var label = 0

    companion object {
        /**
         * Runs once, when the class is first used, so Loader.l has run before any external invoke
         * is called.
         */
        init {
            Loader.l(2054870785)
        }
    }

    external override suspend fun invoke()

    /**
     * Suspend callback that takes the new toggle state. Like its outer class, its body is
     * external.
     */
    internal class ToggleLambda(
        private val activity: BaseSettingsActivity,
    ) : suspend (Boolean) -> Unit {
        companion object {
            init {
                Loader.l(320106104)
            }
        }

        external override suspend fun invoke(enabled: Boolean)
    }
}
