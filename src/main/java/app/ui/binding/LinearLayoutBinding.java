/*
 * Exposes only a root LinearLayoutCompat through getRoot. It is built directly through its
 * constructor and has no inflate or bind helper.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    public LinearLayoutBinding(@NonNull LinearLayoutCompat root,
            @Nullable RecyclerView recyclerView) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
