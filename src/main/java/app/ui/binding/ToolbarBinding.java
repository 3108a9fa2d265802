/*
 * Holds a root ConstraintLayout, a Toolbar and a title text view, all required and set only
 * through the constructor. getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleView;

    public ToolbarBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleView) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
