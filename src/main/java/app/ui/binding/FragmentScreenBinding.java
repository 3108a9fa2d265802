package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root layout with a fragment container and a nested binding for an included header
 * layout.
 */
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
}
