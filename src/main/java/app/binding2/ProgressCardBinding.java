/*
 * Inflates the progress_card layout against a parent and holds its root, a divider, two image
 * views, a progress bar and three text views. inflate looks up eight children in order, divider,
 * layoutBody, cardTitle, imageStart, imageEnd, progressBar, subtitle and caption, and throws a
 * NullPointerException naming the first one missing; otherwise it builds the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view type under the divider id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to the child with id cardTitle.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView imageStart;

  @NonNull
  public final AppCompatImageView imageEnd;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * subtitle and caption come from ids of the same names.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView caption;

  public ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView imageStart,
      @NonNull AppCompatImageView imageEnd, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView caption) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent gives the root its layout params, but with attach false the caller must add
    // getRoot() to a container.
    View rootView = inflater.inflate(R.layout.progress_card, parent, false);
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id is reassigned before every lookup; if progressBar is missing, the first five lookups pass
    // and id is R.id.progressBar at the throw.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutBody;
      LinearLayout layoutBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.imageStart;
      AppCompatImageView imageStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.imageEnd;
      AppCompatImageView imageEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else this cast throws ClassCastException.
      return new ProgressCardBinding((ConstraintLayout) rootView, divider, title, imageStart,
          imageEnd, progressBar, subtitle, caption);
    }
    // The full resource name appended to the message tells which required child is absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
