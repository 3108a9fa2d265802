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
import com.app.velvilix.R;
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the add member to group screen: toolbar, search bar, the strip of picked contacts, the contact list with its loading shimmer and the done button.
 */
public final class FragmentNewAddMemberToGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabDone;

  @NonNull
  public final LayoutAddMemberSearchBinding layoutSearch;

  @NonNull
  public final LayoutShimmerContactsBinding layoutShimmer;

  @NonNull
  public final LayoutAddMemberToolbarBinding layoutToolbar;

  @NonNull
  public final AlphaScrollRecyclerView recyclerViewContacts;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  private FragmentNewAddMemberToGroupBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fabDone, @NonNull LayoutAddMemberSearchBinding layoutSearch, @NonNull LayoutShimmerContactsBinding layoutShimmer, @NonNull LayoutAddMemberToolbarBinding layoutToolbar, @NonNull AlphaScrollRecyclerView recyclerViewContacts, @NonNull RecyclerView recyclerViewSelected) {
    this.rootView = rootView;
    this.fabDone = fabDone;
    this.layoutSearch = layoutSearch;
    this.layoutShimmer = layoutShimmer;
    this.layoutToolbar = layoutToolbar;
    this.recyclerViewContacts = recyclerViewContacts;
    this.recyclerViewSelected = recyclerViewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAddMemberToGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAddMemberToGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_add_member_to_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAddMemberToGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabDone;
      FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, id);
      if (fabDone == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      View layoutSearchView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchView == null) {
        break missingId;
      }
      LayoutAddMemberSearchBinding layoutSearch = LayoutAddMemberSearchBinding.bind(layoutSearchView);

      id = R.id.layoutShimmer;
      View layoutShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      LayoutShimmerContactsBinding layoutShimmer = LayoutShimmerContactsBinding.bind(layoutShimmerView);

      id = R.id.layoutToolbar;
      View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      LayoutAddMemberToolbarBinding layoutToolbar = LayoutAddMemberToolbarBinding.bind(layoutToolbarView);

      id = R.id.recyclerViewContacts;
      AlphaScrollRecyclerView recyclerViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContacts == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelected;
      RecyclerView recyclerViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelected == null) {
        break missingId;
      }

      return new FragmentNewAddMemberToGroupBinding((ConstraintLayout) rootView, fabDone, layoutSearch, layoutShimmer, layoutToolbar, recyclerViewContacts, recyclerViewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
