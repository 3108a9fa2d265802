/*
 * Click handler on an AudioCallFragment with two outcomes. If the current session has a switch to
 * video in progress, it marks one remote peer's camera off and declines that peer's video request.
 * Otherwise it tears the call down. It stops and hides the call timer and clears the admin-caller
 * and switch-request flags on the CallService. It sets audio on with the mic unmuted. It then
 * declines an incoming call still in NEW_CALL, recording a user decline reason, or ends any other
 * call.
 */
package app.calling.ui;

import app.ui.binding.FragmentAudioCallBinding;

import app.calling.screen.CallScreenPresenter;

import android.view.View;

import app.util4.ViewUtilsKt;

import com.app.velvilix.conversation.main.calling.CallService;
import com.app.velvilix.conversation.main.calling.CallSession;
import com.app.velvilix.conversation.main.calling.WebrtcCallSession;
import com.app.velvilix.conversation.main.calling.classes.RtcClient;
import com.app.velvilix.ui.calling.audio.AudioCallFragment;

import app.notification.JoinResponse;

import app.call.bridge.CallLogsRequest;

import java.util.Collection;
import java.util.HashMap;
import kotlin.collections.CollectionsKt;

public final class SwitchToVideoClickListener implements View.OnClickListener {
    public final AudioCallFragment fragment;

    public SwitchToVideoClickListener(AudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AudioCallFragment fragment = this.fragment;
        CallSession session = fragment.getCallViewModel().getCurrentCallSession();
        // A null session falls to the else branch, so the click then stops the timer and reaches
        // endCall, since currentSession3 is null as well.
        if (session != null && session.getSwitchToVideoCallIsGoingOn()) {
            WebrtcCallSession webrtcSession = fragment.getCallViewModel().getWebrtcCallSession();
            if (webrtcSession != null) {
                HashMap<String, RtcClient.Peer> peers = webrtcSession.getPeerConnectionList();
                if (peers != null) {
                    Collection<RtcClient.Peer> values = peers.values();

                    // Element 0 of a HashMap's values has no defined order, so with several peers
                    // the peer picked is not fixed; an empty map leaves the click with no effect.
                    if (values != null && !values.isEmpty()) {
                        Object obj = CollectionsKt.elementAt(values, 0);
                        RtcClient.Peer peer = (RtcClient.Peer) obj;
                        peer.setRemoteCameraOn(false);
                        fragment.declineVideoCall(peer.getId());
                    }
                }
            }
        } else {
            FragmentAudioCallBinding binding = fragment.getViewDataBinding();
            binding.chronometerCallTimer.stop();
            ViewUtilsKt.hideView(binding.chronometerCallTimer);

            CallScreenPresenter presenter = fragment.getCallViewModel();
            CallService callService = presenter.getCallService();
            if (callService != null) {
                callService.setAdminCaller(false);
            }
            if (callService != null) {
                callService.setSwitchToVideoRequestReceived(false);
            }

            CallSession currentSession = presenter.getCurrentCallSession();
            if (currentSession != null) {
                currentSession.setAudioOn(true);
                currentSession.setMicMuted(false);
            }

            // Example: an incoming call still in NEW_CALL goes to declineCall(false); an outgoing
            // call, or one past NEW_CALL, goes to endCall with the view model's call type.
            CallSession currentSession3 = presenter.getCurrentCallSession();
            if (currentSession3 != null && currentSession3.getCallState() == CallSession.CallState.NEW_CALL && presenter.getCallDirection() == CallSession.Direction.INCOMING) {
                CallSession currentSession4 = presenter.getCurrentCallSession();
                if (currentSession4 != null) {
                    WebrtcCallSession webrtcCallSession = currentSession4.webrtcCallSession();

                    if (webrtcCallSession != null) {
                        CallLogsRequest callLogsRequest = webrtcCallSession.getCallLogsRequest();
                        // The decline reason is stored before declineCall runs, so it is already
                        // on the call-logs request when declineCall is called.
                        if (callLogsRequest != null) {
                            callLogsRequest.setCallDeclineReason(JoinResponse.DeclineByUser.getValue());
                        }
                    }
                }
                presenter.declineCall(false);
            } else {
                presenter.endCall(fragment.getCallViewModel().getCallType());
            }
        }
    }
}
