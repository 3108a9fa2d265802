package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the activity_transaction_list layout: the back arrow, the filter icon, the applied filters' chips, the
 * transactions' list (its rows those of the wallet home's recent transactions) and the text shown when there are none.
 */
public final class ActivityTransactionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView emptyTransactionsText;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final RecyclerView rvFilters;

  private ActivityTransactionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBack, @NonNull RecyclerView rvTransactions, @NonNull TextView emptyTransactionsText, @NonNull ImageView imageViewFilter,
      @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.rvTransactions = rvTransactions;
    this.emptyTransactionsText = emptyTransactionsText;
    this.imageViewFilter = imageViewFilter;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionListBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.emptyTransactionsText;
      TextView emptyTransactionsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactionsText == null) {
        break missingId;
      }

      id = R.id.imageViewFilter;
      ImageView imageViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      return new ActivityTransactionListBinding((ConstraintLayout) rootView, imageViewBack, rvTransactions, emptyTransactionsText,
          imageViewFilter, rvFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
