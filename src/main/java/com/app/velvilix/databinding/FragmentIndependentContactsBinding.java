package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ShimmerPairBinding;
import app.ui.binding.ToolbarTitleBinding;
import com.app.velvilix.R;
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView;

public final class FragmentIndependentContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarTitleBinding toolbarBinding;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final AlphaScrollRecyclerView recyclerView;

  @NonNull
  public final ShimmerPairBinding shimmer;

  private FragmentIndependentContactsBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarTitleBinding toolbarBinding, @NonNull SearchBarBinding searchBar, @NonNull AlphaScrollRecyclerView recyclerView, @NonNull ShimmerPairBinding shimmer) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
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
  public static FragmentIndependentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndependentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_independent_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndependentContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbarBinding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbarBinding = ToolbarTitleBinding.bind(toolbarBinding);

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

      return new FragmentIndependentContactsBinding((ConstraintLayout) rootView, binding_toolbarBinding, binding_searchBar, recyclerView, binding_shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
