/*
 * Inflates the list screen without a parent and binds its progress bar, recycler view, title text
 * and toolbar. The root is cast to ConstraintLayout before any lookups. The four children are then
 * checked in a fixed order, recording each ID first, so the first missing one is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ListScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    public final Toolbar toolbar;

    public ListScreenBinding(ConstraintLayout rootView, ProgressBar progressBar,
            RecyclerView recyclerView, AppCompatTextView titleText,
            Toolbar toolbar) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * With a null parent, the inflated root carries no layout parameters from a container. The
     * caller must place the returned root itself.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.list_screen, null, false);
        int id;
        missingId: {
            // The cast sits inside the labeled block but cannot break out. A non-ConstraintLayout
            // root fails here with ClassCastException before any child is checked.
            ConstraintLayout wrapperLayout = (ConstraintLayout) root;
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }
            // This layout uses recycler_view2, title_text3 and toolbar2. These are distinct from
            // the IDs used by the editor screen.
            id = R.id.recycler_view2;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view2);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_text3;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title_text3);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.toolbar2;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar2);
            if (toolbar == null) {
                break missingId;
            }
            // The wrapper layout from the cast becomes root and is returned by getRoot.
            return new ListScreenBinding(wrapperLayout, progressBar, recyclerView,
                    titleText, toolbar);
        }
        // Reached only when one of the four lookups returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
