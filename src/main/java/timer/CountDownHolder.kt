package timer

import com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock.MainPinLockFragment

/**
 * Holds the PIN lock screen's lockout countdown timer.
 */
class CountDownHolder {
    var fragment: MainPinLockFragment? = null

    var timer: PinCountDownTimer? = null

    companion object {
        /** Time left in the lockout, in milliseconds; a new timer starts from it. */
        @JvmStatic
        var lastMillis: Long = 0L
    }
}
