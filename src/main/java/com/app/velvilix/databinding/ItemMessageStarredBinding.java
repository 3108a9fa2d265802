package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * Views of the item_message_starred layout.
 */
public final class ItemMessageStarredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatTextView nickNameText;

  @NonNull
  public final AppCompatTextView receiverText;

  @NonNull
  public final AppCompatTextView senderText;

  @NonNull
  public final AppCompatTextView timeText;

  private ItemMessageStarredBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar, @NonNull FrameLayout contentContainer, @NonNull AppCompatTextView nickNameText, @NonNull AppCompatTextView receiverText, @NonNull AppCompatTextView senderText, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentContainer = contentContainer;
    this.nickNameText = nickNameText;
    this.receiverText = receiverText;
    this.senderText = senderText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageStarredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageStarredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_starred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageStarredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.nickNameText;
      AppCompatTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.receiverText;
      AppCompatTextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.senderText;
      AppCompatTextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemMessageStarredBinding((ConstraintLayout) rootView, avatar, contentContainer, nickNameText, receiverText, senderText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
