package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.call_feedback: a ConstraintLayout root and its views txtHeading, ratingBar,
 * ratingText, ratingGroup (the reasons), commentSection with commentText, submitButtonText,
 * btnFeedbackLater, btnFeedbackSubmit.
 */
public final class CallFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtHeading;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final RadioGroup ratingGroup;

  @NonNull
  public final ConstraintLayout commentSection;

  @NonNull
  public final AppCompatEditText commentText;

  @NonNull
  public final AppCompatTextView submitButtonText;

  @NonNull
  public final AppCompatButton btnFeedbackLater;

  @NonNull
  public final ConstraintLayout btnFeedbackSubmit;

  private CallFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView txtHeading, @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView ratingText, @NonNull RadioGroup ratingGroup, @NonNull ConstraintLayout commentSection, @NonNull AppCompatEditText commentText, @NonNull AppCompatTextView submitButtonText, @NonNull AppCompatButton btnFeedbackLater, @NonNull ConstraintLayout btnFeedbackSubmit) {
    this.rootView = rootView;
    this.txtHeading = txtHeading;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.ratingGroup = ratingGroup;
    this.commentSection = commentSection;
    this.commentText = commentText;
    this.submitButtonText = submitButtonText;
    this.btnFeedbackLater = btnFeedbackLater;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallFeedbackBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txtHeading;
      AppCompatTextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.ratingGroup;
      RadioGroup ratingGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratingGroup == null) {
        break missingId;
      }

      id = R.id.commentSection;
      ConstraintLayout commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }

      id = R.id.commentText;
      AppCompatEditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.submitButtonText;
      AppCompatTextView submitButtonText = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonText == null) {
        break missingId;
      }

      id = R.id.btnFeedbackLater;
      AppCompatButton btnFeedbackLater = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackLater == null) {
        break missingId;
      }

      id = R.id.btnFeedbackSubmit;
      ConstraintLayout btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      return new CallFeedbackBinding((ConstraintLayout) rootView, txtHeading, ratingBar, ratingText, ratingGroup, commentSection, commentText, submitButtonText, btnFeedbackLater, btnFeedbackSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
