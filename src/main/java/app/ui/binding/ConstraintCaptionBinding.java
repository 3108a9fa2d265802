/*
 * Pairs a root ConstraintLayout with one text view that may be null. Both are set only through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintCaptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * May be null when the caller had no such view to pass, so check it before calling any text
     * methods on it.
     */
    @Nullable
    public final AppCompatTextView textView;

    public ConstraintCaptionBinding(@NonNull ConstraintLayout root,
            @Nullable AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
