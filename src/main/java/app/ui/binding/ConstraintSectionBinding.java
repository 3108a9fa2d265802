/*
 * Inflates the constraint_section layout and wraps its root ConstraintLayout together with a
 * nested PlayerControlsBinding, bound from the child whose id is section. Both inflate overloads
 * end in bind, which does the lookup and throws when that child is absent, so an instance from
 * these factories always has a non-null section.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;

public final class ConstraintSectionBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final PlayerControlsBinding section;

    public ConstraintSectionBinding(ConstraintLayout rootView,
            PlayerControlsBinding section) {
        this.rootView = rootView;
        this.section = section;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a parent and
     * stays detached.
     */
    public static ConstraintSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches. A non-null parent only supplies layout params, and the
        // addView below attaches once when asked, so attachToParent true with a null parent
        // throws.
        View root = inflater.inflate(R.layout.constraint_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a view that was already inflated: it finds section below rootView and hands
     * that child to PlayerControlsBinding.bind before casting the root to ConstraintLayout.
     */
    public static ConstraintSectionBinding bind(View rootView) {
        int id = R.id.section;
        View section = ViewBindings.findChildViewById(rootView, id);
        if (section == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        PlayerControlsBinding binding_section = PlayerControlsBinding.bind(section);
        return new ConstraintSectionBinding((ConstraintLayout) rootView, binding_section);
    }
}
