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
 * Binds R.layout.layout_channel_group_link: a LinearLayout root and its views groupLinkContainer.
 */
public final class LayoutChannelGroupLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupLinkContainer;

  private LayoutChannelGroupLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupLinkContainer) {
    this.rootView = rootView;
    this.groupLinkContainer = groupLinkContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelGroupLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelGroupLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_group_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelGroupLinkBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.groupLinkContainer;
      LinearLayout groupLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupLinkContainer == null) {
        break missingId;
      }

      return new LayoutChannelGroupLinkBinding((LinearLayout) rootView, groupLinkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
