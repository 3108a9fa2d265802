package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binding of R.layout.fragment_wallet_profile, the wallet's profile menu (ProfileFragment).
 */
public final class FragmentWalletProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProfileItems;

  private FragmentWalletProfileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProfileItems) {
    this.rootView = rootView;
    this.rvProfileItems = rvProfileItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletProfileBinding bind(@NonNull View rootView) {
    int id = R.id.rv_profile_items;
    RecyclerView rvProfileItems = ViewBindings.findChildViewById(rootView, id);
    if (rvProfileItems != null) {
      return new FragmentWalletProfileBinding((LinearLayout) rootView, rvProfileItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
