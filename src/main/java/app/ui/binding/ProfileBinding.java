/*
 * Binds an already inflated profile layout. It checks a barrier, three avatar views, a slider
 * include with three image views, a player info include and two text views, then keeps the root
 * and the views under viewFirst and viewSecond. The player info include is validated by
 * AvatarInfoBinding.bind, and its result is dropped. The first failure in the fixed order ends the
 * method with a NullPointerException naming the absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class ProfileBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * The view under the id viewFirst.
   */
  public final View topView;

  /**
   * The view under the id viewSecond.
   */
  public final View bottomView;

  public ProfileBinding(ConstraintLayout rootView, View topView,
      View bottomView) {
    this.root = rootView;
    this.topView = topView;
    this.bottomView = bottomView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      if ((Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier) == null) {
        break missingId;
      }

      // Cast after the barrier check, so an absent barrier is reported even when the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.bottomButtonImage;
      if ((AvatarView) ViewBindings.findChildViewById(rootView, R.id.bottomButtonImage) == null) {
        break missingId;
      }

      id = R.id.leftButtonImage;
      if ((AvatarView) ViewBindings.findChildViewById(rootView, R.id.leftButtonImage) == null) {
        break missingId;
      }

      id = R.id.rightButtonImage;
      if ((AvatarView) ViewBindings.findChildViewById(rootView, R.id.rightButtonImage) == null) {
        break missingId;
      }

      id = R.id.sliderLayout;
      View sliderLayout = ViewBindings.findChildViewById(rootView, R.id.sliderLayout);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.ivForward;
      // This lookup and the next two search inside sliderLayout rather than the whole root, so the
      // three images must sit in that include.
      if ((AppCompatImageView) ViewBindings.findChildViewById(sliderLayout, R.id.ivForward) == null) {
        break missingId;
      }

      id = R.id.ivReply;
      if ((AppCompatImageView) ViewBindings.findChildViewById(sliderLayout, R.id.ivReply) == null) {
        break missingId;
      }

      id = R.id.ivShare;
      if ((AppCompatImageView) ViewBindings.findChildViewById(sliderLayout, R.id.ivShare) == null) {
        break missingId;
      }

      // Checks that the slider layout's root is a ConstraintLayout.
      ConstraintLayout binding_sliderLayout = (ConstraintLayout) sliderLayout;

      id = R.id.playerInfoLayout;
      View playerInfoLayout = ViewBindings.findChildViewById(rootView, R.id.playerInfoLayout);
      if (playerInfoLayout == null) {
        break missingId;
      }
      // A view absent inside the player info include throws from AvatarInfoBinding.bind with that
      // inner id, before the chat title or message are checked.
      AvatarInfoBinding.bind(playerInfoLayout);

      id = R.id.txtChatTitle;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txtChatTitle) == null) {
        break missingId;
      }

      id = R.id.txtChatMessage;
      if ((EmojiTextView) ViewBindings.findChildViewById(rootView, R.id.txtChatMessage) == null) {
        break missingId;
      }

      id = R.id.viewFirst;
      View topView = ViewBindings.findChildViewById(rootView, R.id.viewFirst);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewSecond;
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.viewSecond);
      if (bottomView == null) {
        break missingId;
      }

      // The barrier, avatar, slider and text views are checked but not kept.
      return new ProfileBinding(root, topView, bottomView);
    }
    // id names the first lookup that returned null, for example <package>:id/txtChatMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
