package app.di;

import com.app.velvilix.VelvilixApp;

/**
 * Lets the generated component inject VelvilixApp, as cast in GeneratedApplication.
 */
public interface AppInjector {
    void injectApp(VelvilixApp app);
}
