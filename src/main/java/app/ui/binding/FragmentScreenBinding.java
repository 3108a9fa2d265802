/*
 * Binds the fragment_screen layout: a ConstraintLayout holding a FragmentContainerView and an
 * included header that is bound as its own ProfileHeaderBinding. inflate creates the layout and
 * passes its root to bind. bind checks the container first and then the included view, throwing on
 * the first one not found.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ProfileHeaderBinding includedBinding;

    public FragmentScreenBinding(@NonNull ConstraintLayout root,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ProfileHeaderBinding includedBinding) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    public static FragmentScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentScreenBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the returned view the layout root, not the parent. The
        // manual addView then attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentScreenBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks here with id set to the ID just searched. Only when both views
        // exist is the binding built.
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.includedBinding;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // The included view reaches ProfileHeaderBinding.bind only after the null check, so
            // that call never receives null from this method.
            ProfileHeaderBinding binding_includedBinding = ProfileHeaderBinding.bind(includedBinding);
            return new FragmentScreenBinding((ConstraintLayout) rootView, fragmentContainer, binding_includedBinding);
        }
        // Example: if the container exists but the include does not, id holds
        // R.id.includedBinding, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
