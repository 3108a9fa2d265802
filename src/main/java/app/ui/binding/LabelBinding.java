package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.app.velvilix.util.DynamicSizeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root and a DynamicSizeTextView.
 */
public final class LabelBinding implements ViewBinding {
    public final LinearLayout root;

    public final DynamicSizeTextView text;

    /**
     * Fields are stored as given. No child lookup happens here.
     */
    public LabelBinding(final LinearLayout root, final DynamicSizeTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
