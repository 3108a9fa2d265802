package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class ItemAddBlockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView ivUnknownSender;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView groupsText;

  @NonNull
  public final Button addContactButton;

  @NonNull
  public final Button blockButton;

  private ItemAddBlockViewBinding(@NonNull LinearLayout rootView, @NonNull AvatarView ivUnknownSender, @NonNull TextView nameText, @NonNull TextView nicknameText, @NonNull TextView countText, @NonNull TextView groupsText, @NonNull Button addContactButton, @NonNull Button blockButton) {
    this.rootView = rootView;
    this.ivUnknownSender = ivUnknownSender;
    this.nameText = nameText;
    this.nicknameText = nicknameText;
    this.countText = countText;
    this.groupsText = groupsText;
    this.addContactButton = addContactButton;
    this.blockButton = blockButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBlockViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBlockViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUnknownSender;
      AvatarView ivUnknownSender = ViewBindings.findChildViewById(rootView, id);
      if (ivUnknownSender == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.groupsText;
      TextView groupsText = ViewBindings.findChildViewById(rootView, id);
      if (groupsText == null) {
        break missingId;
      }

      id = R.id.addContactButton;
      Button addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.blockButton;
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      return new ItemAddBlockViewBinding((LinearLayout) rootView, ivUnknownSender, nameText, nicknameText, countText, groupsText, addContactButton, blockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
