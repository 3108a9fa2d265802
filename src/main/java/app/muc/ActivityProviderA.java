/*
 * Holds a RegistrationActivity for a no-argument callback whose invoke body is native. The static
 * block calls Loader.l when the class is initialized, before invoke can run.
 */
package app.muc;

import com.app.velvilix.ui.registration.activity.RegistrationActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ActivityProviderA implements Function0 {
    public final RegistrationActivity activity;

    // Binds the native implementation of invoke()
    static {
        Loader.l(-1946232413);
    }

    public ActivityProviderA(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final native Object invoke();
}
