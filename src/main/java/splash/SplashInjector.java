package splash;

import com.app.velvilix.ui.splash.SplashActivity;

/**
 * Injection entry point used by Hilt_SplashActivity for SplashActivity.
 */
public interface SplashInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
