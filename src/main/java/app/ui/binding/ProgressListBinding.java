/*
 * Binds a list screen made of a loading layout, a progress bar, a RecyclerView, an empty-state
 * text and an included header. inflate builds the layout and passes its root to bind. bind looks
 * up the five children in a fixed order and stops at the first one missing. Only when all five
 * exist does it bind the header and build the object, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Holds a loading layout with progress bar, the list, an empty-state text and an included header
 * binding, all non-null: R.layout.activity_google_place_picker, the Google place picker's screen.
 */
public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final ProfileHeaderBinding includedBinding;

    public ProgressListBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout loadingLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyText,
            @NonNull ProfileHeaderBinding includedBinding) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand so inflate returns the layout root for bind. A true
        // flag needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_google_place_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break from any of the five checks leaves id
        // naming the view that was missing.
        missingId: {
            id = R.id.loadingLayout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.emptyText;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.includedBinding;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // ProfileHeaderBinding.bind runs here, inside the constructor's argument list and
            // after every null check. A missing header is therefore reported before any nested
            // binding is made.
            return new ProgressListBinding((ConstraintLayout) rootView, loadingLayout, progressBar, recyclerView,
                    emptyText, ProfileHeaderBinding.bind(includedBinding));
        }
        // Example: if loadingLayout and progressBar exist but the list does not, id is
        // R.id.recyclerView, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
