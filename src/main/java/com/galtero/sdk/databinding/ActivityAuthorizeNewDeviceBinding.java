package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView;

/**
 * Views of the activity_authorize_new_device layout.
 */
public final class ActivityAuthorizeNewDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomOtpView authorizeDevicePinView;

  private ActivityAuthorizeNewDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull CustomOtpView authorizeDevicePinView) {
    this.rootView = rootView;
    this.authorizeDevicePinView = authorizeDevicePinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizeNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizeNewDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authorize_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizeNewDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authorize_device_pin_view;
      CustomOtpView authorizeDevicePinView = ViewBindings.findChildViewById(rootView, id);
      if (authorizeDevicePinView == null) {
        break missingId;
      }

      return new ActivityAuthorizeNewDeviceBinding((ConstraintLayout) rootView, authorizeDevicePinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
