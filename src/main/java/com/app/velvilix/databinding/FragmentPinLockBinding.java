package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_pin_lock: the root and the views the code uses. */
public final class FragmentPinLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupOldPin;

  @NonNull
  public final AppCompatTextView tvSavePin;

  @NonNull
  public final AppCompatEditText etPin;

  @NonNull
  public final AppCompatEditText etReTypePin;

  @NonNull
  public final AppCompatEditText etOldPin;

  private FragmentPinLockBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupOldPin, @NonNull AppCompatTextView tvSavePin, @NonNull AppCompatEditText etPin, @NonNull AppCompatEditText etReTypePin, @NonNull AppCompatEditText etOldPin) {
    this.rootView = rootView;
    this.groupOldPin = groupOldPin;
    this.tvSavePin = tvSavePin;
    this.etPin = etPin;
    this.etReTypePin = etReTypePin;
    this.etOldPin = etOldPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinLockBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.groupOldPin;
    Group groupOldPin = ViewBindings.findChildViewById(rootView, id);
    if (groupOldPin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvSavePin;
    AppCompatTextView tvSavePin = ViewBindings.findChildViewById(rootView, id);
    if (tvSavePin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.etPin;
    AppCompatEditText etPin = ViewBindings.findChildViewById(rootView, id);
    if (etPin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.etReTypePin;
    AppCompatEditText etReTypePin = ViewBindings.findChildViewById(rootView, id);
    if (etReTypePin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.etOldPin;
    AppCompatEditText etOldPin = ViewBindings.findChildViewById(rootView, id);
    if (etOldPin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentPinLockBinding((ConstraintLayout) rootView, groupOldPin, tvSavePin, etPin, etReTypePin, etOldPin);
  }
}
