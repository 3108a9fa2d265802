/*
 * Click listener for SupportActivity whose onClick is a native method; the static initializer
 * calls Loader.l with a fixed value.
 */
package support.attachment;

import android.view.View;

import com.galtero.sdk.ui.settings.support.SupportActivity;

import velvilix.Loader;

public final class SupportClickListener implements View.OnClickListener {
    public final SupportActivity activity;

    public SupportClickListener(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    @Override
    public final native void onClick(View view);

    static {
        Loader.l(-752272564);
    }
}
