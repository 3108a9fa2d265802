/*
 * Inflates the avatar_list_item layout and exposes its image and text views through final fields.
 * inflate looks up each required child by id in a fixed order and builds the binding only if all
 * are found. Otherwise the first missing id becomes a NullPointerException carrying its resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.views.avatarview.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class AvatarListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatTextView status;

  public AvatarListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout container, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView detail, @NonNull AppCompatTextView status) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
    this.status = status;
  }

  @NonNull
  public static AvatarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means parent only supplies layout parameters, so the caller
    // must add getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.avatar_list_item, parent, false);
    // id of the view being looked up, reported if it is missing
    int id;
    // Every lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was missing. Success returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      // Casting a null result is legal in Java, so this check after the cast still catches an
      // absent view.
      if (icon == null) {
        break missingId;
      }

      // container and rootView end up as the same object: the inflated root cast to
      // ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.image_view2;
      AvatarView imageView2 = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_view11;
      AppCompatTextView textView11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.text_view12;
      AppCompatTextView textView12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.text_view13;
      AppCompatTextView textView13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.text_view14;
      AppCompatTextView textView14 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Arguments map image_view2 to avatar, and text_view11 through text_view14 to title,
      // subtitle, detail and status in that order.
      return new AvatarListItemBinding((ConstraintLayout) rootView, icon, layout, imageView2, textView11, textView12, textView13, textView14);
    }
    // If text_view13 were missing, the message would end with its full resource name in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
