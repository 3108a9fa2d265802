package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AvatarProfileBinding2;
import app.ui.binding.ProfileHeaderBinding;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_qr_code: a ConstraintLayout root and its views header, avatarProfile, actionButton.
 */
public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final AvatarProfileBinding2 avatarProfile;

  @NonNull
  public final Button actionButton;

  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ProfileHeaderBinding header, @NonNull AvatarProfileBinding2 avatarProfile, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.header = header;
    this.avatarProfile = avatarProfile;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ProfileHeaderBinding header = ProfileHeaderBinding.bind(headerView);

      id = R.id.avatarProfile;
      View avatarProfileView = ViewBindings.findChildViewById(rootView, id);
      if (avatarProfileView == null) {
        break missingId;
      }
      AvatarProfileBinding2 avatarProfile = AvatarProfileBinding2.bind(avatarProfileView);

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentQrCodeBinding((ConstraintLayout) rootView, header, avatarProfile, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
