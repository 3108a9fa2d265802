package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ThreeImageBinding;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_edit_profile: a ConstraintLayout root and its views threeImage, avatarBackground, imageProfile, imageAddProfile, camera1, camera2, loadingView, nameInput, progressBar, btnProceed.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeImageBinding threeImage;

  @NonNull
  public final FrameLayout avatarBackground;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageAddProfile;

  @NonNull
  public final ImageView camera1;

  @NonNull
  public final ImageView camera2;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button btnProceed;

  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ThreeImageBinding threeImage, @NonNull FrameLayout avatarBackground, @NonNull ImageView imageProfile, @NonNull ImageView imageAddProfile, @NonNull ImageView camera1, @NonNull ImageView camera2, @NonNull ProgressBar loadingView, @NonNull EditText nameInput, @NonNull ProgressBar progressBar, @NonNull Button btnProceed) {
    this.rootView = rootView;
    this.threeImage = threeImage;
    this.avatarBackground = avatarBackground;
    this.imageProfile = imageProfile;
    this.imageAddProfile = imageAddProfile;
    this.camera1 = camera1;
    this.camera2 = camera2;
    this.loadingView = loadingView;
    this.nameInput = nameInput;
    this.progressBar = progressBar;
    this.btnProceed = btnProceed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.threeImage;
      View threeImageView = ViewBindings.findChildViewById(rootView, id);
      if (threeImageView == null) {
        break missingId;
      }
      ThreeImageBinding threeImage = ThreeImageBinding.bind(threeImageView);

      id = R.id.avatarBackground;
      FrameLayout avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.imageAddProfile;
      ImageView imageAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageAddProfile == null) {
        break missingId;
      }

      id = R.id.camera1;
      ImageView camera1 = ViewBindings.findChildViewById(rootView, id);
      if (camera1 == null) {
        break missingId;
      }

      id = R.id.camera2;
      ImageView camera2 = ViewBindings.findChildViewById(rootView, id);
      if (camera2 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      return new FragmentEditProfileBinding((ConstraintLayout) rootView, threeImage, avatarBackground, imageProfile, imageAddProfile, camera1, camera2, loadingView, nameInput, progressBar, btnProceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
