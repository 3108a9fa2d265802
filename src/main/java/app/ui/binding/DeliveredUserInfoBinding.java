package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

/**
 * Binds R.layout.reply_privately_delivered_status (one member in the message info list: avatar, name and the time detail), whose top element must be a LinearLayout.
 */
public final class DeliveredUserInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final TextView detailText;

  public DeliveredUserInfoBinding(LinearLayout rootView, ImageView avatarImage, TextView nameText, TextView detailText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeliveredUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reply_privately_delivered_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeliveredUserInfoBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(root, id);
      if (detailText == null) {
        break missingId;
      }

      return new DeliveredUserInfoBinding((LinearLayout) root, avatarImage, nameText, detailText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
