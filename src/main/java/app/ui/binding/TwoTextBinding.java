package app.ui.binding;

import android.view.View;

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
}
