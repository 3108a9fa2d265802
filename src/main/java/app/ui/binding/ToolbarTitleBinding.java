/*
 * Binds a view tree the caller already inflated, holding a Toolbar and a title text view under a
 * ConstraintLayout root. There is no inflate helper here, so the caller supplies the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    public final AppCompatTextView titleView;

    public ToolbarTitleBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
            @Nullable AppCompatTextView titleView) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ToolbarTitleBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups must succeed. titleView is checked too, so bind never stores null in it
        // even though the field is marked nullable.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.titleView;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new ToolbarTitleBinding((ConstraintLayout) rootView, toolbar, titleView);
        }
        // Example: with a toolbar but no title view, id is R.id.titleView, so the message ends
        // with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
