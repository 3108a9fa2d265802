/*
 * Wraps an already inflated header tree, such as the view MapPanelBinding.bind passes in. It
 * checks six ids under that tree and stores five of them along with the root. The first id found
 * missing is named in a NullPointerException. A root that is not a ConstraintLayout fails the cast
 * after every lookup succeeds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.views.AutoHideTextView;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AutoHideTextView autoHideText;

  /**
   * Filled from the view with id title_text2, not from an id named after the field.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull Toolbar toolbar,
      @NonNull AutoHideTextView autoHideText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.autoHideText = autoHideText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches only below rootView, so the root itself cannot satisfy any of these ids; it needs a
   * tree that is already inflated.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_image;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // avatar_view must be present and must be an AvatarView, but no field keeps it.
      id = R.id.avatar_view;
      if ((AvatarView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Uses top_toolbar, the same id ConversationMainBinding looks up. Each binding searches only
      // its own tree, so the two do not meet.
      id = R.id.top_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.auto_hide_text;
      AutoHideTextView autoHideText = (AutoHideTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoHideText == null) {
        break missingId;
      }

      id = R.id.title_text2;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((ConstraintLayout) rootView, avatarImage, toolbar,
          autoHideText, nameText, statusText);
    }
    // Names the first missing id, since each break leaves id at the value just tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
