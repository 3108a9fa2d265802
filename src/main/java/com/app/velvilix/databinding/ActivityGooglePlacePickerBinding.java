package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * The place picker screen's layout (activity_google_place_picker). Its views are used only by the screen's native
 * members, so the binding holds the root alone.
 */
public final class ActivityGooglePlacePickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityGooglePlacePickerBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGooglePlacePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGooglePlacePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_google_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGooglePlacePickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityGooglePlacePickerBinding((ConstraintLayout) rootView);
  }
}
