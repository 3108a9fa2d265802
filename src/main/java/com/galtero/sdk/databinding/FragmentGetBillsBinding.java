package com.galtero.sdk.databinding;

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
 * Views of the fragment_get_bills layout.
 */
public final class FragmentGetBillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled btnProceed;

  @NonNull
  public final RecyclerView rvBills;

  @NonNull
  public final AppCompatTextView tvNoBill;

  private FragmentGetBillsBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled btnProceed, @NonNull RecyclerView rvBills, @NonNull AppCompatTextView tvNoBill) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.rvBills = rvBills;
    this.tvNoBill = tvNoBill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetBillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetBillsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnProceed;
      ButtonFilled btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.rvBills;
      RecyclerView rvBills = ViewBindings.findChildViewById(rootView, id);
      if (rvBills == null) {
        break missingId;
      }

      id = R.id.tvNoBill;
      AppCompatTextView tvNoBill = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBill == null) {
        break missingId;
      }

      return new FragmentGetBillsBinding((ConstraintLayout) rootView, btnProceed, rvBills, tvNoBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
