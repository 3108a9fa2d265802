package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * topView and bottomView are the only children kept; every other child is checked only for
 * presence.
 */
public final class ProfileBinding implements b4.a_2 {
  public final ConstraintLayout root;

  public final View topView;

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
      if ((Barrier) b4.b_2.a(R.id.barrier, rootView) == null) {
        break missingId;
      }

      // The root cast comes after the barrier check, so a missing barrier is reported before a
      // wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.bottomButtonImage;
      if ((AvatarView) b4.b_2.a(R.id.bottomButtonImage, rootView) == null) {
        break missingId;
      }

      id = R.id.leftButtonImage;
      if ((AvatarView) b4.b_2.a(R.id.leftButtonImage, rootView) == null) {
        break missingId;
      }

      id = R.id.rightButtonImage;
      if ((AvatarView) b4.b_2.a(R.id.rightButtonImage, rootView) == null) {
        break missingId;
      }

      id = R.id.sliderLayout;
      View sliderLayout = b4.b_2.a(R.id.sliderLayout, rootView);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.ivForward;
      // This lookup searches under sliderLayout, not rootView, so the three icons must be inside
      // that nested layout.
      if ((AppCompatImageView) b4.b_2.a(R.id.ivForward, sliderLayout) == null) {
        break missingId;
      }

      id = R.id.ivReply;
      if ((AppCompatImageView) b4.b_2.a(R.id.ivReply, sliderLayout) == null) {
        break missingId;
      }

      id = R.id.ivShare;
      if ((AppCompatImageView) b4.b_2.a(R.id.ivShare, sliderLayout) == null) {
        break missingId;
      }

      // Checks that the slider layout's root is a ConstraintLayout.
      ConstraintLayout binding_sliderLayout = (ConstraintLayout) sliderLayout;

      // Lookup starts back at rootView after the nested slider checks.
      id = R.id.playerInfoLayout;
      View playerInfoLayout = b4.b_2.a(R.id.playerInfoLayout, rootView);
      if (playerInfoLayout == null) {
        break missingId;
      }
      // The result is discarded; the call only makes bind throw when the nested layout lacks one
      // of its views.
      AvatarInfoBinding.bind(playerInfoLayout);

      id = R.id.txtChatTitle;
      if ((AppCompatTextView) b4.b_2.a(R.id.txtChatTitle, rootView) == null) {
        break missingId;
      }

      id = R.id.txtChatMessage;
      if ((EmojiTextView) b4.b_2.a(R.id.txtChatMessage, rootView) == null) {
        break missingId;
      }

      id = R.id.viewFirst;
      // The field names do not match the ids: topView holds R.id.viewFirst and bottomView holds
      // R.id.viewSecond.
      View topView = b4.b_2.a(R.id.viewFirst, rootView);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewSecond;
      View bottomView = b4.b_2.a(R.id.viewSecond, rootView);
      if (bottomView == null) {
        break missingId;
      }

      return new ProfileBinding(root, topView, bottomView);
    }
    // id holds the resource id of the check that failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
