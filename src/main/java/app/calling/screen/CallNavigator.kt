/*
 * Declares the call-screen operations a presenter can ask its screen to perform: call UI, loading,
 * camera, audio output, accept and end. Because it extends AlertPresenter, implementers must also
 * supply that interface's members. No method here takes arguments or returns a value.
 */
package app.calling.screen

import com.app.velvilix.base.AlertPresenter

interface CallNavigator : AlertPresenter {
    fun showCallUi()
    fun hideCallUi()
    fun onCallEnded()
    fun onCallRejected()
    fun showLoading()
    fun hideLoading()
    fun onCallAccepted()
    fun onCallFailed()
    fun enableVideo()
    fun disableVideo()
    fun onBackPressed()
    fun switchCamera()
    fun finishCall()

    // Called by CallScreenPresenter and the call fragments that share it.
    fun onCameraSwitched()
    fun closeCallScreen()
    fun refreshCallUi()
    fun onSpeakerSwitched()
    fun onBluetoothSelected()
    fun showHeadsetOutput()
    fun showEarpieceOutput()
    fun moveToBackground()
    fun acceptCall()
    fun openMenu()
    fun onBothCamerasMuted()
}
