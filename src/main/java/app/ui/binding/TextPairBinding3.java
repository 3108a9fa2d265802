/*
 * Wraps a text view that serves as the root plus a second text-view reference, firstText. Both are
 * set only through the constructor, and getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding3 implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView firstText;

    public TextPairBinding3(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
