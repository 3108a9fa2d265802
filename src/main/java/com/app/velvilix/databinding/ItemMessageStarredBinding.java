package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class ItemMessageStarredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView senderText;

  @NonNull
  public final TextView receiverText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FrameLayout contentContainer;

  private ItemMessageStarredBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar, @NonNull TextView senderText, @NonNull TextView receiverText, @NonNull TextView nickNameText, @NonNull TextView timeText, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.senderText = senderText;
    this.receiverText = receiverText;
    this.nickNameText = nickNameText;
    this.timeText = timeText;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageStarredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageStarredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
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

      id = R.id.senderText;
      TextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.receiverText;
      TextView receiverText = ViewBindings.findChildViewById(rootView, id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.nickNameText;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new ItemMessageStarredBinding((LinearLayout) rootView, avatar, senderText, receiverText, nickNameText, timeText, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
