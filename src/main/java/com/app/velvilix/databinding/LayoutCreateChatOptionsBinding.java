package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.layout_create_chat_options: a LinearLayout root and its views newContact, selectContact, newGroup, newChannel, createGroup, createChannel, manuallyEnterContactNumber, copyWaLink.
 */
public final class LayoutCreateChatOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView newContact;

  @NonNull
  public final AppCompatTextView selectContact;

  @NonNull
  public final AppCompatTextView newGroup;

  @NonNull
  public final AppCompatTextView newChannel;

  @NonNull
  public final AppCompatTextView createGroup;

  @NonNull
  public final AppCompatTextView createChannel;

  @NonNull
  public final AppCompatTextView manuallyEnterContactNumber;

  @NonNull
  public final AppCompatTextView copyWaLink;

  private LayoutCreateChatOptionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView newContact, @NonNull AppCompatTextView selectContact, @NonNull AppCompatTextView newGroup, @NonNull AppCompatTextView newChannel, @NonNull AppCompatTextView createGroup, @NonNull AppCompatTextView createChannel, @NonNull AppCompatTextView manuallyEnterContactNumber, @NonNull AppCompatTextView copyWaLink) {
    this.rootView = rootView;
    this.newContact = newContact;
    this.selectContact = selectContact;
    this.newGroup = newGroup;
    this.newChannel = newChannel;
    this.createGroup = createGroup;
    this.createChannel = createChannel;
    this.manuallyEnterContactNumber = manuallyEnterContactNumber;
    this.copyWaLink = copyWaLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateChatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateChatOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_create_chat_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateChatOptionsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.newContact;
      AppCompatTextView newContact = ViewBindings.findChildViewById(rootView, id);
      if (newContact == null) {
        break missingId;
      }

      id = R.id.selectContact;
      AppCompatTextView selectContact = ViewBindings.findChildViewById(rootView, id);
      if (selectContact == null) {
        break missingId;
      }

      id = R.id.newGroup;
      AppCompatTextView newGroup = ViewBindings.findChildViewById(rootView, id);
      if (newGroup == null) {
        break missingId;
      }

      id = R.id.newChannel;
      AppCompatTextView newChannel = ViewBindings.findChildViewById(rootView, id);
      if (newChannel == null) {
        break missingId;
      }

      id = R.id.createGroup;
      AppCompatTextView createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.createChannel;
      AppCompatTextView createChannel = ViewBindings.findChildViewById(rootView, id);
      if (createChannel == null) {
        break missingId;
      }

      id = R.id.manuallyEnterContactNumber;
      AppCompatTextView manuallyEnterContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (manuallyEnterContactNumber == null) {
        break missingId;
      }

      id = R.id.copyWaLink;
      AppCompatTextView copyWaLink = ViewBindings.findChildViewById(rootView, id);
      if (copyWaLink == null) {
        break missingId;
      }

      return new LayoutCreateChatOptionsBinding((LinearLayout) rootView, newContact, selectContact, newGroup, newChannel, createGroup, createChannel, manuallyEnterContactNumber, copyWaLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
