package com.galtero.sdk.databinding;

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
 * Views of the fragment_remittance_receipt layout.
 */
public final class FragmentRemittanceReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailsRecycler;

  @NonNull
  public final RecyclerView footerRecycler;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final RecyclerView itemsRecycler;

  private FragmentRemittanceReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView detailsRecycler, @NonNull RecyclerView footerRecycler, @NonNull RecyclerView headerRecycler, @NonNull RecyclerView itemsRecycler) {
    this.rootView = rootView;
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

      return new FragmentRemittanceReceiptBinding((ConstraintLayout) rootView, detailsRecycler, footerRecycler, headerRecycler, itemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
