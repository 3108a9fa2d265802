package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root ConstraintLayout and a text view. The containerLayout argument is accepted but not
 * stored.
 */
public final class TextItemBinding2 implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView textView;

    public TextItemBinding2(ConstraintLayout rootView,
            ConstraintLayout containerLayout, AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
