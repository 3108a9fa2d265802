package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the care_info_sheet_layout layout.
 */
public final class CareInfoSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatButton actionButtonAlt;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatTextView subtitleText;

  private CareInfoSheetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton, @NonNull AppCompatButton actionButtonAlt, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView details, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView logoImg, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonAlt = actionButtonAlt;
    this.descriptionText = descriptionText;
    this.details = details;
    this.icon = icon;
    this.logoImg = logoImg;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareInfoSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareInfoSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.care_info_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareInfoSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonAlt;
      AppCompatButton actionButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonAlt == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.logoImg;
      AppCompatImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CareInfoSheetLayoutBinding((ConstraintLayout) rootView, actionButton, actionButtonAlt, descriptionText, details, icon, logoImg, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
