package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ThreeImageBinding;
import com.app.velvilix.R;
import com.mukeshsolanki.OtpView;

/**
 * Binds R.layout.fragment_otp_verification: a ConstraintLayout root and its views threeImages, phoneNumber, otpView, textViewOtpIncorrect, progressBar, timerLabel, timerText, resendButton, resendUnderline, smsButtonGroup, voiceOtpButton, divider, dataView, emailUs.
 */
public final class FragmentOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeImageBinding threeImages;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView textViewOtpIncorrect;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final View resendUnderline;

  @NonNull
  public final Group smsButtonGroup;

  @NonNull
  public final TextView voiceOtpButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dataView;

  @NonNull
  public final TextView emailUs;

  private FragmentOtpVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull ThreeImageBinding threeImages, @NonNull TextView phoneNumber, @NonNull OtpView otpView, @NonNull TextView textViewOtpIncorrect, @NonNull ProgressBar progressBar, @NonNull TextView timerLabel, @NonNull TextView timerText, @NonNull TextView resendButton, @NonNull View resendUnderline, @NonNull Group smsButtonGroup, @NonNull TextView voiceOtpButton, @NonNull View divider, @NonNull TextView dataView, @NonNull TextView emailUs) {
    this.rootView = rootView;
    this.threeImages = threeImages;
    this.phoneNumber = phoneNumber;
    this.otpView = otpView;
    this.textViewOtpIncorrect = textViewOtpIncorrect;
    this.progressBar = progressBar;
    this.timerLabel = timerLabel;
    this.timerText = timerText;
    this.resendButton = resendButton;
    this.resendUnderline = resendUnderline;
    this.smsButtonGroup = smsButtonGroup;
    this.voiceOtpButton = voiceOtpButton;
    this.divider = divider;
    this.dataView = dataView;
    this.emailUs = emailUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerificationBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.threeImages;
      View threeImagesView = ViewBindings.findChildViewById(rootView, id);
      if (threeImagesView == null) {
        break missingId;
      }
      ThreeImageBinding threeImages = ThreeImageBinding.bind(threeImagesView);

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.textViewOtpIncorrect;
      TextView textViewOtpIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtpIncorrect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timerLabel;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resendUnderline;
      View resendUnderline = ViewBindings.findChildViewById(rootView, id);
      if (resendUnderline == null) {
        break missingId;
      }

      id = R.id.smsButtonGroup;
      Group smsButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (smsButtonGroup == null) {
        break missingId;
      }

      id = R.id.sms_button;
      TextView voiceOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceOtpButton == null) {
        break missingId;
      }

      id = R.id.next_btn;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.email_us;
      TextView emailUs = ViewBindings.findChildViewById(rootView, id);
      if (emailUs == null) {
        break missingId;
      }

      return new FragmentOtpVerificationBinding((ConstraintLayout) rootView, threeImages, phoneNumber, otpView, textViewOtpIncorrect, progressBar, timerLabel, timerText, resendButton, resendUnderline, smsButtonGroup, voiceOtpButton, divider, dataView, emailUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
