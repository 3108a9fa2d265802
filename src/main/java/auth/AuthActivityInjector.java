package auth;

import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity;

public interface AuthActivityInjector {
    void injectAuthorizeNewDeviceActivity(AuthorizeNewDeviceActivity activity);
}
