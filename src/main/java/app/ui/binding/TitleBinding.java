package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is the label text view itself.
 */
public final class TitleBinding implements ViewBinding {
    public final AppCompatTextView label;

    public TitleBinding(final AppCompatTextView label) {
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.label;
    }

    public static TitleBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TitleBinding((AppCompatTextView) rootView);
    }
}
