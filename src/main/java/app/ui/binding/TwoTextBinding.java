/*
 * Binds the recycler_item_emoji layout. inflate creates it detached, adds it to the parent on
 * request, and passes the root to bind, which casts it to AppCompatTextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class TwoTextBinding implements ViewBinding {
    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public TwoTextBinding(AppCompatTextView firstText, AppCompatTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        // Returns firstText, which is the inflated root.
        return firstText;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_emoji, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The layout is a single text view, which serves as both fields.
     */
    public static TwoTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        AppCompatTextView textView = (AppCompatTextView) rootView;
        return new TwoTextBinding(textView, textView);
    }
}
