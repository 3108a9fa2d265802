/*
 * Inflates the recycler_count layout with no parent and binds its two children, a RecyclerView and
 * a text view, in one step; there is no separate bind method. Both lookups must succeed or inflate
 * throws. The fields are marked nullable, but an instance returned by inflate has both set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBindings;

public final class RecyclerCountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @Nullable
    public final RecyclerView recyclerView;

    @Nullable
    public final AppCompatTextView countText;

    public RecyclerCountBinding(@NonNull ConstraintLayout root, @Nullable RecyclerView recyclerView,
            @Nullable AppCompatTextView countText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static RecyclerCountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params from XML are not applied, and the view is
        // not attached anywhere; the caller must add it.
        View rootView = inflater.inflate(R.layout.recycler_count, null, false);
        int id;
        // A failed lookup breaks out of this block to the throw, with id left on the ID that was
        // not found.
        missingId: {
            id = R.id.recycler_view3;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_view;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new RecyclerCountBinding((ConstraintLayout) rootView, recyclerView, textView);
        }
        // Example: if the list is found but no text_view child exists, the message ends with the
        // full resource name of R.id.text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
