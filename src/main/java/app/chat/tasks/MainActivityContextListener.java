/*
 * Performs member injection for a ComponentActivityBase the first time its context becomes
 * available, through the component returned by generatedComponent().
 */
package app.chat.tasks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.app.velvilix.ui.main.activity.MainActivity;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final ComponentActivityBase activity;

    public MainActivityContextListener(ComponentActivityBase componentActivityBase) {
        this.activity = componentActivityBase;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context) {
        ComponentActivityBase componentActivityBase = this.activity;
        // Later callbacks return here because the flag is raised before injecting. The casts need
        // the activity to be a MainActivity and the component a MainActivityInjector, or they
        // throw ClassCastException.
        if (componentActivityBase.injected) {
            return;
        }
        componentActivityBase.injected = true;
        ((MainActivityInjector) componentActivityBase.generatedComponent()).injectMainActivity((MainActivity) componentActivityBase);
    }
}
