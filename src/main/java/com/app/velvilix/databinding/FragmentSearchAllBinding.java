package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class FragmentSearchAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewFilter;

  @NonNull
  public final RecyclerView recyclerviewSearchAll;

  @NonNull
  public final AppCompatTextView textViewEmptyResult;

  @NonNull
  public final ProgressBar progressChannel;

  private FragmentSearchAllBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerviewFilter, @NonNull RecyclerView recyclerviewSearchAll, @NonNull AppCompatTextView textViewEmptyResult, @NonNull ProgressBar progressChannel) {
    this.rootView = rootView;
    this.recyclerviewFilter = recyclerviewFilter;
    this.recyclerviewSearchAll = recyclerviewSearchAll;
    this.textViewEmptyResult = textViewEmptyResult;
    this.progressChannel = progressChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.recyclerviewFilter;
      RecyclerView recyclerviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFilter == null) {
        break missingId;
      }

      id = R.id.recyclerviewSearchAll;
      RecyclerView recyclerviewSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearchAll == null) {
        break missingId;
      }

      id = R.id.textViewEmptyResult;
      AppCompatTextView textViewEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyResult == null) {
        break missingId;
      }

      id = R.id.progressChannel;
      ProgressBar progressChannel = ViewBindings.findChildViewById(rootView, id);
      if (progressChannel == null) {
        break missingId;
      }

      return new FragmentSearchAllBinding((ConstraintLayout) rootView, recyclerviewFilter, recyclerviewSearchAll, textViewEmptyResult, progressChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
