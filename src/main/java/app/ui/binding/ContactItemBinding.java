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
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * Binds R.layout.contact_item: a ConstraintLayout root and its views avatar_view, primary_text, secondary_text, remove_button, status_icon, row_view, select_view, img_avatar, txt_name, txt_system_name, title, subtitle, image_view_create_item, image_view_qr_code.
 */
public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatImageView removeButton;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ConstraintLayout rowView;

  @NonNull
  public final AppCompatImageView selectView;

  @NonNull
  public final AvatarView imgAvatar;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtSystemName;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView imageViewCreateItem;

  @NonNull
  public final AppCompatImageView imageViewQRCode;

  private ContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText, @NonNull AppCompatImageView removeButton, @NonNull AppCompatImageView statusIcon, @NonNull ConstraintLayout rowView, @NonNull AppCompatImageView selectView, @NonNull AvatarView imgAvatar, @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtSystemName, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView imageViewCreateItem, @NonNull AppCompatImageView imageViewQRCode) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.removeButton = removeButton;
    this.statusIcon = statusIcon;
    this.rowView = rowView;
    this.selectView = selectView;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
    this.txtSystemName = txtSystemName;
    this.title = title;
    this.subtitle = subtitle;
    this.imageViewCreateItem = imageViewCreateItem;
    this.imageViewQRCode = imageViewQRCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.remove_button;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.row_view;
      ConstraintLayout rowView = ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = R.id.select_view;
      AppCompatImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_system_name;
      AppCompatTextView txtSystemName = ViewBindings.findChildViewById(rootView, id);
      if (txtSystemName == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.image_view_create_item;
      AppCompatImageView imageViewCreateItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreateItem == null) {
        break missingId;
      }

      id = R.id.image_view_qr_code;
      AppCompatImageView imageViewQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQRCode == null) {
        break missingId;
      }

      return new ContactItemBinding((ConstraintLayout) rootView, avatarView, primaryText, secondaryText, removeButton, statusIcon, rowView, selectView, imgAvatar, txtName, txtSystemName, title, subtitle, imageViewCreateItem, imageViewQRCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
