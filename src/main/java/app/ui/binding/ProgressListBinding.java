package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a loading layout with progress bar, the list, an empty-state text and an included header
 * binding, all non-null.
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
}
