package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the activity_transaction_detail layout: the transaction's party, amount, status, date and note, and the
 * invoice's download button.
 */
public final class ActivityTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button btnDownloadInvoice;

  private ActivityTransactionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAmount, @NonNull TextView tvStatus, @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull Button btnDownloadInvoice) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAmount = tvAmount;
    this.tvStatus = tvStatus;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.btnDownloadInvoice = btnDownloadInvoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btnDownloadInvoice;
      Button btnDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadInvoice == null) {
        break missingId;
      }

      return new ActivityTransactionDetailBinding((ConstraintLayout) rootView, tvName, tvAmount, tvStatus, tvDate, tvDescription,
          btnDownloadInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
