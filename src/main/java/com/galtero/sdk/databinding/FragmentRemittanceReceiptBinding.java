package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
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
 * Views of the fragment_remittance_receipt layout.
 */
public final class FragmentRemittanceReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final Button syroLioButton;

  @NonNull
  public final RecyclerView detailsRecycler;

  @NonNull
  public final RecyclerView footerRecycler;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final RecyclerView itemsRecycler;

  private FragmentRemittanceReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull Button downloadButton, @NonNull Button editButton, @NonNull Button resendButton, @NonNull Button syroLioButton, @NonNull RecyclerView detailsRecycler, @NonNull RecyclerView footerRecycler, @NonNull RecyclerView headerRecycler, @NonNull RecyclerView itemsRecycler) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.editButton = editButton;
    this.resendButton = resendButton;
    this.syroLioButton = syroLioButton;
    this.detailsRecycler = detailsRecycler;
    this.footerRecycler = footerRecycler;
    this.headerRecycler = headerRecycler;
    this.itemsRecycler = itemsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemittanceReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemittanceReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remittance_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemittanceReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.resendButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.syroLioButton;
      Button syroLioButton = ViewBindings.findChildViewById(rootView, id);
      if (syroLioButton == null) {
        break missingId;
      }

      id = R.id.detailsRecycler;
      RecyclerView detailsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecycler == null) {
        break missingId;
      }

      id = R.id.footerRecycler;
      RecyclerView footerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (footerRecycler == null) {
        break missingId;
      }

      id = R.id.headerRecycler;
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      return new FragmentRemittanceReceiptBinding((ConstraintLayout) rootView, downloadButton, editButton, resendButton, syroLioButton, detailsRecycler, footerRecycler, headerRecycler, itemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
