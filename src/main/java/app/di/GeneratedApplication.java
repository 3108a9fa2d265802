package app.di;

import android.app.Application;

import com.app.velvilix.VelvilixApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base application that holds the component manager and injects the app itself.
 */
public abstract class GeneratedApplication extends Application
    implements GeneratedComponentManager {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new Object() {});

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
