package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.ToolbarLayoutBinding;
import app.ui.binding.SearchBarBinding;
import com.app.velvilix.R;
import com.app.velvilix.databinding.LayoutCallViaLinkBinding;
import com.app.velvilix.databinding.LayoutCreateChatOptionsBinding;
import com.app.velvilix.databinding.LayoutLoadingBinding;
import com.app.velvilix.databinding.LayoutShimmerContactsBinding;
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView;

/**
 * Binds R.layout.fragment_create_chat_item: a LinearLayout root and its views toolbarLayout, searchBar, createOptions, layoutCallViaLink, shimmer, layoutLoading, recyclerViewContacts.
 */
public final class FragmentCreateChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final LayoutCreateChatOptionsBinding createOptions;

  @NonNull
  public final LayoutCallViaLinkBinding layoutCallViaLink;

  @NonNull
  public final LayoutShimmerContactsBinding shimmer;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final AlphaScrollRecyclerView recyclerViewContacts;

  private FragmentCreateChatItemBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull SearchBarBinding searchBar, @NonNull LayoutCreateChatOptionsBinding createOptions, @NonNull LayoutCallViaLinkBinding layoutCallViaLink, @NonNull LayoutShimmerContactsBinding shimmer, @NonNull LayoutLoadingBinding layoutLoading, @NonNull AlphaScrollRecyclerView recyclerViewContacts) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchBar = searchBar;
    this.createOptions = createOptions;
    this.layoutCallViaLink = layoutCallViaLink;
    this.shimmer = shimmer;
    this.layoutLoading = layoutLoading;
    this.recyclerViewContacts = recyclerViewContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChatItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.createOptions;
      View createOptions = ViewBindings.findChildViewById(rootView, id);
      if (createOptions == null) {
        break missingId;
      }
      LayoutCreateChatOptionsBinding binding_createOptions = LayoutCreateChatOptionsBinding.bind(createOptions);

      id = R.id.layoutCallViaLink;
      View layoutCallViaLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallViaLink == null) {
        break missingId;
      }
      LayoutCallViaLinkBinding binding_layoutCallViaLink = LayoutCallViaLinkBinding.bind(layoutCallViaLink);

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      LayoutShimmerContactsBinding binding_shimmer = LayoutShimmerContactsBinding.bind(shimmer);

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.recyclerViewContacts;
      AlphaScrollRecyclerView recyclerViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContacts == null) {
        break missingId;
      }

      return new FragmentCreateChatItemBinding((LinearLayout) rootView, binding_toolbarLayout, binding_searchBar, binding_createOptions, binding_layoutCallViaLink, binding_shimmer, binding_layoutLoading, recyclerViewContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
