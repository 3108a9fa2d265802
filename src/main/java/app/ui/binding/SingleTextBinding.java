/*
 * Wraps a layout whose root is a single AppCompatTextView, so rootView is both the text to set and
 * the view getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    public final AppCompatTextView rootView;
    
    public SingleTextBinding(final AppCompatTextView rootView) {
        this.rootView = rootView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
