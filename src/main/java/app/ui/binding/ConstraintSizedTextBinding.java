package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.DynamicSizeTextView;

/**
 * Binding for a constraint layout that holds one DynamicSizeTextView; getRoot returns the layout.
 */
public final class ConstraintSizedTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final DynamicSizeTextView sizedText;

    public ConstraintSizedTextBinding(ConstraintLayout rootView,
            DynamicSizeTextView sizedText) {
        this.rootView = rootView;
        this.sizedText = sizedText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
