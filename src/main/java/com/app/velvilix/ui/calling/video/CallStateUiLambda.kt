/*
 * Updates the call screen for the current call state, then checks whether both cameras are muted.
 * When the call is connected, on hold or reconnecting, the video path shows the container, hides
 * the blur overlay and avatar views, and hands the peer frame to the fragment. Otherwise the
 * overlay is raised and, outside picture-in-picture, the name is set from the first peer. After
 * that, the remote app version gates a check that reports both cameras muted to the navigator.
 * Every view access casts viewDataBinding to CallScreenBinding, so the fragment must hold that
 * binding.
 */
package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding
import app.util4.hideView
import app.util4.showView
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import com.app.velvilix.conversation.main.calling.CallSession

/**
 * peerId names the remote peer whose frame showRemoteFrame draws, and showVideo picks between the
 * video and no-video layouts.
 */
class CallStateUiLambda(
    private val fragment: VideoCallFragment,
    private val peerId: String,
    private val showVideo: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Set only when a session exists and reports its camera as off; a null session leaves it
        // false, so the mute check at the end is skipped.
        var needToHangUpCall = false
        if (fragment.callViewModel.currentCallSession?.isCameraOn == false) {
            needToHangUpCall = true
        }

        // Null when there is no session; then neither state condition matches, and only the
        // peer-name update in the else part can run.
        val callState = fragment.callViewModel.currentCallSession?.currentCallSessionCallState

        if (showVideo && (
                    callState == CallSession.CallState.CONNECTED ||
                            callState == CallSession.CallState.ON_HOLD ||
                            callState == CallSession.CallState.RECONNECTING
                    )
        ) {

            showView((fragment.viewDataBinding as CallScreenBinding).container)
            hideView((fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay)

            if (callState != CallSession.CallState.NEW_CALL) {
                hideView((fragment.viewDataBinding as CallScreenBinding).userAvatarImageView)
                hideView((fragment.viewDataBinding as CallScreenBinding).imageViewProfileFrame)
                hideView((fragment.viewDataBinding as CallScreenBinding).textViewUserName)
            }

            // Outside the first launch the avatar views are shown so updateAvatar(true) runs on
            // visible views; because the state here is never NEW_CALL, both views are then hidden
            // again.
            if (!fragment.callViewModel.isFirstLaunch) {
                showView((fragment.viewDataBinding as CallScreenBinding).userAvatarImageView)
                showView((fragment.viewDataBinding as CallScreenBinding).imageViewProfileFrame)
                fragment.updateAvatar(true)
                if (callState != CallSession.CallState.NEW_CALL) {
                    hideView((fragment.viewDataBinding as CallScreenBinding).userAvatarImageView)
                    hideView((fragment.viewDataBinding as CallScreenBinding).imageViewProfileFrame)
                }
            }

            // Only CONNECTED passes true; ON_HOLD and RECONNECTING pass false, with the blur
            // overlay as the target view in every case.
            fragment.showRemoteFrame(
                peerId,
                callState == CallSession.CallState.CONNECTED,
                (fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay
            )

        } else {
            // Same three states without video: the frame is passed with false and the overlay is
            // raised above its siblings in card2.
            if (!showVideo && (
                        callState == CallSession.CallState.CONNECTED ||
                                callState == CallSession.CallState.ON_HOLD ||
                                callState == CallSession.CallState.RECONNECTING
                        )
            ) {

                fragment.showRemoteFrame(
                    peerId,
                    false,
                    (fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay
                )
                (fragment.viewDataBinding as CallScreenBinding).card2.bringChildToFront(
                    (fragment.viewDataBinding as CallScreenBinding).globalBlurImageViewOverlay
                )
            }

            // In picture-in-picture the name label is left as it is; otherwise it takes the
            // display name of the first entry in the peer map, and a null or empty map leaves it
            // unchanged.
            if (!fragment.callViewModel.isPipActive) {
                val webrtcSession = fragment.callViewModel.getWebrtcCallSession()
                if (webrtcSession != null) {
                    val peerList = webrtcSession.peerConnectionList
                    if (!peerList.isNullOrEmpty()) {
                        (fragment.viewDataBinding as CallScreenBinding).textViewUserName.text =
                            peerList.values.elementAt(0).getDisplayName()
                    }
                }
            }
        }

        // A missing version falls back to "3.1.2", which equals the threshold and so never passes
        // the check below.
        val remoteAppVersion =
            fragment.callViewModel.currentCallSession?.remoteUserAppVersion ?: "3.1.2"
        // Version compared by its dotted parts, e.g. "3.1.2" -> 3001002
        var remoteAppVersionNumber = 312
        // A version whose dotted parts do not parse as integers keeps 312 and is only logged.
        try {
            String.ignoreStringCompanion()
            remoteAppVersionNumber =
                versionToNumber(remoteAppVersion)
        } catch (e: Exception) {
            // The value stays 312, which is below versionToNumber("3.1.2") = 3001002, so a parse
            // failure also skips the mute check.
            Logger2.log(scope.simpleTagName(), "Exception " + e.localizedMessage)
        }

        // Parts compare in order: "3.1.10" and "4.0" are both above "3.1.2".
        if (remoteAppVersionNumber > versionToNumber("3.1.2")) {
            // All three must hold: no switch to video in progress (a null session fails this), own
            // camera off, and the no-video layout.
            if (fragment.callViewModel.currentCallSession?.switchToVideoCallIsGoingOn == false &&
                needToHangUpCall &&
                !showVideo
            ) {
                if (fragment.callViewModel.currentCallSession?.isCameraMuted == true) {
                    // An empty or null list or a null session gives false, so nothing is reported.
                    needToHangUpCall =
                        fragment.callViewModel.getWebrtcCallSession()?.peerConnectionList?.values?.firstOrNull()?.isRemoteCameraMuted() == true
                    // Reached only when the local camera is muted and the first peer reports its
                    // remote camera muted; a null navigator turns the call into a no-op.
                    if (needToHangUpCall) {
                        fragment.callViewModel.navigator?.onBothCamerasMuted()
                    }
                }
            }
        }
    }

    /**
     * Weights the first part by 1,000,000 and the second by 1,000, e.g. "4" -> 4000000 and "3.1"
     * -> 3001000. Parts past the third are ignored, and the order holds only while the second and
     * third parts stay below 1000. A part that is not an integer, such as "2-beta", makes toInt
     * throw, which invoke catches.
     */
    private fun versionToNumber(version: String): Int {
        val parts = version.split(".").map { it.toInt() }
        return parts.getOrElse(0) { 0 } * 1_000_000 +
                parts.getOrElse(1) { 0 } * 1_000 +
                parts.getOrElse(2) { 0 }
    }
}
