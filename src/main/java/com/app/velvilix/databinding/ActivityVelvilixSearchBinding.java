package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class ActivityVelvilixSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  private ActivityVelvilixSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVelvilixSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_velvilix_search, null, false));
  }

  @NonNull
  public static ActivityVelvilixSearchBinding bind(@NonNull View rootView) {
    return new ActivityVelvilixSearchBinding((FrameLayout) rootView,
        (FragmentContainerView) rootView.findViewById(R.id.container));
  }
}
