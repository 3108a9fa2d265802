package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class AttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewThumbnail;

  @NonNull
  public final AppCompatImageView imageViewMediaType;

  @NonNull
  public final LinearLayout layoutMediaInfo;

  @NonNull
  public final AppCompatTextView textViewDuration;

  @NonNull
  public final AppCompatTextView textViewConversationName;

  @NonNull
  public final AppCompatTextView textViewContactName;

  @NonNull
  public final AppCompatTextView textViewCaption;

  @NonNull
  public final AppCompatTextView textViewDate;

  private AttachmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageViewThumbnail, @NonNull AppCompatImageView imageViewMediaType, @NonNull LinearLayout layoutMediaInfo, @NonNull AppCompatTextView textViewDuration, @NonNull AppCompatTextView textViewConversationName, @NonNull AppCompatTextView textViewContactName, @NonNull AppCompatTextView textViewCaption, @NonNull AppCompatTextView textViewDate) {
    this.rootView = rootView;
    this.imageViewThumbnail = imageViewThumbnail;
    this.imageViewMediaType = imageViewMediaType;
    this.layoutMediaInfo = layoutMediaInfo;
    this.textViewDuration = textViewDuration;
    this.textViewConversationName = textViewConversationName;
    this.textViewContactName = textViewContactName;
    this.textViewCaption = textViewCaption;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageViewThumbnail;
      AppCompatImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewMediaType;
      AppCompatImageView imageViewMediaType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMediaType == null) {
        break missingId;
      }

      id = R.id.layoutMediaInfo;
      LinearLayout layoutMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaInfo == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      AppCompatTextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewConversationName;
      AppCompatTextView textViewConversationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConversationName == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      AppCompatTextView textViewContactName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactName == null) {
        break missingId;
      }

      id = R.id.textViewCaption;
      AppCompatTextView textViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      return new AttachmentItemBinding((ConstraintLayout) rootView, imageViewThumbnail, imageViewMediaType, layoutMediaInfo, textViewDuration, textViewConversationName, textViewContactName, textViewCaption, textViewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
