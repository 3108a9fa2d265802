/*
 * Function0 tied to one MyProfileActivity whose invoke result comes from native code. The static
 * initializer calls Loader.l once, before first use.
 */
package profile;

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class MyProfileSupplier implements Function0 {
    public final MyProfileActivity activity;

    static {
        Loader.l(1277936794);
    }

    public MyProfileSupplier(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();
}
