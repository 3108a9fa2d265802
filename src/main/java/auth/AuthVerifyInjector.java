package auth;

import com.galtero.sdk.ui.authentication.VerifyPinActivity;

public interface AuthVerifyInjector {
    void injectVerifyPinActivity(VerifyPinActivity activity);
}
