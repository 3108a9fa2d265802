package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binding of the PIN lock screen: the six PIN dots, the ten digit keys, backspace, fingerprint and
 * forgot-PIN controls.
 */
public final class FragmentMainPinLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dotPin1;

  @NonNull
  public final Button dotPin2;

  @NonNull
  public final Button dotPin3;

  @NonNull
  public final Button dotPin4;

  @NonNull
  public final Button dotPin5;

  @NonNull
  public final Button dotPin6;

  @NonNull
  public final Button pinLockTv0;

  @NonNull
  public final Button pinLockTv1;

  @NonNull
  public final Button pinLockTv2;

  @NonNull
  public final Button pinLockTv3;

  @NonNull
  public final Button pinLockTv4;

  @NonNull
  public final Button pinLockTv5;

  @NonNull
  public final Button pinLockTv6;

  @NonNull
  public final Button pinLockTv7;

  @NonNull
  public final Button pinLockTv8;

  @NonNull
  public final Button pinLockTv9;

  @NonNull
  public final ImageView ivFingerPrint;

  @NonNull
  public final ImageView ivBackSpacePinLock;

  @NonNull
  public final ImageView ivFingerPrintForget;

  @NonNull
  public final TextView tvForgotPin;

  private FragmentMainPinLockBinding(@NonNull LinearLayout rootView, @NonNull Button dotPin1, @NonNull Button dotPin2, @NonNull Button dotPin3, @NonNull Button dotPin4, @NonNull Button dotPin5, @NonNull Button dotPin6, @NonNull Button pinLockTv0, @NonNull Button pinLockTv1, @NonNull Button pinLockTv2, @NonNull Button pinLockTv3, @NonNull Button pinLockTv4, @NonNull Button pinLockTv5, @NonNull Button pinLockTv6, @NonNull Button pinLockTv7, @NonNull Button pinLockTv8, @NonNull Button pinLockTv9, @NonNull ImageView ivFingerPrint, @NonNull ImageView ivBackSpacePinLock, @NonNull ImageView ivFingerPrintForget, @NonNull TextView tvForgotPin) {
    this.rootView = rootView;
    this.dotPin1 = dotPin1;
    this.dotPin2 = dotPin2;
    this.dotPin3 = dotPin3;
    this.dotPin4 = dotPin4;
    this.dotPin5 = dotPin5;
    this.dotPin6 = dotPin6;
    this.pinLockTv0 = pinLockTv0;
    this.pinLockTv1 = pinLockTv1;
    this.pinLockTv2 = pinLockTv2;
    this.pinLockTv3 = pinLockTv3;
    this.pinLockTv4 = pinLockTv4;
    this.pinLockTv5 = pinLockTv5;
    this.pinLockTv6 = pinLockTv6;
    this.pinLockTv7 = pinLockTv7;
    this.pinLockTv8 = pinLockTv8;
    this.pinLockTv9 = pinLockTv9;
    this.ivFingerPrint = ivFingerPrint;
    this.ivBackSpacePinLock = ivBackSpacePinLock;
    this.ivFingerPrintForget = ivFingerPrintForget;
    this.tvForgotPin = tvForgotPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_pin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPinLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_pin_1;
      Button dotPin1 = ViewBindings.findChildViewById(rootView, id);
      if (dotPin1 == null) {
        break missingId;
      }

      id = R.id.dot_pin_2;
      Button dotPin2 = ViewBindings.findChildViewById(rootView, id);
      if (dotPin2 == null) {
        break missingId;
      }

      id = R.id.dot_pin_3;
      Button dotPin3 = ViewBindings.findChildViewById(rootView, id);
      if (dotPin3 == null) {
        break missingId;
      }

      id = R.id.dot_pin_4;
      Button dotPin4 = ViewBindings.findChildViewById(rootView, id);
      if (dotPin4 == null) {
        break missingId;
      }

      id = R.id.dot_pin_5;
      Button dotPin5 = ViewBindings.findChildViewById(rootView, id);
      if (dotPin5 == null) {
        break missingId;
      }

      id = R.id.dot_pin_6;
      Button dotPin6 = ViewBindings.findChildViewById(rootView, id);
      if (dotPin6 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_0;
      Button pinLockTv0 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv0 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_1;
      Button pinLockTv1 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv1 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_2;
      Button pinLockTv2 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv2 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_3;
      Button pinLockTv3 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv3 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_4;
      Button pinLockTv4 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv4 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_5;
      Button pinLockTv5 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv5 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_6;
      Button pinLockTv6 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv6 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_7;
      Button pinLockTv7 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv7 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_8;
      Button pinLockTv8 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv8 == null) {
        break missingId;
      }

      id = R.id.pin_lock_tv_9;
      Button pinLockTv9 = ViewBindings.findChildViewById(rootView, id);
      if (pinLockTv9 == null) {
        break missingId;
      }

      id = R.id.iv_finger_print;
      ImageView ivFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerPrint == null) {
        break missingId;
      }

      id = R.id.iv_back_space_pin_lock;
      ImageView ivBackSpacePinLock = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSpacePinLock == null) {
        break missingId;
      }

      id = R.id.iv_finger_print_forget;
      ImageView ivFingerPrintForget = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerPrintForget == null) {
        break missingId;
      }

      id = R.id.tvForgotPin;
      TextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }

      return new FragmentMainPinLockBinding((LinearLayout) rootView, dotPin1, dotPin2, dotPin3, dotPin4, dotPin5, dotPin6, pinLockTv0, pinLockTv1, pinLockTv2, pinLockTv3, pinLockTv4, pinLockTv5, pinLockTv6, pinLockTv7, pinLockTv8, pinLockTv9, ivFingerPrint, ivBackSpacePinLock, ivFingerPrintForget, tvForgotPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
