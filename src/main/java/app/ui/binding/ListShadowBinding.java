/*
 * Inflates the list shadow layout under a parent without attaching it, checks for container,
 * rvMessage, shadow and time, and keeps only the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class ListShadowBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ListShadowBinding(ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ListShadowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.list_shadow, parent, false);
    int id;
    missingId: {
      id = R.id.container;
      if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.container) == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      if ((RecyclerView) ViewBindings.findChildViewById(root, R.id.rvMessage) == null) {
        break missingId;
      }

      id = R.id.shadow;
      if ((ShadowLayout) ViewBindings.findChildViewById(root, R.id.shadow) == null) {
        break missingId;
      }

      id = R.id.time;
      View time = ViewBindings.findChildViewById(root, R.id.time);
      if (time == null) {
        break missingId;
      }
      // The time include goes through ItemCardBinding.bind and its result is dropped, so only its
      // checks count. This is the last check before the binding is made.
      ItemCardBinding.bind(time);
      return new ListShadowBinding((ConstraintLayout) root);
    }
    // Reached only through a break, with id holding the first lookup that came back null, for
    // example <package>:id/rvMessage if the list is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
