package app.device2

import android.location.Location
import android.os.Build

/**
 * Deferred value selected by [kind]: 0 tells whether the location in [target]
 * is mocked, the other kind returns a fixed log message.
 */
class DeferredMockCheck(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val location = target as Location
                // isMock only exists from API 31; earlier versions use isFromMockProvider.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) location.isFromMockProvider else location.isMock
            }
            else -> "InApp_8.7.1_NudgeBuilder setPrimaryContainerDimensions() : "
        }
    }
}
