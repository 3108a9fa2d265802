package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the bill_option_selection_sheet layout.
 */
public final class BillOptionSelectionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled btnConfirmCountry;

  @NonNull
  public final ButtonFilled btnDismiss;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatEditText txvRemoveCountrySheet;

  @NonNull
  public final AppCompatTextView txvSelectedBillingAccount;

  @NonNull
  public final AppCompatImageView imgLogo;

  private BillOptionSelectionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled btnConfirmCountry, @NonNull ButtonFilled btnDismiss, @NonNull AppCompatTextView txtSubtitle, @NonNull AppCompatEditText txvRemoveCountrySheet, @NonNull AppCompatTextView txvSelectedBillingAccount, @NonNull AppCompatImageView imgLogo) {
    this.rootView = rootView;
    this.btnConfirmCountry = btnConfirmCountry;
    this.btnDismiss = btnDismiss;
    this.txtSubtitle = txtSubtitle;
    this.txvRemoveCountrySheet = txvRemoveCountrySheet;
    this.txvSelectedBillingAccount = txvSelectedBillingAccount;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillOptionSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillOptionSelectionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bill_option_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillOptionSelectionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirmCountry;
      ButtonFilled btnConfirmCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCountry == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      ButtonFilled btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txvRemoveCountrySheet;
      AppCompatEditText txvRemoveCountrySheet = ViewBindings.findChildViewById(rootView, id);
      if (txvRemoveCountrySheet == null) {
        break missingId;
      }

      id = R.id.txvSelectedBillingAccount;
      AppCompatTextView txvSelectedBillingAccount = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectedBillingAccount == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      return new BillOptionSelectionSheetBinding((ConstraintLayout) rootView, btnConfirmCountry, btnDismiss, txtSubtitle, txvRemoveCountrySheet, txvSelectedBillingAccount, imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
