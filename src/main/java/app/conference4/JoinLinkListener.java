package app.conference4;

import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment;

/**
 * Receives the join-link bottom sheet so the host can act on the request.
 */
public interface JoinLinkListener {
    public void onJoinLinkRequested(JoinNorneDexBottomSheetFragment dialog);
}
