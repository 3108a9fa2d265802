/*
 * Click listener that moves up one destination in the navigation graph that owns the toolbar given
 * at construction.
 */
package app.groupmembers.menu;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.navigation.Navigation;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

public final class ToolbarNavigateUpListener implements View.OnClickListener {
    public final Toolbar toolbar;

    public ToolbarNavigateUpListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The controller is looked up from the stored toolbar, not from the clicked view, and the
        // call goes through the instrumented NavigationController wrapper.
        NavigationController.navigateUp(Navigation.findNavController(this.toolbar));
    }
}
