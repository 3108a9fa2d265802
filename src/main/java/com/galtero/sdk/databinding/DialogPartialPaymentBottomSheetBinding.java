package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the dialog_partial_payment_bottom_sheet layout.
 */
public final class DialogPartialPaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView closeIcon;
  @NonNull
  public final AppCompatEditText amountInput;
  @NonNull
  public final AppCompatButton confirmButton;

  private DialogPartialPaymentBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatEditText amountInput, @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.amountInput = amountInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartialPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartialPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_partial_payment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartialPaymentBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.amountInput;
      AppCompatEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      return new DialogPartialPaymentBottomSheetBinding((ConstraintLayout) rootView, closeIcon, amountInput, confirmButton);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
