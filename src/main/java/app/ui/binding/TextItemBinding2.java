package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b4.a_2;

/**
 * Holds a root ConstraintLayout and a text view. The containerLayout argument is accepted but not
 * stored.
 */
public final class TextItemBinding2 implements a_2 {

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
