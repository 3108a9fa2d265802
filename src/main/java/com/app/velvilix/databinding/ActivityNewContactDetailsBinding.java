package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class ActivityNewContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewContactDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_new_contact_details, null, false));
  }

  @NonNull
  public static ActivityNewContactDetailsBinding bind(@NonNull View rootView) {
    return new ActivityNewContactDetailsBinding((LinearLayout) rootView,
        (FragmentContainerView) rootView.findViewById(R.id.container),
        (Toolbar) rootView.findViewById(R.id.toolbar));
  }
}
