/*
 * Click handler that finds the NavController owning an ImageCreatorAiFragment and navigates up one
 * destination.
 */
package app.imagecreator;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavController;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final ImageCreatorAiFragment fragment;

    public NavigateUpClickListener(ImageCreatorAiFragment imageCreatorAiFragment) {
        this.fragment = imageCreatorAiFragment;
    }

    @Override
    public final void onClick(View view) {
        // findNavController throws IllegalStateException when the fragment is not inside any
        // navigation host.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        if (navController == null) {
            navController.navigateUp();
        } else {
            // A controller that was found is passed to the instrumentation wrapper's static
            // navigateUp rather than being called directly.
            NavigationController.navigateUp(navController);
        }
    }
}
