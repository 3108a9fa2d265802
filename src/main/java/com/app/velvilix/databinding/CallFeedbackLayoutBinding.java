package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding of R.layout.call_feedback_layout, the call feedback dialog (CallFeedbackDialogManager,
 * RatingChangeListener).
 */
public final class CallFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RadioGroup ratingGroup;

  @NonNull
  public final LinearLayout commentSection;

  @NonNull
  public final RadioGroup libLayoutId;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView btnFeedbackLater;

  @NonNull
  public final FrameLayout btnFeedbackSubmit;

  @NonNull
  public final TextView submitButtonText;

  private CallFeedbackLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHeading,
      @NonNull TextView ratingText, @NonNull RatingBar ratingBar, @NonNull RadioGroup ratingGroup,
      @NonNull LinearLayout commentSection, @NonNull RadioGroup libLayoutId,
      @NonNull TextView commentText, @NonNull TextView btnFeedbackLater,
      @NonNull FrameLayout btnFeedbackSubmit, @NonNull TextView submitButtonText) {
    this.rootView = rootView;
    this.txtHeading = txtHeading;
    this.ratingText = ratingText;
    this.ratingBar = ratingBar;
    this.ratingGroup = ratingGroup;
    this.commentSection = commentSection;
    this.libLayoutId = libLayoutId;
    this.commentText = commentText;
    this.btnFeedbackLater = btnFeedbackLater;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.submitButtonText = submitButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.call_feedback_layout, null, false));
  }

  @NonNull
  public static CallFeedbackLayoutBinding bind(@NonNull View rootView) {
    return new CallFeedbackLayoutBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.txtHeading),
        (TextView) rootView.findViewById(R.id.ratingText),
        (RatingBar) rootView.findViewById(R.id.ratingBar),
        (RadioGroup) rootView.findViewById(R.id.ratingGroup),
        (LinearLayout) rootView.findViewById(R.id.commentSection),
        (RadioGroup) rootView.findViewById(R.id.libLayoutId),
        (TextView) rootView.findViewById(R.id.commentText),
        (TextView) rootView.findViewById(R.id.btnFeedbackLater),
        (FrameLayout) rootView.findViewById(R.id.btnFeedbackSubmit),
        (TextView) rootView.findViewById(R.id.submitButtonText));
  }
}
