package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView;

/**
 * Views of the activity_verify_pin layout.
 */
public final class ActivityVerifyPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomOtpView verifyPinView;

  @NonNull
  public final TextView tvVerifyPinError;

  @NonNull
  public final Button btnVerifyPin;

  private ActivityVerifyPinBinding(@NonNull ConstraintLayout rootView, @NonNull CustomOtpView verifyPinView, @NonNull TextView tvVerifyPinError, @NonNull Button btnVerifyPin) {
    this.rootView = rootView;
    this.verifyPinView = verifyPinView;
    this.tvVerifyPinError = tvVerifyPinError;
    this.btnVerifyPin = btnVerifyPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verify_pin_view;
      CustomOtpView verifyPinView = ViewBindings.findChildViewById(rootView, id);
      if (verifyPinView == null) {
        break missingId;
      }

      id = R.id.tv_verify_pin_error;
      TextView tvVerifyPinError = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPinError == null) {
        break missingId;
      }

      id = R.id.btn_verify_pin;
      Button btnVerifyPin = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPin == null) {
        break missingId;
      }

      return new ActivityVerifyPinBinding((ConstraintLayout) rootView, verifyPinView, tvVerifyPinError, btnVerifyPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
