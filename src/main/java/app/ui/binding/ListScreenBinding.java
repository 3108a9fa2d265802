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

/**
 * Binding for a list screen, holding a progress bar, recycler view, title and toolbar.
 */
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
     * Inflates with a null parent, so root layout params from the file are not applied against a
     * parent. Throws on the first missing view.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(2131624061, null, false);
        int id;
        missingId: {
            // The root itself is the wrapper layout and needs no lookup, so it has no id step.
            ConstraintLayout wrapperLayout = (ConstraintLayout) root;
            id = 2131428192;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131428192);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131428193;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131428193);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131430401;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131430401);
            if (titleText == null) {
                break missingId;
            }
            id = 2131430638;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, 2131430638);
            if (toolbar == null) {
                break missingId;
            }
            // The wrapper is passed as root; all four child views were checked non-null above.
            return new ListScreenBinding(wrapperLayout, progressBar, recyclerView,
                    titleText, toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
