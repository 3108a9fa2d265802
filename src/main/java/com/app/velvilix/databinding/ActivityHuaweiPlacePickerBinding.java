package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * The place picker screen's layout (activity_huawei_place_picker): the root, the loading bar the
 * location and fetched-place handlers hide, and the list of places. Its map is not on this host.
 */
public final class ActivityHuaweiPlacePickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar loadingBar;

  public final RecyclerView itemList;

  private ActivityHuaweiPlacePickerBinding(ConstraintLayout rootView, ProgressBar loadingBar, RecyclerView itemList) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.itemList = itemList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHuaweiPlacePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHuaweiPlacePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_huawei_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHuaweiPlacePickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id = R.id.loadingBar;
    ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
    if (loadingBar != null) {
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList != null) {
        return new ActivityHuaweiPlacePickerBinding((ConstraintLayout) rootView, loadingBar, itemList);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
