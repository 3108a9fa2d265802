package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ShimmerPairBinding;
import com.app.velvilix.R;
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView;

/**
 * Binds R.layout.fragment_contacts: a ConstraintLayout root and its views toolbar, searchBar,
 * recyclerView, shimmer.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final AlphaScrollRecyclerView recyclerView;

  @NonNull
  public final ShimmerPairBinding shimmer;

  private FragmentContactsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull SearchBarBinding searchBar, @NonNull AlphaScrollRecyclerView recyclerView, @NonNull ShimmerPairBinding shimmer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.recyclerView;
      AlphaScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerPairBinding binding_shimmer = ShimmerPairBinding.bind(shimmer);

      return new FragmentContactsBinding((ConstraintLayout) rootView, toolbar, binding_searchBar, recyclerView, binding_shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
