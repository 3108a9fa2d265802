package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two text view references; the constructor accepts the same view for both.
 */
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

}
