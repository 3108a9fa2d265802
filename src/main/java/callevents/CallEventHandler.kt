package callevents

/**
 * What a call screen does for the call's events: call state changes, status text, error codes and
 * the audio route the user picked.
 */
interface CallEventHandler {
    fun handleCallEvent(type: Int)
    fun updateMuteLabel()
    fun onSessionUpdated()
    fun showLastCallState()
    fun onCallStarted()
    fun onErrorCode(errorType: Int, message: String)
    fun collapseMenuIfOpen(): Boolean
    fun showStatusText(text: String, animate: Boolean)
    fun onCallStateChanged(callState: Int)
    fun routeToBluetooth()
    fun routeToSpeaker()
    fun saveCallTimerBase()
    fun routeToHeadset()
    fun routeToEarpiece()
}
