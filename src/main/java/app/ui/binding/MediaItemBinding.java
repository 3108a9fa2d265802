package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.item_media_holder: a ConstraintLayout root and its views itemMediaContainer,
 * itemMediaFirstIcon, itemMediaSecondIcon, itemMediaThirdIcon (one media item of a gallery folder).
 */
public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemMediaContainer;

  @NonNull
  public final AppCompatImageView itemMediaFirstIcon;

  @NonNull
  public final AppCompatImageView itemMediaSecondIcon;

  @NonNull
  public final AppCompatImageView itemMediaThirdIcon;

  public MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout itemMediaContainer,
      @NonNull AppCompatImageView itemMediaFirstIcon, @NonNull AppCompatImageView itemMediaSecondIcon,
      @NonNull AppCompatImageView itemMediaThirdIcon) {
    this.rootView = rootView;
    this.itemMediaContainer = itemMediaContainer;
    this.itemMediaFirstIcon = itemMediaFirstIcon;
    this.itemMediaSecondIcon = itemMediaSecondIcon;
    this.itemMediaThirdIcon = itemMediaThirdIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_media_container;
      FrameLayout itemMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMediaContainer == null) {
        break missingId;
      }

      id = R.id.item_media_first_icon;
      AppCompatImageView itemMediaFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMediaFirstIcon == null) {
        break missingId;
      }

      id = R.id.item_media_second_icon;
      AppCompatImageView itemMediaSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMediaSecondIcon == null) {
        break missingId;
      }

      id = R.id.item_media_third_icon;
      AppCompatImageView itemMediaThirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMediaThirdIcon == null) {
        break missingId;
      }

      return new MediaItemBinding((ConstraintLayout) rootView, itemMediaContainer, itemMediaFirstIcon,
          itemMediaSecondIcon, itemMediaThirdIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
