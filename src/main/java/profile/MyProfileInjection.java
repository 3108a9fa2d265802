/*
 * Interface that ActivityContextInjector casts the component to in its kind 0 branch, to inject a
 * MyProfileActivity.
 */
package profile;

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity;

public interface MyProfileInjection {
    void injectMyProfile(MyProfileActivity myProfileActivity);
}
