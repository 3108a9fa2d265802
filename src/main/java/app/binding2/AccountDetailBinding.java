package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the account_detail layout.
 */
public final class AccountDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAccountNumber;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final RecyclerView rvAdditionalFields;

  @NonNull
  public final AppCompatTextView tvBillNameTitle;

  @NonNull
  public final AppCompatEditText etBillName;

  @NonNull
  public final ConstraintLayout clAutoBillPayment;

  @NonNull
  public final AppCompatTextView tvAutoBillPaymentStatus;

  @NonNull
  public final AppCompatCheckBox tvEnableAutoPayment;

  @NonNull
  public final ConstraintLayout clAutoBillPaymentDate;

  @NonNull
  public final AppCompatTextView tvProceed;

  @NonNull
  public final AppCompatTextView tvSelectedAccount;

  @NonNull
  public final AppCompatTextView tvBillerDescription;

  @NonNull
  public final AppCompatImageView ivBillerLogo;

  private AccountDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etAccountNumber, @NonNull AppCompatEditText etInput, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvHint, @NonNull RecyclerView rvAdditionalFields, @NonNull AppCompatTextView tvBillNameTitle, @NonNull AppCompatEditText etBillName, @NonNull ConstraintLayout clAutoBillPayment, @NonNull AppCompatTextView tvAutoBillPaymentStatus, @NonNull AppCompatCheckBox tvEnableAutoPayment, @NonNull ConstraintLayout clAutoBillPaymentDate, @NonNull AppCompatTextView tvProceed, @NonNull AppCompatTextView tvSelectedAccount, @NonNull AppCompatTextView tvBillerDescription, @NonNull AppCompatImageView ivBillerLogo) {
    this.rootView = rootView;
    this.etAccountNumber = etAccountNumber;
    this.etInput = etInput;
    this.tvDate = tvDate;
    this.tvHint = tvHint;
    this.rvAdditionalFields = rvAdditionalFields;
    this.tvBillNameTitle = tvBillNameTitle;
    this.etBillName = etBillName;
    this.clAutoBillPayment = clAutoBillPayment;
    this.tvAutoBillPaymentStatus = tvAutoBillPaymentStatus;
    this.tvEnableAutoPayment = tvEnableAutoPayment;
    this.clAutoBillPaymentDate = clAutoBillPaymentDate;
    this.tvProceed = tvProceed;
    this.tvSelectedAccount = tvSelectedAccount;
    this.tvBillerDescription = tvBillerDescription;
    this.ivBillerLogo = ivBillerLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etAccountNumber;
      AppCompatEditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.rvAdditionalFields;
      RecyclerView rvAdditionalFields = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditionalFields == null) {
        break missingId;
      }

      id = R.id.tvBillNameTitle;
      AppCompatTextView tvBillNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillNameTitle == null) {
        break missingId;
      }

      id = R.id.etBillName;
      AppCompatEditText etBillName = ViewBindings.findChildViewById(rootView, id);
      if (etBillName == null) {
        break missingId;
      }

      id = R.id.clAutoBillPayment;
      ConstraintLayout clAutoBillPayment = ViewBindings.findChildViewById(rootView, id);
      if (clAutoBillPayment == null) {
        break missingId;
      }

      id = R.id.tvAutoBillPaymentStatus;
      AppCompatTextView tvAutoBillPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBillPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvEnableAutoPayment;
      AppCompatCheckBox tvEnableAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAutoPayment == null) {
        break missingId;
      }

      id = R.id.clAutoBillPaymentDate;
      ConstraintLayout clAutoBillPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (clAutoBillPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvProceed;
      AppCompatTextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tvSelectedAccount;
      AppCompatTextView tvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAccount == null) {
        break missingId;
      }

      id = R.id.tvBillerDescription;
      AppCompatTextView tvBillerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerDescription == null) {
        break missingId;
      }

      id = R.id.ivBillerLogo;
      AppCompatImageView ivBillerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBillerLogo == null) {
        break missingId;
      }

      return new AccountDetailBinding((ConstraintLayout) rootView, etAccountNumber, etInput, tvDate, tvHint, rvAdditionalFields, tvBillNameTitle, etBillName, clAutoBillPayment, tvAutoBillPaymentStatus, tvEnableAutoPayment, clAutoBillPaymentDate, tvProceed, tvSelectedAccount, tvBillerDescription, ivBillerLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
