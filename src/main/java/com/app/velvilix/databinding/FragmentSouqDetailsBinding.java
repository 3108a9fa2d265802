package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.databinding.ItemEmptyViewBinding;
import com.app.velvilix.util.views.SearchViewExplore;

/** View binding of layout fragment_souq_details: the root and the views the code uses. */
public final class FragmentSouqDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ItemEmptyViewBinding noDataLayout;

  @NonNull
  public final SearchViewExplore searchView;

  private FragmentSouqDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView titleTextView, @NonNull RecyclerView carouselRecyclerView, @NonNull RecyclerView itemsRecyclerView, @NonNull ProgressBar progressBar, @NonNull ItemEmptyViewBinding noDataLayout, @NonNull SearchViewExplore searchView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleTextView = titleTextView;
    this.carouselRecyclerView = carouselRecyclerView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.progressBar = progressBar;
    this.noDataLayout = noDataLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSouqDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSouqDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_souq_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSouqDetailsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.backButton;
    AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.titleTextView;
    AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.carouselRecyclerView;
    RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (carouselRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.itemsRecyclerView;
    RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (itemsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.noDataLayout;
    View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (noDataLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    ItemEmptyViewBinding noDataLayout = ItemEmptyViewBinding.bind(noDataLayoutView);
    id = R.id.searchView;
    SearchViewExplore searchView = ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentSouqDetailsBinding((ConstraintLayout) rootView, backButton, titleTextView, carouselRecyclerView, itemsRecyclerView, progressBar, noDataLayout, searchView);
  }
}
