/*
 * Text watcher bound to one MyProfileActivity, with all three callbacks implemented natively. For
 * each edit, Android calls beforeTextChanged, then onTextChanged, then afterTextChanged. The
 * static initializer calls Loader.l once, before any of these can run.
 */
package profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity;

import velvilix.Loader;

public final class MyProfileTextWatcher implements TextWatcher {
    public final MyProfileActivity activity;

    static {
        Loader.l(231449835);
    }

    public MyProfileTextWatcher(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override // android.text.TextWatcher
    public final native void afterTextChanged(Editable editable);

    @Override // android.text.TextWatcher
    public final native void beforeTextChanged(CharSequence charSequence, int textStart, int textEnd, int totalTextCount);

    @Override // android.text.TextWatcher
    public final native void onTextChanged(CharSequence charSequence, int textStart, int textEnd, int totalTextCount);
}
