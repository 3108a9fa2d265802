/*
 * Injection entry point for SupportActivity's dependencies.
 */
package support.attachment;

import com.galtero.sdk.ui.settings.support.SupportActivity;

public interface SupportActivityInjector {
    void injectSupportActivity(SupportActivity supportActivity);
}
