/*
 * Click listener holding the Huawei picker activity it belongs to; the click is handled in a
 * native onClick, and the activity is kept in this field for it.
 */
package places;

import android.view.View;

import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

import velvilix.Loader;

public final class HuaweiClickListener implements View.OnClickListener {
    public final HuaweiPlacePickerActivity context;

    // Registers the native method bodies of this class.
    static {
        Loader.l(-1791649656);
    }

    public HuaweiClickListener(HuaweiPlacePickerActivity context) {
        this.context = context;
    }

    @Override
    public final native void onClick(View view);
}
