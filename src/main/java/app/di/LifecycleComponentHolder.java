package app.di;

import androidx.lifecycle.W_2;

/**
 * The lifecycle owner is filled in after construction and stays null until then.
 */
public final class LifecycleComponentHolder {
    public final AppComponent component;
    public final ActivityModule dependencies;
    public W_2 lifecycleOwner;

    public LifecycleComponentHolder(AppComponent component, ActivityModule dependencies) {
        this.component = component;
        this.dependencies = dependencies;
    }

}
