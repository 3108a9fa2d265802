/*
 * Inflates the list_item layout against a parent and holds its root plus three image views and
 * eight text views. inflate casts the root first, then checks twelve child ids in a fixed order
 * inside a labelled block; the first absent child breaks out and is named in a
 * NullPointerException, while a complete pass returns a binding whose every field is set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view object as rootView, since inflate passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Bound to the child with the matching id, as are imageTwo and imageThree.
   */
  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  /**
   * textOne through textEight each come from the child with the matching id.
   */
  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final AppCompatTextView textEight;

  /**
   * Expects non-null views for all thirteen parameters; inflate only calls it once every lookup
   * has succeeded.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull AppCompatTextView textSix, @NonNull AppCompatTextView textSeven,
      @NonNull AppCompatTextView textEight) {
    this.rootView = rootView;
    this.content = content;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent supplies layout params for the root, but attach is false, so adding getRoot() to
    // a container is left to the caller.
    View rootView = inflater.inflate(R.layout.list_item, parent, false);
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id always holds the id of the lookup in progress; for example, if textFive is missing,
    // frameOne, the three images and textOne to textFour pass, and the message names textFive.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.frameOne;
      LinearLayoutCompat frameOne = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.imageOne;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      AppCompatImageView imageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      AppCompatTextView textFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textSix;
      AppCompatTextView textSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.textSeven;
      AppCompatTextView textSeven = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.textEight;
      AppCompatTextView textEight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      // content is passed for both the root and content parameters; the images and texts go in the
      // same order they were found.
      return new ListItemBinding(content, content, imageOne, imageTwo,
          imageThree, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight
      );
    }
    // Builds a message like "Missing required view with ID: package:id/textFive" from the id left
    // by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
