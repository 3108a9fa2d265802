package invitelink;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.app.velvilix.ui.invitelink.InviteByLinkFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class InviteLinkBackClickListener implements View.OnClickListener {
    public final InviteByLinkFragment fragment;

    public InviteLinkBackClickListener(InviteByLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NavController navController = NavHostFragment.findNavController(this.fragment);
        // A BackStackNavController is popped through the New Relic navigation wrapper, any other
        // controller pops itself directly; both leave this screen.
        if (navController instanceof NavHostController) {
            NavigationController.popBackStack((NavHostController) navController);
        } else {
            navController.popBackStack();
        }
    }
}
