package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AvatarProfileBinding2;
import app.ui.binding.ProfileHeaderBinding;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_group_qr_code: a LinearLayout root and its views profileHeader, qrContainer, avatarProfile.
 */
public final class FragmentGroupQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileHeaderBinding profileHeader;

  @NonNull
  public final FrameLayout qrContainer;

  @NonNull
  public final AvatarProfileBinding2 avatarProfile;

  private FragmentGroupQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ProfileHeaderBinding profileHeader, @NonNull FrameLayout qrContainer, @NonNull AvatarProfileBinding2 avatarProfile) {
    this.rootView = rootView;
    this.profileHeader = profileHeader;
    this.qrContainer = qrContainer;
    this.avatarProfile = avatarProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupQrCodeBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.profileHeader;
      View profileHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderView == null) {
        break missingId;
      }
      ProfileHeaderBinding profileHeader = ProfileHeaderBinding.bind(profileHeaderView);

      id = R.id.qrContainer;
      FrameLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.avatarProfile;
      View avatarProfileView = ViewBindings.findChildViewById(rootView, id);
      if (avatarProfileView == null) {
        break missingId;
      }
      AvatarProfileBinding2 avatarProfile = AvatarProfileBinding2.bind(avatarProfileView);

      return new FragmentGroupQrCodeBinding((LinearLayout) rootView, profileHeader, qrContainer, avatarProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
