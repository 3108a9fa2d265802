package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root and a TextInputEditText.
 */
public final class InputFieldBinding implements ViewBinding {
    public final TextInputEditText edit;

    public final ConstraintLayout root;

    /**
     * Views are stored as given. No lookup or null check happens here.
     */
    public InputFieldBinding(final ConstraintLayout root, final TextInputEditText edit) {
        this.root = root;
        this.edit = edit;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
