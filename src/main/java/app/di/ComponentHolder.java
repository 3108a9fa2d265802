package app.di;

/**
 * Holds the application component so it can be passed around as one reference.
 */
public final class ComponentHolder {
    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }
}
