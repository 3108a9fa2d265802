package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.databinding.ItemEmptyViewBinding;

/** View binding of layout fragment_explore: the root and the views the code uses. */
public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View footer;

  @NonNull
  public final ViewStub shimmerStub;

  @NonNull
  public final ItemEmptyViewBinding emptyState;

  private FragmentExploreBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView description, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull View footer, @NonNull ViewStub shimmerStub, @NonNull ItemEmptyViewBinding emptyState) {
    this.rootView = rootView;
    this.description = description;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.footer = footer;
    this.shimmerStub = shimmerStub;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.description;
    AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.swipeRefresh;
    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefresh == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.footer;
    View footer = ViewBindings.findChildViewById(rootView, id);
    if (footer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.shimmerStub;
    ViewStub shimmerStub = ViewBindings.findChildViewById(rootView, id);
    if (shimmerStub == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.emptyState;
    View emptyStateView = ViewBindings.findChildViewById(rootView, id);
    if (emptyStateView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    ItemEmptyViewBinding emptyState = ItemEmptyViewBinding.bind(emptyStateView);
    return new FragmentExploreBinding((ConstraintLayout) rootView, description, swipeRefresh, recycler, footer, shimmerStub, emptyState);
  }
}
