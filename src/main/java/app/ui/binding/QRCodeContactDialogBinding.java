package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.app.velvilix.util.views.avatarview.view.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * The scanned contact's dialog: avatar, name, number and subtitle, the close icon and the action button. Layout: qrcode_contact_dialog.
 */
public final class QRCodeContactDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AvatarView avatarContactImage;

  public final TextView titleTextView;

  public final TextView subtitleTextView;

  public final TextView phoneTextView;

  public final ImageView closeImageView;

  public final Button actionNegativeButton;

  public QRCodeContactDialogBinding(ConstraintLayout rootView, AvatarView avatarContactImage, TextView titleTextView, TextView subtitleTextView, TextView phoneTextView, ImageView closeImageView, Button actionNegativeButton) {
    this.rootView = rootView;
    this.avatarContactImage = avatarContactImage;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.phoneTextView = phoneTextView;
    this.closeImageView = closeImageView;
    this.actionNegativeButton = actionNegativeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QRCodeContactDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QRCodeContactDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qrcode_contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QRCodeContactDialogBinding bind(View rootView) {
    int id;
    id = R.id.avatar_contact_image;
    AvatarView avatarContactImage = ViewBindings.findChildViewById(rootView, id);
    if (avatarContactImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.title_text_view;
    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.subtitle_text_view;
    TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
    if (subtitleTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.phone_text_view;
    TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
    if (phoneTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.close_image_view;
    ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
    if (closeImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.action_negative_button;
    Button actionNegativeButton = ViewBindings.findChildViewById(rootView, id);
    if (actionNegativeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new QRCodeContactDialogBinding((ConstraintLayout) rootView, avatarContactImage, titleTextView, subtitleTextView, phoneTextView, closeImageView, actionNegativeButton);
  }
}
