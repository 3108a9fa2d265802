/*
 * Inflates the button_action layout with no parent and keeps typed references to its root, an
 * image button, a filled button and three text views. inflate looks up each required child in a
 * fixed order inside a labelled block; the first missing one breaks out, and the code after the
 * block turns its id into a resource name for a NullPointerException. A full pass returns from
 * inside the block, so that throw runs only on a missing child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the child whose id is primaryButton.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Bound to the child whose id is secondaryButton.
   */
  @NonNull
  public final ButtonFilled actionButton;

  /**
   * Bound to the heading child, while subtitleText comes from message and footerText from
   * footerText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  public ButtonActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ButtonFilled actionButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, so
    // whoever adds getRoot() to a container must supply them.
    View rootView = inflater.inflate(R.layout.button_action, null, false);
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id is set before each lookup so that after a break it still names the failing child; if
    // heading is absent, four lookups pass and id is R.id.heading at the throw.
    missingId: {
      id = R.id.primaryButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonFilled actionButton = (ButtonFilled) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView extraTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (extraTitle == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView extraSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (extraSubtitle == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; another root type fails here
      // with a ClassCastException.
      return new ButtonActionBinding((ConstraintLayout) rootView, backButton, actionButton,
          titleText, subtitleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
