package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Holds the application component so it can be passed around as one reference; AppComponent hands
 * it out as Hilt's service-component builder, which builds a ServiceInjectorImpl for a service.
 */
public final class ComponentHolder implements ServiceComponentBuilder {
    public final AppComponent component;

    /**
     * The service the component is built for; set before build().
     */
    public Service service;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }

    @Override
    public ComponentHolder service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceInjectorImpl(component);
    }
}
