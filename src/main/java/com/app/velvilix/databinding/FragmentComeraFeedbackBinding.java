package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_comera_feedback: the root and the views the code uses. */
public final class FragmentComeraFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText feedbackInput;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatTextView charCount;

  private FragmentComeraFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText feedbackInput, @NonNull AppCompatButton submitButton, @NonNull AppCompatTextView charCount) {
    this.rootView = rootView;
    this.feedbackInput = feedbackInput;
    this.submitButton = submitButton;
    this.charCount = charCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComeraFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComeraFeedbackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comera_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComeraFeedbackBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.feedbackInput;
    AppCompatEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
    if (feedbackInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.submitButton;
    AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.charCount;
    AppCompatTextView charCount = ViewBindings.findChildViewById(rootView, id);
    if (charCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentComeraFeedbackBinding((ConstraintLayout) rootView, feedbackInput, submitButton, charCount);
  }
}
