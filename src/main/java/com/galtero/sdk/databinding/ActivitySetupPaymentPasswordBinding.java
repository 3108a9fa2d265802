package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView;

/**
 * Views of the activity_setup_payment_password layout.
 */
public final class ActivitySetupPaymentPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSetupPinTitle;

  @NonNull
  public final CustomOtpView setupPinView;

  @NonNull
  public final TextView tvSetupPinError;

  private ActivitySetupPaymentPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSetupPinTitle, @NonNull CustomOtpView setupPinView, @NonNull TextView tvSetupPinError) {
    this.rootView = rootView;
    this.tvSetupPinTitle = tvSetupPinTitle;
    this.setupPinView = setupPinView;
    this.tvSetupPinError = tvSetupPinError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setup_payment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupPaymentPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_setup_pin_title;
      TextView tvSetupPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupPinTitle == null) {
        break missingId;
      }

      id = R.id.setup_pin_view;
      CustomOtpView setupPinView = ViewBindings.findChildViewById(rootView, id);
      if (setupPinView == null) {
        break missingId;
      }

      id = R.id.tv_setup_pin_error;
      TextView tvSetupPinError = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupPinError == null) {
        break missingId;
      }

      return new ActivitySetupPaymentPasswordBinding((ConstraintLayout) rootView, tvSetupPinTitle, setupPinView, tvSetupPinError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
