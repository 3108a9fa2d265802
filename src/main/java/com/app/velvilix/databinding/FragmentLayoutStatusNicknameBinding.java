package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_layout_status_nickname: the root and the views the code uses. */
public final class FragmentLayoutStatusNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLayoutStatusNicknameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainContainer, @NonNull AppCompatTextView titleText, @NonNull AppCompatEditText inputField, @NonNull AppCompatImageButton clearButton, @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.titleText = titleText;
    this.inputField = inputField;
    this.clearButton = clearButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutStatusNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutStatusNicknameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_status_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutStatusNicknameBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.mainContainer;
    ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
    if (mainContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.titleText;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.inputField;
    AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.clearButton;
    AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
    if (clearButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.primaryButton;
    AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.secondaryButton;
    AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentLayoutStatusNicknameBinding((ConstraintLayout) rootView, mainContainer, titleText, inputField, clearButton, primaryButton, secondaryButton, progressBar);
  }
}
