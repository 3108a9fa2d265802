package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

/**
 * Binds R.layout.attachment_item (a media row of the media lists: thumbnail, type icon, duration,
 * conversation, sender, caption, date), whose top element must be a ConstraintLayout.
 */
public final class AttachmentItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageViewMediaType;

  public final AppCompatImageView imageViewThumbnail;

  public final LinearLayout layoutMediaInfo;

  public final AppCompatTextView textViewCaption;

  public final AppCompatTextView textViewContactName;

  public final AppCompatTextView textViewConversationName;

  public final AppCompatTextView textViewDate;

  public final AppCompatTextView textViewDuration;

  public AttachmentItemBinding(ConstraintLayout rootView, AppCompatImageView imageViewMediaType, AppCompatImageView imageViewThumbnail, LinearLayout layoutMediaInfo, AppCompatTextView textViewCaption, AppCompatTextView textViewContactName, AppCompatTextView textViewConversationName, AppCompatTextView textViewDate, AppCompatTextView textViewDuration) {
    this.rootView = rootView;
    this.imageViewMediaType = imageViewMediaType;
    this.imageViewThumbnail = imageViewThumbnail;
    this.layoutMediaInfo = layoutMediaInfo;
    this.textViewCaption = textViewCaption;
    this.textViewContactName = textViewContactName;
    this.textViewConversationName = textViewConversationName;
    this.textViewDate = textViewDate;
    this.textViewDuration = textViewDuration;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttachmentItemBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.imageViewMediaType;
      AppCompatImageView imageViewMediaType = ViewBindings.findChildViewById(root, id);
      if (imageViewMediaType == null) {
        break missingId;
      }

      id = R.id.imageViewThumbnail;
      AppCompatImageView imageViewThumbnail = ViewBindings.findChildViewById(root, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutMediaInfo;
      LinearLayout layoutMediaInfo = ViewBindings.findChildViewById(root, id);
      if (layoutMediaInfo == null) {
        break missingId;
      }

      id = R.id.textViewCaption;
      AppCompatTextView textViewCaption = ViewBindings.findChildViewById(root, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      AppCompatTextView textViewContactName = ViewBindings.findChildViewById(root, id);
      if (textViewContactName == null) {
        break missingId;
      }

      id = R.id.textViewConversationName;
      AppCompatTextView textViewConversationName = ViewBindings.findChildViewById(root, id);
      if (textViewConversationName == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(root, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      AppCompatTextView textViewDuration = ViewBindings.findChildViewById(root, id);
      if (textViewDuration == null) {
        break missingId;
      }

      return new AttachmentItemBinding((ConstraintLayout) root, imageViewMediaType, imageViewThumbnail, layoutMediaInfo, textViewCaption, textViewContactName, textViewConversationName, textViewDate, textViewDuration);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
