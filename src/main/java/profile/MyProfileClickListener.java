/*
 * Click listener bound to one MyProfileActivity, with a native onClick. Loader.l runs in the
 * static initializer, so it has finished before any click is handled.
 */
package profile;

import android.view.View;

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity;

import velvilix.Loader;

public final class MyProfileClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    static {
        Loader.l(2139284197);
    }

    public MyProfileClickListener(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final native void onClick(View view);
}
