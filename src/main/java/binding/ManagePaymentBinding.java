package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the manage_payment layout.
 */
public final class ManagePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBankAccountList;

  @NonNull
  public final View btnAddAccount;

  @NonNull
  public final RecyclerView rvSavedCards;

  private ManagePaymentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvBankAccountList, @NonNull View btnAddAccount,
      @NonNull RecyclerView rvSavedCards) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.rvBankAccountList = rvBankAccountList;
    this.rvSavedCards = rvSavedCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePaymentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView rvBankAccountList = ViewBindings.findChildViewById(rootView, R.id.rvBankAccountList);
    if (rvBankAccountList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvBankAccountList)));
    }
    View btnAddAccount = ViewBindings.findChildViewById(rootView, R.id.btnAddAccount);
    if (btnAddAccount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnAddAccount)));
    }
    RecyclerView rvSavedCards = ViewBindings.findChildViewById(rootView, R.id.rvSavedCards);
    if (rvSavedCards == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvSavedCards)));
    }
    return new ManagePaymentBinding((ConstraintLayout) rootView, rvBankAccountList, btnAddAccount, rvSavedCards);
  }
}
