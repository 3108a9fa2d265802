package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class ActivityVelvilixSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  /** The query field: what is typed here is searched. */
  @NonNull
  public final AppCompatEditText searchField;

  private ActivityVelvilixSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull AppCompatEditText searchField) {
    this.rootView = rootView;
    this.container = container;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVelvilixSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_velvilix_search, null, false));
  }

  @NonNull
  public static ActivityVelvilixSearchBinding bind(@NonNull View rootView) {
    return new ActivityVelvilixSearchBinding((LinearLayout) rootView,
        (FragmentContainerView) rootView.findViewById(R.id.container),
        (AppCompatEditText) rootView.findViewById(R.id.searchField));
  }
}
