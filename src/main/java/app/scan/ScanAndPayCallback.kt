/*
 * Acts as both a player listener event and an activity-result callback. target must be
 * AudioAttributes for the event and a ScanAndPayFragment for the result.
 */
package app.scan

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.ListenerSet as EventListeners
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.ActivityResult as ResultData

class ScanAndPayCallback(@JvmField val target: Any?) :
    EventListeners.Event<Player.Listener>, ResultCallback<ResultData> {

    override fun invoke(listener: Player.Listener) {
        listener.onAudioAttributesChanged(target as AudioAttributes)
    }

    override fun onActivityResult(result: ResultData) {
        // 0 is Activity.RESULT_CANCELED. A cancelled result reruns the auth and camera permission
        // check, while RESULT_OK (-1) does nothing.
        if (result.resultCode == 0) {
            (target as ScanAndPayFragment).checkAuthAndCameraPermission()
        }
    }
}
