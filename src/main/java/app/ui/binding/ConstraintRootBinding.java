/*
 * Binds the constraint_root layout and exposes its root ConstraintLayout. inflate creates the
 * layout and passes it to bind. bind requires a child with the ID textView and throws if it is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ConstraintRootBinding(@NonNull ConstraintLayout root,
            @Nullable AppCompatTextView textView) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    public static ConstraintRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintRootBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with false, so bind always receives
        // the layout root. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.constraint_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintRootBinding bind(View rootView) {
        int id;
        // Breaking out of this block on a missing text view leads to the throw. The message then
        // carries the full resource name of R.id.textView.
        missingId: {
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ConstraintRootBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
