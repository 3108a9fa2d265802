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
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ShimmerPairBinding;
import com.app.velvilix.R;
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds R.layout.fragment_send_contacts: a ConstraintLayout root and its views header, searchBar, selectedContactsRecycler, shimmer, alphaScrollRecycler, fab.
 */
public final class FragmentSendContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final RecyclerView selectedContactsRecycler;

  @NonNull
  public final ShimmerPairBinding shimmer;

  @NonNull
  public final AlphaScrollRecyclerView alphaScrollRecycler;

  @NonNull
  public final FloatingActionButton fab;

  private FragmentSendContactsBinding(@NonNull ConstraintLayout rootView, @NonNull ProfileHeaderBinding header, @NonNull SearchBarBinding searchBar, @NonNull RecyclerView selectedContactsRecycler, @NonNull ShimmerPairBinding shimmer, @NonNull AlphaScrollRecyclerView alphaScrollRecycler, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.header = header;
    this.searchBar = searchBar;
    this.selectedContactsRecycler = selectedContactsRecycler;
    this.shimmer = shimmer;
    this.alphaScrollRecycler = alphaScrollRecycler;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendContactsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ProfileHeaderBinding header = ProfileHeaderBinding.bind(headerView);

      id = R.id.searchBar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

      id = R.id.selectedContactsRecycler;
      RecyclerView selectedContactsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactsRecycler == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      ShimmerPairBinding shimmer = ShimmerPairBinding.bind(shimmerView);

      id = R.id.alphaScrollRecycler;
      AlphaScrollRecyclerView alphaScrollRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alphaScrollRecycler == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FragmentSendContactsBinding((ConstraintLayout) rootView, header, searchBar, selectedContactsRecycler, shimmer, alphaScrollRecycler, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
