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

/**
 * Views of the fragment_blrs_dashboard layout.
 */
public final class FragmentBlrsDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dueBillsBackground;

  @NonNull
  public final RecyclerView rvBillAccounts;

  @NonNull
  public final RecyclerView rvDueBills;

  @NonNull
  public final RecyclerView rvRecentTransactions;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final AppCompatTextView tvAddNewBill;

  @NonNull
  public final AppCompatTextView tvDueBillsAction;

  @NonNull
  public final AppCompatTextView tvDueBillsHeader;

  @NonNull
  public final AppCompatTextView tvManageBills;

  @NonNull
  public final AppCompatTextView tvNoDueBills;

  @NonNull
  public final AppCompatTextView tvNoTransactions;

  @NonNull
  public final AppCompatTextView tvTotalDue;

  @NonNull
  public final AppCompatTextView tvViewAllTransactions;

  private FragmentBlrsDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull View dueBillsBackground, @NonNull RecyclerView rvBillAccounts, @NonNull RecyclerView rvDueBills, @NonNull RecyclerView rvRecentTransactions, @NonNull RecyclerView rvTransactions, @NonNull AppCompatTextView tvAddNewBill, @NonNull AppCompatTextView tvDueBillsAction, @NonNull AppCompatTextView tvDueBillsHeader, @NonNull AppCompatTextView tvManageBills, @NonNull AppCompatTextView tvNoDueBills, @NonNull AppCompatTextView tvNoTransactions, @NonNull AppCompatTextView tvTotalDue, @NonNull AppCompatTextView tvViewAllTransactions) {
    this.rootView = rootView;
    this.dueBillsBackground = dueBillsBackground;
    this.rvBillAccounts = rvBillAccounts;
    this.rvDueBills = rvDueBills;
    this.rvRecentTransactions = rvRecentTransactions;
    this.rvTransactions = rvTransactions;
    this.tvAddNewBill = tvAddNewBill;
    this.tvDueBillsAction = tvDueBillsAction;
    this.tvDueBillsHeader = tvDueBillsHeader;
    this.tvManageBills = tvManageBills;
    this.tvNoDueBills = tvNoDueBills;
    this.tvNoTransactions = tvNoTransactions;
    this.tvTotalDue = tvTotalDue;
    this.tvViewAllTransactions = tvViewAllTransactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlrsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlrsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blrs_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlrsDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dueBillsBackground;
      View dueBillsBackground = ViewBindings.findChildViewById(rootView, id);
      if (dueBillsBackground == null) {
        break missingId;
      }

      id = R.id.rvBillAccounts;
      RecyclerView rvBillAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvBillAccounts == null) {
        break missingId;
      }

      id = R.id.rvDueBills;
      RecyclerView rvDueBills = ViewBindings.findChildViewById(rootView, id);
      if (rvDueBills == null) {
        break missingId;
      }

      id = R.id.rvRecentTransactions;
      RecyclerView rvRecentTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentTransactions == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tvAddNewBill;
      AppCompatTextView tvAddNewBill = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewBill == null) {
        break missingId;
      }

      id = R.id.tvDueBillsAction;
      AppCompatTextView tvDueBillsAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDueBillsAction == null) {
        break missingId;
      }

      id = R.id.tvDueBillsHeader;
      AppCompatTextView tvDueBillsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDueBillsHeader == null) {
        break missingId;
      }

      id = R.id.tvManageBills;
      AppCompatTextView tvManageBills = ViewBindings.findChildViewById(rootView, id);
      if (tvManageBills == null) {
        break missingId;
      }

      id = R.id.tvNoDueBills;
      AppCompatTextView tvNoDueBills = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDueBills == null) {
        break missingId;
      }

      id = R.id.tvNoTransactions;
      AppCompatTextView tvNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      id = R.id.tvTotalDue;
      AppCompatTextView tvTotalDue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDue == null) {
        break missingId;
      }

      id = R.id.tvViewAllTransactions;
      AppCompatTextView tvViewAllTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllTransactions == null) {
        break missingId;
      }

      return new FragmentBlrsDashboardBinding((ConstraintLayout) rootView, dueBillsBackground, rvBillAccounts, rvDueBills, rvRecentTransactions, rvTransactions, tvAddNewBill, tvDueBillsAction, tvDueBillsHeader, tvManageBills, tvNoDueBills, tvNoTransactions, tvTotalDue, tvViewAllTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
