/*
 * Click listener that pops the back stack of the NavController owning a
 * GalleryDirectoryDetailFragment, without checking whether anything was popped.
 */
package app.gallery.ui2;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.ui.gallery.ui.directorydetail.GalleryDirectoryDetailFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final GalleryDirectoryDetailFragment fragment;

    public NavigateUpClickListener(GalleryDirectoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // findNavController throws IllegalStateException if the fragment is not inside a
        // navigation host.
        NavController navController = NavHostFragment.findNavController(fragment);
        // A NavHostController is popped through New Relic's NavigationController helper; any other
        // controller is popped directly.
        if (navController instanceof NavHostController) {
            NavigationController.popBackStack((NavHostController) navController);
        } else {
            navController.popBackStack();
        }
    }
}
