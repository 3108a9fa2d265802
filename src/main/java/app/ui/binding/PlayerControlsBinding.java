/*
 * Binds an already inflated player controls layout: its ConstraintLayout root, an avatar, two
 * image buttons, a progress indicator and a title. bind looks the children up in a fixed order,
 * and the first absent one ends the method with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PlayerControlsBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Set by bind to the same view as root.
   */
  public final ConstraintLayout container;

  public final AvatarView avatar;

  public final AppCompatImageButton backButton;

  public final AppCompatImageButton actionButton;

  public final LinearProgressIndicator progress;

  public final AppCompatTextView titleText;

  public PlayerControlsBinding(ConstraintLayout rootView,
      ConstraintLayout container, AvatarView avatar,
      AppCompatImageButton backButton, AppCompatImageButton actionButton,
      LinearProgressIndicator progress, AppCompatTextView titleText) {
    this.root = rootView;
    this.container = container;
    this.avatar = avatar;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.progress = progress;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static PlayerControlsBinding bind(View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException even when
    // children are absent too.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backBtn;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.backBtn);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.labelActionButton;
      AppCompatImageButton actionButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.labelActionButton);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // linearLayout must be present as a LinearLayout, but it is not kept.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout) == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (titleText == null) {
        break missingId;
      }

      // rootView fills both root and container, so when built through bind the two fields refer to
      // one view.
      return new PlayerControlsBinding((ConstraintLayout) rootView, container, avatar, backButton,
          actionButton, progress, titleText);
    }
    // id names the first lookup that came back null, for example <package>:id/backBtn if the back
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
