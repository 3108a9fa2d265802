package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the add_bill_payment_success_dialog layout.
 */
public final class AddBillPaymentSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled btnClose;

  @NonNull
  public final ButtonFilled btnPayNow;

  @NonNull
  public final AppCompatTextView txtMessage;

  @NonNull
  public final AppCompatTextView txvSelectedBillingAccount;

  @NonNull
  public final AppCompatTextView txvBillingDueAmount;

  @NonNull
  public final AppCompatTextView txtInfoMessage;

  private AddBillPaymentSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled btnClose, @NonNull ButtonFilled btnPayNow, @NonNull AppCompatTextView txtMessage, @NonNull AppCompatTextView txvSelectedBillingAccount, @NonNull AppCompatTextView txvBillingDueAmount, @NonNull AppCompatTextView txtInfoMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPayNow = btnPayNow;
    this.txtMessage = txtMessage;
    this.txvSelectedBillingAccount = txvSelectedBillingAccount;
    this.txvBillingDueAmount = txvBillingDueAmount;
    this.txtInfoMessage = txtInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBillPaymentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBillPaymentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_bill_payment_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBillPaymentSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ButtonFilled btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      ButtonFilled btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txvSelectedBillingAccount;
      AppCompatTextView txvSelectedBillingAccount = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectedBillingAccount == null) {
        break missingId;
      }

      id = R.id.txvBillingDueAmount;
      AppCompatTextView txvBillingDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (txvBillingDueAmount == null) {
        break missingId;
      }

      id = R.id.txtInfoMessage;
      AppCompatTextView txtInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoMessage == null) {
        break missingId;
      }

      return new AddBillPaymentSuccessDialogBinding((ConstraintLayout) rootView, btnClose, btnPayNow, txtMessage, txvSelectedBillingAccount, txvBillingDueAmount, txtInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
