package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.layout_channel_administrators: a LinearLayout root and its views administratorsContainer.
 */
public final class LayoutChannelAdministratorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout administratorsContainer;

  private LayoutChannelAdministratorsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout administratorsContainer) {
    this.rootView = rootView;
    this.administratorsContainer = administratorsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelAdministratorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelAdministratorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_administrators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelAdministratorsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.administratorsContainer;
      LinearLayout administratorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (administratorsContainer == null) {
        break missingId;
      }

      return new LayoutChannelAdministratorsBinding((LinearLayout) rootView, administratorsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
