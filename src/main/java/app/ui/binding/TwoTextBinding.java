package app.ui.binding;

import android.view.View;
import com.app.velvilix.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The first text view doubles as the root view.
 */
public final class TwoTextBinding implements ViewBinding {
    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public TwoTextBinding(AppCompatTextView firstText, AppCompatTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return firstText;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TwoTextBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
