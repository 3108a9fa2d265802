/*
 * Holds a ConstraintLayout root and the SwitchCompat inside it. There is no inflate or bind method
 * here, so the caller finds both views and passes them to the constructor, which does not check
 * them.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final SwitchCompat switchControl;

    public SwitchRowBinding(ConstraintLayout rootLayout, SwitchCompat switchControl) {
        this.rootLayout = rootLayout;
        this.switchControl = switchControl;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
