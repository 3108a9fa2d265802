/*
 * Holds a panel's root ConstraintLayout and its title text; of the constructor's five arguments
 * only rootView and titleText are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView titleText;

    public ButtonPanelBinding(final ConstraintLayout rootView, final Button button, final Button button2, final AppCompatTextView titleText, final AppCompatTextView textView) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
