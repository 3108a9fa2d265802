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
 * Binding of the add participants screen: toolbar, search bar, the strip of picked contacts, the contact list with its loading shimmer, the progress overlay and the next button.
 */
public final class FragmentNewAddParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabNext;

  @NonNull
  public final LayoutProgressFrameBinding progressLayout;

  @NonNull
  public final AlphaScrollRecyclerView recyclerViewContacts;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  @NonNull
  public final LayoutContactSearchBinding searchBar;

  @NonNull
  public final LayoutShimmerContactsBinding shimmerLayout;

  @NonNull
  public final LayoutParticipantsToolbarBinding toolbarLayout;

  private FragmentNewAddParticipantBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fabNext, @NonNull LayoutProgressFrameBinding progressLayout, @NonNull AlphaScrollRecyclerView recyclerViewContacts, @NonNull RecyclerView recyclerViewSelected, @NonNull LayoutContactSearchBinding searchBar, @NonNull LayoutShimmerContactsBinding shimmerLayout, @NonNull LayoutParticipantsToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.fabNext = fabNext;
    this.progressLayout = progressLayout;
    this.recyclerViewContacts = recyclerViewContacts;
    this.recyclerViewSelected = recyclerViewSelected;
    this.searchBar = searchBar;
    this.shimmerLayout = shimmerLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_add_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAddParticipantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabNext;
      FloatingActionButton fabNext = ViewBindings.findChildViewById(rootView, id);
      if (fabNext == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      LayoutProgressFrameBinding progressLayout = LayoutProgressFrameBinding.bind(progressLayoutView);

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

      id = R.id.searchBar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      LayoutContactSearchBinding searchBar = LayoutContactSearchBinding.bind(searchBarView);

      id = R.id.shimmerLayout;
      View shimmerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutView == null) {
        break missingId;
      }
      LayoutShimmerContactsBinding shimmerLayout = LayoutShimmerContactsBinding.bind(shimmerLayoutView);

      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      LayoutParticipantsToolbarBinding toolbarLayout = LayoutParticipantsToolbarBinding.bind(toolbarLayoutView);

      return new FragmentNewAddParticipantBinding((ConstraintLayout) rootView, fabNext, progressLayout, recyclerViewContacts, recyclerViewSelected, searchBar, shimmerLayout, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
