/*
 * Inflates the controls layout without attaching it and binds its one required child, the view
 * with ID _grid_layout, through ImageOnlyBinding. A missing child is reported by resource name in
 * a NullPointerException; otherwise the root is cast to LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding for a LinearLayoutCompat holding one included layout.
 */
public final class ControlsBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * Binding created from the _grid_layout child.
   */
  public final ImageOnlyBinding controls;

  public ControlsBinding(LinearLayoutCompat rootView,
      ImageOnlyBinding controls) {
    this.rootView = rootView;
    this.controls = controls;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.controls, parent, false);

    // The labeled block gives a missing view the same single exit path used by the larger
    // bindings.
    int id;
    missingId: {
      id = R.id._grid_layout;
      View _gridLayout = ViewBindings.findChildViewById(root, id);
      if (_gridLayout == null) {
        break missingId;
      }
      ImageOnlyBinding controlsBinding =
          ImageOnlyBinding.bind(_gridLayout);

      return new ControlsBinding((LinearLayoutCompat) root, controlsBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
