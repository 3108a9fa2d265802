package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import com.app.velvilix.R;

/**
 * Binds R.layout.row_settings_menu: a LinearLayout root and its views imageView, titleView,
 * descriptionView, titleValueView, badgeView, logoutIndicator and expandIcon.
 */
public final class RowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatTextView titleValueView;

  @NonNull
  public final AppCompatTextView badgeView;

  @NonNull
  public final AppCompatImageView logoutIndicator;

  @NonNull
  public final AppCompatImageView expandIcon;

  private RowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView descriptionView,
      @NonNull AppCompatTextView titleValueView, @NonNull AppCompatTextView badgeView,
      @NonNull AppCompatImageView logoutIndicator, @NonNull AppCompatImageView expandIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.titleValueView = titleValueView;
    this.badgeView = badgeView;
    this.logoutIndicator = logoutIndicator;
    this.expandIcon = expandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      AppCompatTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.titleValueView;
      AppCompatTextView titleValueView = ViewBindings.findChildViewById(rootView, id);
      if (titleValueView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.logoutIndicator;
      AppCompatImageView logoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (logoutIndicator == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      return new RowBinding((LinearLayout) rootView, imageView, titleView, descriptionView,
          titleValueView, badgeView, logoutIndicator, expandIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
