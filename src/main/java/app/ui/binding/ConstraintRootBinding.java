package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The text view argument is accepted but not stored; only the root is exposed.
     */
    public ConstraintRootBinding(@NonNull ConstraintLayout root,
            @Nullable AppCompatTextView textView) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
