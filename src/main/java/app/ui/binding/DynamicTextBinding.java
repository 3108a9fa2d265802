/*
 * Binds the item_header_message_encrypted layout: a FrameLayout root with a DynamicSizeTextView
 * child that may be missing. inflate builds the layout and passes its root to bind. bind does not
 * check for the child and simply stores null when no view carries that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.DynamicSizeTextView;

public final class DynamicTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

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

    /**
     * There is no parent-less overload. A null parent is accepted by inflate, but not together
     * with attachToParent true, which calls addView on it.
     */
    public static DynamicTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_message_encrypted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DynamicTextBinding bind(View rootView) {
        // The text view is optional in this binding.
        DynamicSizeTextView textView = ViewBindings.findChildViewById(rootView, R.id.encrypted_header_text);
        // Requires the root to be a FrameLayout or throws ClassCastException; textView may be null
        // here.
        return new DynamicTextBinding((FrameLayout) rootView, textView);
    }
}
