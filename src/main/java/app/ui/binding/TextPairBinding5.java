/*
 * Inflates the text_pair_5 layout, whose root is an AppCompatTextView, and wraps it. bind gives
 * that same view to both rootView and second, so the two fields name one text view.
 */
package app.ui.binding;

import android.view.View;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding5 implements ViewBinding {

    public final AppCompatTextView rootView;

    public final AppCompatTextView second;

    public TextPairBinding5(AppCompatTextView rootView,
            AppCompatTextView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TextPairBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching requires a non-null parent, because addView is called on it directly.
     */
    public static TextPairBinding5 inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_pair_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextPairBinding5 bind(View rootView) {
        // A null view is rejected with a NullPointerException whose message is rootView, before
        // the cast can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextPairBinding5((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
