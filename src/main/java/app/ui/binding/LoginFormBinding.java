/*
 * Inflates the login_form layout without a parent and binds its create and login buttons, id
 * input, clear button, progress bar, title and separator. inflate performs the lookups itself in a
 * fixed order, breaking out at the first absent id and throwing NullPointerException that names
 * it, so an instance returned by inflate has every field non-null. The input container is the root
 * ConstraintLayout itself, and the TextInputLayout around the input must exist but is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final AppCompatEditText inputField;

    public final AppCompatImageButton clearButton;

    public final ConstraintLayout inputContainer;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final View separator;

    public LoginFormBinding(ConstraintLayout rootView, Button primaryButton,
            Button secondaryButton, AppCompatEditText inputField,
            AppCompatImageButton clearButton,
            ConstraintLayout inputContainer, ProgressBar progressBar,
            TextView titleText, View separator) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.inputContainer = inputContainer;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.separator = separator;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LoginFormBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes have nothing to resolve against,
        // and the view is not attached, so the caller places getRoot somewhere.
        View rootView = inflater.inflate(R.layout.login_form, null, false);
        int id;
        // Any missing view leaves the block with id naming it.
        missingId: {
            // Field names differ from ids: primaryButton is btnAdminCreate, secondaryButton is
            // btnAdminLogin, inputField is etAdminId, progressBar is pb_phone and separator is
            // view_flow.
            id = R.id.btnAdminCreate;
            Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.btnAdminLogin;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.etAdminId;
            AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.ib_clear;
            AppCompatImageButton clearButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // No lookup here: inputContainer is the root cast to ConstraintLayout, so it and
            // rootView are the same view.
            ConstraintLayout inputContainer = (ConstraintLayout) rootView;

            id = R.id.tilAdminId;
            // Checked for presence only. The TextInputLayout is not passed to the constructor.
            TextInputLayout _tilAdminId = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (_tilAdminId == null) {
                break missingId;
            }

            id = R.id.pb_phone;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_flow;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            return new LoginFormBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                    inputField, clearButton, inputContainer, progressBar, titleText, separator);
        }
        // id names the first missing view in check order. For instance, a layout lacking both
        // tv_title and view_flow reports tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
