package app.ui2

import app.network.DeviceIntegrityChecker
import com.app.velvilix.ui.registration.activity.RegistrationActivity

// Mode 0 runs the wrapped callback; any other mode resolves the activity's integrity token handler
class DeferredAction(
    private val target: Any,
    private val mode: Int,
): () -> Any {
    /**
     * The cast of target is unchecked, so a mismatched target and mode fails with
     * ClassCastException only when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (mode) {
        // Mode 0 requires target to be a no-argument lambda; its Unit result is returned as Any.
        FN_DISPATCH -> (target as () -> Unit).invoke()
        else -> (target as RegistrationActivity).playIntegrityTokenHandler.get() as DeviceIntegrityChecker
    }

    private companion object {
        /**
         * Any other value selects the RegistrationActivity branch.
         */
        private const val FN_DISPATCH = 0
    }
}
