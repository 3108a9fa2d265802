/*
 * Holds typed references to the views of the avatar_item layout, so callers need no repeated
 * findViewById. The static inflate builds the view tree detached from its parent, then looks up
 * each required child by ID in a fixed order. The first child not found ends the lookup, and its
 * ID is named in the thrown NullPointerException. Only when every lookup succeeds are the views
 * handed to the constructor, which just stores them. getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.widget.UnreadCountCustomView;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class AvatarItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AvatarView avatarView;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView countText;

  public final AppCompatImageView imageFive;

  public final AppCompatImageView imageFour;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageTwo;

  public final AppCompatTextView messageText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView timeText;

  public final UnreadCountCustomView unreadCountView;

  /**
   * Stores the references exactly as given and checks nothing. A caller building it directly must
   * pass non-null views in this parameter order, which is not the field order: avatarView comes
   * after the five images here.
   */
  public AvatarItemBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, AppCompatImageView imageFive,
      AppCompatImageView imageFour, AppCompatImageView imageOne,
      AppCompatImageView imageThree, AppCompatImageView imageTwo,
      AvatarView avatarView, AppCompatTextView countText,
      AppCompatTextView messageText, AppCompatTextView nameText,
      AppCompatTextView timeText, UnreadCountCustomView unreadCountView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.avatarView = avatarView;
    this.countText = countText;
    this.messageText = messageText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.unreadCountView = unreadCountView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters and the caller
   * must add the returned root itself. Throws NullPointerException naming the first required ID
   * that is missing.
   */
  public static AvatarItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    int id;
    // Every lookup below sets id before searching, so a break out of this block leaves id on the
    // view that was not found. For example, a layout without img_four stops at that check and the
    // message names img_four.
    missingId: {
      id = R.id.lay_container;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      // The cast comes after the first check, so a missing lay_container is reported before a
      // wrong root type. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout schedule = (ConstraintLayout) root;

      id = R.id.lay_content;
      ConstraintLayout block = ViewBindings.findChildViewById(root, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.img_five;
      AppCompatImageView imgFive = ViewBindings.findChildViewById(root, id);
      if (imgFive == null) {
        break missingId;
      }

      id = R.id.img_four;
      AppCompatImageView imgFour = ViewBindings.findChildViewById(root, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_one;
      AppCompatImageView imgOne = ViewBindings.findChildViewById(root, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_three;
      AppCompatImageView imgThree = ViewBindings.findChildViewById(root, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      AppCompatImageView imgTwo = ViewBindings.findChildViewById(root, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.placed_view;
      // placed_view is looked up as an AvatarView and ends up in the avatarView field.
      AvatarView placedView = ViewBindings.findChildViewById(root, id);
      if (placedView == null) {
        break missingId;
      }

      id = R.id.text_count;
      AppCompatTextView textCount = ViewBindings.findChildViewById(root, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(root, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_user;
      AppCompatTextView textName = ViewBindings.findChildViewById(root, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_date;
      AppCompatTextView textTime = ViewBindings.findChildViewById(root, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.unread_count_view;
      UnreadCountCustomView unreadCountView = ViewBindings.findChildViewById(root, id);
      if (unreadCountView == null) {
        break missingId;
      }

      // The five images are passed in five, four, one, three, two order to match the constructor.
      return new AvatarItemBinding(schedule, block, imgFive, imgFour, imgOne,
          imgThree, imgTwo, placedView, textCount, textMessage, textName, textTime,
          unreadCountView);
    }
    // Reached only through a break. getResourceName turns the numeric id left by the failed lookup
    // into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
