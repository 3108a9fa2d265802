package invitelink;

import com.app.velvilix.ui.invitelink.InviteByLinkFragment;

/**
 * Declares a single method that receives an InviteByLinkFragment to inject.
 */
public interface InviteByLinkComponent {
    void injectInviteByLinkFragment(InviteByLinkFragment inviteByLinkFragment);
}
