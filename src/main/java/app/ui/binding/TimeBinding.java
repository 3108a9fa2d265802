package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

/**
 * Binds R.layout.reply_privately_delivered_read_view (the message info time row: the detail text when expanded, a collapsed marker otherwise), whose top element must be a LinearLayout.
 */
public final class TimeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView detailText;

  public final View collapsedView;

  public TimeBinding(LinearLayout rootView, TextView detailText, View collapsedView) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.collapsedView = collapsedView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reply_privately_delivered_read_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(root, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.collapsedView;
      View collapsedView = ViewBindings.findChildViewById(root, id);
      if (collapsedView == null) {
        break missingId;
      }

      return new TimeBinding((LinearLayout) root, detailText, collapsedView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
