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
 * Binds R.layout.reply_privately_delivered_header (the message info status header: the label when expanded, the status row with its icon when collapsed), whose top element must be a LinearLayout.
 */
public final class StatusHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView headerText;

  public final TextView statusText;

  public final ImageView statusImage;

  public StatusHeaderBinding(LinearLayout rootView, TextView headerText, TextView statusText, ImageView statusImage) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.statusText = statusText;
    this.statusImage = statusImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatusHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reply_privately_delivered_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusHeaderBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(root, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(root, id);
      if (statusImage == null) {
        break missingId;
      }

      return new StatusHeaderBinding((LinearLayout) root, headerText, statusText, statusImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
