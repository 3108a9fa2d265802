/*
 * Inflates the text_view layout, whose root is itself a text view, and wraps it. inflate stores
 * that one view in both fields, so rootView and firstText are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class TextViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView firstText;

    public TextViewBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToParent is fixed at false: parent only supplies layout params, and the view is
        // never added to it.
        View rootView = inflater.inflate(R.layout.text_view, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is the text view itself
        AppCompatTextView rootAsTextView = (AppCompatTextView) rootView;
        // The cast throws ClassCastException if the layout root is not an AppCompatTextView. Both
        // constructor arguments are that one view.
        return new TextViewBinding(rootAsTextView, rootAsTextView);
    }
}
