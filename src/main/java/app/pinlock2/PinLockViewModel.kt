package app.pinlock2

import app.call.SecureSettings
import com.app.velvilix.base.BaseViewModel

/**
 * ViewModel of the PIN pad: exposes the secure settings, which must be set before use.
 */
class PinLockViewModel : BaseViewModel<Unit>() {

    lateinit var preferenceManager: SecureSettings

    /**
     * Removes the last typed digit; returns the index of the dot to empty (the new PIN length), or
     * -1 when nothing was typed.
     */
    fun onBackSpacePinLockPressed(pinTextBuilder: StringBuilder): Int {
        if (pinTextBuilder.isEmpty()) return -1
        pinTextBuilder.deleteCharAt(pinTextBuilder.length - 1)
        return pinTextBuilder.length
    }
}
