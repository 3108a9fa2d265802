package updatephone;

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity;

public interface UpdatePhoneInjector {
    void injectUpdatePhoneNumberActivity(UpdatePhoneNumberActivity activity);
}
