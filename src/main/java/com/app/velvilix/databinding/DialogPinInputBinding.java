package com.app.velvilix.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.mukeshsolanki.OtpView;

public final class DialogPinInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dismiss;

  @NonNull
  public final OtpView otpPinView;

  @NonNull
  public final AppCompatTextView tvBlockedTimer;

  @NonNull
  public final AppCompatTextView tvDialogPinContent;

  @NonNull
  public final AppCompatTextView tvDialogPinTitle;

  public DialogPinInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView dismiss,
      @NonNull OtpView otpPinView, @NonNull AppCompatTextView tvBlockedTimer,
      @NonNull AppCompatTextView tvDialogPinContent, @NonNull AppCompatTextView tvDialogPinTitle) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.otpPinView = otpPinView;
    this.tvBlockedTimer = tvBlockedTimer;
    this.tvDialogPinContent = tvDialogPinContent;
    this.tvDialogPinTitle = tvDialogPinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
