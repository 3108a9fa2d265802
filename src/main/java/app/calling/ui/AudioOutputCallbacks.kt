package app.calling.ui

/**
 * What the audio call screen does for the call's events: event codes, status text, call state
 * changes, a locked or refreshed screen and the audio route icons.
 */
interface AudioOutputCallbacks {
    fun onCallEvent(event: Int)
    fun refreshCallScreen()
    fun refreshCallInfo()
    fun restoreCallStateText()
    fun lockCallControls()
    fun onVideoRequestResult(result: Int, name: String?)
    fun collapseMenuIfOpen(): Boolean
    fun showCallStatus(text: String, duration: Boolean)
    fun onCallStateChanged(callState: Int)
    fun setBluetoothIcon()
    fun setSpeakerIcon()
    fun saveCallTimerBase()
    fun setHeadsetIcon()
    fun setSpeakerOffIcon()
}
