package invitelink;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.app.velvilix.ui.invitelink.InvalidGroupLinkBottomSheetFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class InvalidLinkBackClickListener implements View.OnClickListener {
    public final InvalidGroupLinkBottomSheetFragment fragment;

    public InvalidLinkBackClickListener(InvalidGroupLinkBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NavController navController = NavHostFragment.findNavController(this.fragment);
        // A NavHostController is popped through the New Relic navigation wrapper, any other
        // controller pops itself directly; both remove one back stack entry.
        if (navController instanceof NavHostController) {
            NavigationController.popBackStack((NavHostController) navController);
        } else {
            navController.popBackStack();
        }
    }
}
