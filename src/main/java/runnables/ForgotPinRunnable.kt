package runnables

import com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock.MainPinLockFragment

/**
 * Runs after the forgot-PIN tap has stored the lockout start: starts the full lockout countdown.
 */
class ForgotPinRunnable(val fragment: MainPinLockFragment, val caseIndex: Int) : Runnable {
    override fun run() {
        fragment.startCountDown(60000L)
    }
}
