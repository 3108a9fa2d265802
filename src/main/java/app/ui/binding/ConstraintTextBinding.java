/*
 * Binds the constraint_text layout: a ConstraintLayout root holding one required text view.
 * inflate creates the layout and hands its root to bind. bind looks the text view up by ID and
 * either returns a complete binding or throws.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Never null when built by bind, since bind throws rather than pass on a missing view.
     */
    @NonNull
    public final AppCompatTextView textView;

    public ConstraintTextBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding the view by hand makes inflate return the layout
        // root, which bind needs. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.constraint_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintTextBinding bind(View rootView) {
        int id;
        // A missing text view breaks to the throw below. There getResourceName turns the stored id
        // into a readable name for the message.
        missingId: {
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new ConstraintTextBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
