package app.invite;

import com.app.velvilix.ui.indepedent.invite.InviteScreenFragment;

public interface InviteScreenFragmentComponent {
    void injectInviteScreenFragment(InviteScreenFragment inviteScreenFragment);
}
