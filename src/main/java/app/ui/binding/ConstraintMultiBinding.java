/*
 * Binds a ConstraintLayout screen built from three included sub-layouts, each turned into its own
 * nested binding. inflate builds the constraint_multi layout and passes its root to bind. bind
 * looks up the header, footer and body children in that order and binds each with its own class.
 * It fails on the first child that is missing, so no partial object is ever returned.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintMultiBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ChronometerBinding headerBinding;

    @NonNull
    public final PlayerControlsBinding footerBinding;

    @NonNull
    public final FrameTextBinding bodyBinding;

    public ConstraintMultiBinding(@NonNull ConstraintLayout root,
            @NonNull ChronometerBinding headerBinding,
            @NonNull PlayerControlsBinding footerBinding,
            @NonNull FrameTextBinding bodyBinding) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.bodyBinding = bodyBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    public static ConstraintMultiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintMultiBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the result is the layout's own root rather than
        // the parent, then adds it by hand. Passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.constraint_multi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintMultiBinding bind(View rootView) {
        int id;
        // A break out of this labelled block skips the constructor and falls through to the throw,
        // with id still holding the ID that was not found.
        missingId: {
            id = R.id.headerBinding;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            ChronometerBinding binding_headerBinding = ChronometerBinding.bind(headerBinding);
            id = R.id.footerBinding;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            PlayerControlsBinding binding_footerBinding = PlayerControlsBinding.bind(footerBinding);
            id = R.id.bodyBinding;
            View bodyBinding = ViewBindings.findChildViewById(rootView, id);
            if (bodyBinding == null) {
                break missingId;
            }
            FrameTextBinding binding_bodyBinding = FrameTextBinding.bind(bodyBinding);
            // The cast requires the inflated layout's root to be a ConstraintLayout; any other
            // root type throws ClassCastException here.
            return new ConstraintMultiBinding((ConstraintLayout) rootView, binding_headerBinding, binding_footerBinding, binding_bodyBinding);
        }
        // Example: with no footer child, id is still R.id.footerBinding, so the message ends with
        // that ID's full resource name in package:id/footerBinding form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
