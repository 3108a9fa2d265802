/*
 * Wraps a ConstraintLayout root and its custom OTP entry view; with no inflate or bind method,
 * callers build it from views they already hold.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView;

import androidx.viewbinding.ViewBinding;

public final class OtpLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The OTP view is the one child reference kept, alongside the root.
   */
  @NonNull
  public final CustomOtpView otpView;

  public OtpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CustomOtpView otpView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.otpView = otpView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
