package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.DynamicSizeTextView;

public final class DynamicTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * May be null, so callers must check before use.
     */
    @Nullable
    public final DynamicSizeTextView textView;

    public DynamicTextBinding(@NonNull FrameLayout root, @Nullable DynamicSizeTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
