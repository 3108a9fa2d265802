package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import b4.a_2;

/**
 * The first text view doubles as the root view.
 */
public final class TwoTextBinding implements a_2 {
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
