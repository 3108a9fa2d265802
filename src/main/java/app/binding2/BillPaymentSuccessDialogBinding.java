package app.binding2;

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
 * Views of the bill_payment_success_dialog layout.
 */
public final class BillPaymentSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView billDetailsRecyclerView;

  @NonNull
  public final ButtonFilled btnDismiss;

  @NonNull
  public final ButtonFilled btnDone;

  @NonNull
  public final AppCompatTextView txtTitle;

  private BillPaymentSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView billDetailsRecyclerView, @NonNull ButtonFilled btnDismiss, @NonNull ButtonFilled btnDone, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.billDetailsRecyclerView = billDetailsRecyclerView;
    this.btnDismiss = btnDismiss;
    this.btnDone = btnDone;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillPaymentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillPaymentSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bill_payment_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillPaymentSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billDetailsRecyclerView;
      RecyclerView billDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (billDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      ButtonFilled btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ButtonFilled btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BillPaymentSuccessDialogBinding((ConstraintLayout) rootView, billDetailsRecyclerView, btnDismiss, btnDone, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
