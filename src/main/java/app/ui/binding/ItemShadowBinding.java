/*
 * Inflates the item shadow layout under a parent without attaching it, and checks that five views
 * exist with the expected types: container, rvMessage, shadow, textView17 and textView8. Only the
 * root is kept, so the method works as a check on the layout, and callers must find any child
 * themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class ItemShadowBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ItemShadowBinding(ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ItemShadowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent only lends layout params, since attachToRoot is false.
    View root = inflater.inflate(R.layout.item_shadow, parent, false);
    int id;
    missingId: {
      id = R.id.container;
      // Each cast also requires the found view to have that type, or it throws ClassCastException.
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

      id = R.id.textView17;
      if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.textView17) == null) {
        break missingId;
      }

      id = R.id.textView8;
      if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.textView8) == null) {
        break missingId;
      }

      // None of the checked children are stored; each lookup served only its null test and cast.
      return new ItemShadowBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
