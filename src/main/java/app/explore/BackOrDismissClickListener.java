/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 treats target as a
 * SouqDetailsFragment and pops its navigation back stack. Any other kind treats target as an
 * AlertDialog and dismisses it.
 */
package app.explore;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class BackOrDismissClickListener implements View.OnClickListener {
	public final int kind;
	/**
	 * Typed as OnCreateContextMenuListener, which both fragments and dialogs implement, so one
	 * field can carry either. onClick casts it, so a target that does not match kind fails with
	 * ClassCastException.
	 */
	public final View.OnCreateContextMenuListener target;

	public BackOrDismissClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
		this.kind = kind;
		this.target = onCreateContextMenuListener;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				NavController navController = NavHostFragment.findNavController((SouqDetailsFragment) this.target);
				// NavHostController controllers are popped through NavigationController; any other controller
				// uses its own j().
				if (!(navController instanceof NavHostController)) {
					navController.popBackStack();
					break;
				} else {
					NavigationController.popBackStack((NavHostController) navController);
					break;
				}
			default:
				Dialog alertDialog = (AlertDialog) this.target;
				// With a non-zero kind and a null target, the click does nothing.
				if (alertDialog != null) {
					alertDialog.dismiss();
					break;
				}
				break;
		}
	}
}
