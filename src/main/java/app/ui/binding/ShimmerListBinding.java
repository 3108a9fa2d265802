/*
 * Inflates the shimmer_list layout and binds it in one pass: a floating action button, a
 * RecyclerView, a shimmer placeholder, a text view and an included header. Lookups run in that
 * order, and the first missing ID ends in a NullPointerException naming it. The shimmer and header
 * children are wrapped in their own nested bindings before the whole object is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerBinding shimmerBinding;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final ProfileHeaderBinding includedBinding;

    public ShimmerListBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton fab,
            @NonNull RecyclerView recyclerView, @NonNull ShimmerBinding shimmerBinding,
            @NonNull AppCompatTextView textView, @NonNull ProfileHeaderBinding includedBinding) {
        this.root = root;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.shimmerBinding = shimmerBinding;
        this.textView = textView;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, XML layout params on the root are dropped and the view is left
        // unattached for the caller to add.
        View rootView = inflater.inflate(R.layout.shimmer_list, null, false);
        int id;
        // Every lookup sets id first, so a break from any of the five checks leaves id pointing at
        // the view that was absent.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // This lookup uses the ID recycler_view, while the textView and includedBinding
            // lookups use camel-case IDs; each must match the layout exactly.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmerBinding;
            View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBinding == null) {
                break missingId;
            }

            // The shimmer child must itself be a ShimmerFrameLayout, or the cast throws
            // ClassCastException. The same view is passed as both arguments to ShimmerBinding.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) shimmerBinding;
            ShimmerBinding bindingShimmerBinding = new ShimmerBinding(shimmerFrameLayout,
                    shimmerFrameLayout);

            id = R.id.textView;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.includedBinding;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }

            // The header is bound only after its null check, so ProfileHeaderBinding.bind never
            // receives null from here.
            ProfileHeaderBinding bindingProfileHeaderBinding = ProfileHeaderBinding.bind(includedBinding);
            return new ShimmerListBinding((ConstraintLayout) rootView, fab, recyclerView,
                    bindingShimmerBinding, textView, bindingProfileHeaderBinding);
        }
        // Example: with the button, list and shimmer present but no textView child, the message
        // ends with the full resource name of R.id.textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
