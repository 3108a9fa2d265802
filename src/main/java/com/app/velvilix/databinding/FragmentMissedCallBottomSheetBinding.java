package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * Views of the fragment_missed_call_bottom_sheet layout: the caller and the two call-back icons.
 */
public final class FragmentMissedCallBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioCallIcon;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatImageView videoCallIcon;

  private FragmentMissedCallBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView audioCallIcon, @NonNull AvatarView avatarView, @NonNull AppCompatTextView nameView, @NonNull AppCompatImageView videoCallIcon) {
    this.rootView = rootView;
    this.audioCallIcon = audioCallIcon;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.videoCallIcon = videoCallIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissedCallBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissedCallBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_missed_call_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissedCallBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_call_icon;
      AppCompatImageView audioCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioCallIcon == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_view;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.video_call_icon;
      AppCompatImageView videoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIcon == null) {
        break missingId;
      }

      return new FragmentMissedCallBottomSheetBinding((ConstraintLayout) rootView, audioCallIcon, avatarView, nameView, videoCallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
