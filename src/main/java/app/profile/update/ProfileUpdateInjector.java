package app.profile.update;

import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity;

public interface ProfileUpdateInjector {
    void injectEnterNickNameActivity(EnterNickNameActivity activity);
}
