package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * The app update dialog: its close icon, the update message and the update button. Layout: dialog_app_update.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageViewCancel;

  public final TextView textViewUpdateMessage;

  public final Button buttonAddContact;

  public DialogAppUpdateBinding(ConstraintLayout rootView, ImageView imageViewCancel, TextView textViewUpdateMessage, Button buttonAddContact) {
    this.rootView = rootView;
    this.imageViewCancel = imageViewCancel;
    this.textViewUpdateMessage = textViewUpdateMessage;
    this.buttonAddContact = buttonAddContact;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAppUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAppUpdateBinding bind(View rootView) {
    int id;
    id = R.id.image_view_cancel;
    ImageView imageViewCancel = ViewBindings.findChildViewById(rootView, id);
    if (imageViewCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.text_view_update_message;
    TextView textViewUpdateMessage = ViewBindings.findChildViewById(rootView, id);
    if (textViewUpdateMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.button_add_contact;
    Button buttonAddContact = ViewBindings.findChildViewById(rootView, id);
    if (buttonAddContact == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new DialogAppUpdateBinding((ConstraintLayout) rootView, imageViewCancel, textViewUpdateMessage, buttonAddContact);
  }
}
