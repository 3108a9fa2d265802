package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class CameraViewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCallReturnBinding callReturnLayout;

  @NonNull
  public final AppCompatImageView imageViewCapture;

  @NonNull
  public final AppCompatImageView imageViewFlash;

  @NonNull
  public final AppCompatImageView imageViewSwitchCamera;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final AppCompatTextView textViewPress;

  private CameraViewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCallReturnBinding callReturnLayout, @NonNull AppCompatImageView imageViewCapture,
      @NonNull AppCompatImageView imageViewFlash, @NonNull AppCompatImageView imageViewSwitchCamera,
      @NonNull PreviewView preview, @NonNull AppCompatTextView textViewPress) {
    this.rootView = rootView;
    this.callReturnLayout = callReturnLayout;
    this.imageViewCapture = imageViewCapture;
    this.imageViewFlash = imageViewFlash;
    this.imageViewSwitchCamera = imageViewSwitchCamera;
    this.preview = preview;
    this.textViewPress = textViewPress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraViewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_return_layout;
      View callReturnLayout = ViewBindings.findChildViewById(rootView, id);
      if (callReturnLayout == null) {
        break missingId;
      }
      LayoutCallReturnBinding binding_callReturnLayout = LayoutCallReturnBinding.bind(callReturnLayout);
      id = R.id.image_view_capture;
      AppCompatImageView imageViewCapture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCapture == null) {
        break missingId;
      }
      id = R.id.image_view_flash;
      AppCompatImageView imageViewFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlash == null) {
        break missingId;
      }
      id = R.id.image_view_switch_camera;
      AppCompatImageView imageViewSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwitchCamera == null) {
        break missingId;
      }
      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      id = R.id.text_view_press;
      AppCompatTextView textViewPress = ViewBindings.findChildViewById(rootView, id);
      if (textViewPress == null) {
        break missingId;
      }
      return new CameraViewActivityBinding((ConstraintLayout) rootView, binding_callReturnLayout,
          imageViewCapture, imageViewFlash, imageViewSwitchCamera, preview, textViewPress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
