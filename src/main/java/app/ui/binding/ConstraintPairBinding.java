/*
 * Wraps a root ConstraintLayout and a second required ConstraintLayout, content. Both are stored
 * only through the constructor, and getRoot returns the outer one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout content;

    public ConstraintPairBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
