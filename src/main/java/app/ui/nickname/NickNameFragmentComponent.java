package app.ui.nickname;

import com.app.velvilix.ui.settings.fragment.profile.nickname.NickNameFragment;

public interface NickNameFragmentComponent {
    void inject(NickNameFragment nickNameFragment);
}
