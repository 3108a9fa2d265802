package security;

import com.galtero.sdk.ui.settings.security.SecurityActivity;

public interface SecurityInjector {
    void injectSecurityActivity(SecurityActivity activity);
}
