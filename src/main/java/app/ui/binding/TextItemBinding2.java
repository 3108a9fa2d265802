/*
 * Inflates or binds the text_item_2 layout, checks for a container layout and a text view, and
 * exposes the root and the text view. The inflate overloads inflate the layout without attaching
 * it, add it to a parent when asked, and delegate to bind. bind records each ID before its lookup,
 * so a missing view is reported by name through a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding2 implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView textView;

    public TextItemBinding2(ConstraintLayout rootView,
            ConstraintLayout containerLayout, AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static TextItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null, which the annotation allows, but only when attachToParent is false,
     * because addView is called on it otherwise.
     */
    public static TextItemBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * containerLayout is checked before textView, so it is reported first when both are missing.
     */
    public static TextItemBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.containerLayout;
            // The generic return type of findChildViewById supplies the cast here. A view of the
            // wrong type under this ID fails with ClassCastException.
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout, and it is applied only after
            // both children are found.
            return new TextItemBinding2((ConstraintLayout) rootView, containerLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
