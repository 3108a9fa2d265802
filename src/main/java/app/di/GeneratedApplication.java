package app.di;

import android.app.Application;

import com.app.velvilix.VelvilixApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base application that holds the component manager and injects the app itself.
 */
public abstract class GeneratedApplication extends Application
    implements GeneratedComponentManager {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The singleton component, built once by the manager on first use, over this application.
      return new AppComponent(new ApplicationContextModule(GeneratedApplication.this));
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // inject the application only once, before the rest of onCreate runs
    if (!injected) {
      injected = true;
      ((AppInjector) componentManager.generatedComponent()).injectApp(((VelvilixApp) this));
    }
    super.onCreate();
  }
}
