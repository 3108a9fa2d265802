package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the fragment_confirm_bill_payment layout.
 */
public final class FragmentConfirmBillPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled btnPay;

  @NonNull
  public final RecyclerView rvBills;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  private FragmentConfirmBillPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled btnPay, @NonNull RecyclerView rvBills, @NonNull AppCompatTextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.rvBills = rvBills;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmBillPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmBillPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_bill_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmBillPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPay;
      ButtonFilled btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.rvBills;
      RecyclerView rvBills = ViewBindings.findChildViewById(rootView, id);
      if (rvBills == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new FragmentConfirmBillPaymentBinding((ConstraintLayout) rootView, btnPay, rvBills, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
