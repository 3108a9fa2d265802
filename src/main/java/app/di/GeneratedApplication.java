package app.di;

import com.app.velvilix.VelvilixApp;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base application that holds the component manager and injects the app itself.
 */
public abstract class GeneratedApplication extends t3.b_2
    implements GeneratedComponentManager {
  public final Ju.d_2 componentManager = new Ju.d_2(new Object() {});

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
