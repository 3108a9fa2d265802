/*
 * This is the type the generated component is cast to, so that it can inject a
 * RegistrationActivity.
 */
package app.muc;

import com.app.velvilix.ui.registration.activity.RegistrationActivity;

public interface ActivityInjector {
    void inject(RegistrationActivity activity);
}
