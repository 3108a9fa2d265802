package timer

import android.os.CountDownTimer
import events.CountDownEvent
import org.greenrobot.eventbus.EventBus

/**
 * Counts the PIN lockout down in 1 second ticks, keeping the time left in
 * [CountDownHolder.lastMillis], and posts a [CountDownEvent] when it ends.
 */
class PinCountDownTimer(val holder: CountDownHolder, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        CountDownHolder.lastMillis = millisUntilFinished
    }

    override fun onFinish() {
        EventBus.getDefault().post(CountDownEvent())
    }
}
