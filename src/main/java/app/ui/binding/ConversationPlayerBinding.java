/*
 * Inflates the conversation player layout under a parent without attaching it, checks that
 * thirteen required views exist, and keeps only the root, the controls, the shadow layout and the
 * view under the id view. The player info and time includes are handed to AvatarInfoBinding.bind
 * and ItemCardBinding.bind, and their results are dropped, so those calls only add checks. The
 * checks run in a fixed order and the first failure stops the method, so a layout with several
 * absent views reports only the earliest of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar;
import com.app.velvilix.util.DynamicSizeTextView;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class ConversationPlayerBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Built from the single controls view, which is passed as both arguments of
   * ImageButtonPairBinding.
   */
  public final ImageButtonPairBinding controls;

  public final ShadowLayout shadow;

  /**
   * The view found under the id view.
   */
  public final View content;

  public ConversationPlayerBinding(ConstraintLayout rootView,
      ImageButtonPairBinding controls, ShadowLayout shadow,
      View content) {
    this.root = rootView;
    this.controls = controls;
    this.shadow = shadow;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * parent only supplies layout params, and the view is never attached to it here. The first
   * absent view, in the order checked below, ends in a NullPointerException naming its id.
   */
  public static ConversationPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.conversation_player, parent, false);
    int id;
    missingId: {
      id = R.id.chipView;
      if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.chipView) == null) {
        break missingId;
      }

      id = R.id.container;
      if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.container) == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(root, R.id.controls);
      if (controls == null) {
        break missingId;
      }
      // The controls view must be an ImageButton, or this cast throws ClassCastException.
      ImageButton controlsButton = (ImageButton) controls;
      ImageButtonPairBinding binding_controls =
          new ImageButtonPairBinding(controlsButton, controlsButton);

      id = R.id.imageView;
      if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imageView) == null) {
        break missingId;
      }

      id = R.id.labelActionButton;
      if ((AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.labelActionButton) == null) {
        break missingId;
      }

      id = R.id.playerImage;
      if ((AvatarView) ViewBindings.findChildViewById(root, R.id.playerImage) == null) {
        break missingId;
      }

      id = R.id.playerInfoLayout;
      View playerInfoLayout = ViewBindings.findChildViewById(root, R.id.playerInfoLayout);
      if (playerInfoLayout == null) {
        break missingId;
      }
      // The result is dropped, but the player info include must still pass every check of
      // AvatarInfoBinding.bind. A gap inside it throws with that inner view's id, not with
      // playerInfoLayout.
      AvatarInfoBinding.bind(playerInfoLayout);

      id = R.id.progress;
      if ((PlayerVisualizerSeekbar) ViewBindings.findChildViewById(root, R.id.progress) == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = (ShadowLayout) ViewBindings.findChildViewById(root, R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.time;
      View time = ViewBindings.findChildViewById(root, R.id.time);
      if (time == null) {
        break missingId;
      }
      // The result is dropped, so this call matters only for whatever checks ItemCardBinding.bind
      // makes on the time include.
      ItemCardBinding.bind(time);

      id = R.id.titleText;
      if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.titleText) == null) {
        break missingId;
      }

      id = R.id.txtTime2;
      if ((DynamicSizeTextView) ViewBindings.findChildViewById(root, R.id.txtTime2) == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(root, R.id.view);
      if (view == null) {
        break missingId;
      }

      return new ConversationPlayerBinding((ConstraintLayout) root, binding_controls, shadow, view);
    }
    // Reached only through a break, with id naming the first lookup that came back null, for
    // example <package>:id/progress.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
