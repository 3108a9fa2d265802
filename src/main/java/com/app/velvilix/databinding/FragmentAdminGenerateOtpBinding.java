package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_admin_generate_otp: the root and the views the code uses. */
public final class FragmentAdminGenerateOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextMobile;

  @NonNull
  public final AppCompatTextView textViewOtpCode;

  @NonNull
  public final AppCompatTextView textViewOtpValidMessage;

  @NonNull
  public final AppCompatImageView btnCopyOtp;

  @NonNull
  public final AppCompatButton buttonGenerate;

  private FragmentAdminGenerateOtpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editTextMobile, @NonNull AppCompatTextView textViewOtpCode, @NonNull AppCompatTextView textViewOtpValidMessage, @NonNull AppCompatImageView btnCopyOtp, @NonNull AppCompatButton buttonGenerate) {
    this.rootView = rootView;
    this.editTextMobile = editTextMobile;
    this.textViewOtpCode = textViewOtpCode;
    this.textViewOtpValidMessage = textViewOtpValidMessage;
    this.btnCopyOtp = btnCopyOtp;
    this.buttonGenerate = buttonGenerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminGenerateOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminGenerateOtpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_admin_generate_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminGenerateOtpBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.editTextMobile;
    AppCompatEditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
    if (editTextMobile == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.textViewOtpCode;
    AppCompatTextView textViewOtpCode = ViewBindings.findChildViewById(rootView, id);
    if (textViewOtpCode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.textViewOtpValidMessage;
    AppCompatTextView textViewOtpValidMessage = ViewBindings.findChildViewById(rootView, id);
    if (textViewOtpValidMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.btnCopyOtp;
    AppCompatImageView btnCopyOtp = ViewBindings.findChildViewById(rootView, id);
    if (btnCopyOtp == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.buttonGenerate;
    AppCompatButton buttonGenerate = ViewBindings.findChildViewById(rootView, id);
    if (buttonGenerate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentAdminGenerateOtpBinding((ConstraintLayout) rootView, editTextMobile, textViewOtpCode, textViewOtpValidMessage, btnCopyOtp, buttonGenerate);
  }
}
