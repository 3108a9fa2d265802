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

public final class ActivityProfileDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewAudioCall;

  @NonNull
  public final AppCompatImageView imageViewMessageIcon;

  @NonNull
  public final AppCompatImageView imageViewProfileInfo;

  @NonNull
  public final AppCompatImageView imageViewUserProfile;

  @NonNull
  public final AppCompatImageView imageViewVideoCall;

  @NonNull
  public final AppCompatTextView textViewNickName;

  @NonNull
  public final AppCompatTextView textViewUserName;

  @NonNull
  public final AppCompatTextView textViewUserStatus;

  private ActivityProfileDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageViewAudioCall, @NonNull AppCompatImageView imageViewMessageIcon, @NonNull AppCompatImageView imageViewProfileInfo, @NonNull AppCompatImageView imageViewUserProfile, @NonNull AppCompatImageView imageViewVideoCall, @NonNull AppCompatTextView textViewNickName, @NonNull AppCompatTextView textViewUserName, @NonNull AppCompatTextView textViewUserStatus) {
    this.rootView = rootView;
    this.imageViewAudioCall = imageViewAudioCall;
    this.imageViewMessageIcon = imageViewMessageIcon;
    this.imageViewProfileInfo = imageViewProfileInfo;
    this.imageViewUserProfile = imageViewUserProfile;
    this.imageViewVideoCall = imageViewVideoCall;
    this.textViewNickName = textViewNickName;
    this.textViewUserName = textViewUserName;
    this.textViewUserStatus = textViewUserStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageViewAudioCall;
      AppCompatImageView imageViewAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioCall == null) {
        break missingId;
      }

      id = R.id.imageViewMessageIcon;
      AppCompatImageView imageViewMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMessageIcon == null) {
        break missingId;
      }

      id = R.id.imageViewProfileInfo;
      AppCompatImageView imageViewProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileInfo == null) {
        break missingId;
      }

      id = R.id.imageViewUserProfile;
      AppCompatImageView imageViewUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserProfile == null) {
        break missingId;
      }

      id = R.id.imageViewVideoCall;
      AppCompatImageView imageViewVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoCall == null) {
        break missingId;
      }

      id = R.id.textViewNickName;
      AppCompatTextView textViewNickName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNickName == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      AppCompatTextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.textViewUserStatus;
      AppCompatTextView textViewUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserStatus == null) {
        break missingId;
      }

      return new ActivityProfileDialogBinding((ConstraintLayout) rootView, imageViewAudioCall, imageViewMessageIcon, imageViewProfileInfo, imageViewUserProfile, imageViewVideoCall, textViewNickName, textViewUserName, textViewUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
