/*
 * Binds an already inflated avatar profile view, checking for six required children by id and
 * keeping each in a field. bind never inflates, so the caller supplies the root. A missing child
 * ends in a NullPointerException naming its resource, and a root that is not a ConstraintLayout
 * ends in a ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.views.avatarview.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class AvatarProfileBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ProgressBar progress;

  /**
   * overlay is held as a plain View, so a view of any type with that id is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public AvatarProfileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AvatarView avatar,
      @NonNull ProgressBar progress, @NonNull View overlay,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.avatar = avatar;
    this.progress = progress;
    this.overlay = overlay;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order icon3, image_view5, progress, overlay, text_view52, text_view6, and
   * the first one that is absent is the one reported.
   */
  @NonNull
  public static AvatarProfileBinding2 bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.icon3;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_view5;
      AvatarView imageView5 = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.text_view52;
      AppCompatTextView textView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      AppCompatTextView textView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed; text_view52 becomes title and
      // text_view6 becomes subtitle.
      return new AvatarProfileBinding2((ConstraintLayout) rootView, icon, imageView5, progress, overlay, textView5, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
