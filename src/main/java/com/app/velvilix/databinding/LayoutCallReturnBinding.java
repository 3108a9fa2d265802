package com.app.velvilix.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class LayoutCallReturnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chronometer callChronometer;

  @NonNull
  public final FrameLayout callReturnFrameLayout;

  private LayoutCallReturnBinding(@NonNull FrameLayout rootView, @NonNull Chronometer callChronometer,
      @NonNull FrameLayout callReturnFrameLayout) {
    this.rootView = rootView;
    this.callChronometer = callChronometer;
    this.callReturnFrameLayout = callReturnFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallReturnBinding bind(@NonNull View rootView) {
    int id = R.id.call_chronometer;
    Chronometer callChronometer = ViewBindings.findChildViewById(rootView, id);
    if (callChronometer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout callReturnFrameLayout = (FrameLayout) rootView;
    return new LayoutCallReturnBinding((FrameLayout) rootView, callChronometer, callReturnFrameLayout);
  }
}
