package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProfileHeaderBinding;
import com.app.velvilix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the manage admins screen: the profile header, the strip of chosen admins, the member list and the save button.
 */
public final class FragmentManageAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final RecyclerView sharedList;

  @NonNull
  public final FloatingActionButton fab;

  private FragmentManageAdminBinding(@NonNull ConstraintLayout rootView, @NonNull ProfileHeaderBinding header, @NonNull RecyclerView contactList, @NonNull RecyclerView sharedList, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.header = header;
    this.contactList = contactList;
    this.sharedList = sharedList;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ProfileHeaderBinding header = ProfileHeaderBinding.bind(headerView);

      id = R.id.contact_list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.shared_list;
      RecyclerView sharedList = ViewBindings.findChildViewById(rootView, id);
      if (sharedList == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FragmentManageAdminBinding((ConstraintLayout) rootView, header, contactList, sharedList, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
