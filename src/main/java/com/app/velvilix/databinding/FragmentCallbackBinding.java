package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/** View binding of layout fragment_callback: the root and the views the code uses. */
public final class FragmentCallbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView callButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatEditText messageInput;

  private FragmentCallbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView nameText, @NonNull AvatarView avatar, @NonNull AppCompatImageView callButton, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView sendButton, @NonNull AppCompatImageView closeButton, @NonNull AppCompatEditText messageInput) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.avatar = avatar;
    this.callButton = callButton;
    this.backButton = backButton;
    this.sendButton = sendButton;
    this.closeButton = closeButton;
    this.messageInput = messageInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallbackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallbackBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.nameText;
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.avatar;
    AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.callButton;
    AppCompatImageView callButton = ViewBindings.findChildViewById(rootView, id);
    if (callButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.backButton;
    AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.sendButton;
    AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
    if (sendButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.closeButton;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.messageInput;
    AppCompatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
    if (messageInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentCallbackBinding((ConstraintLayout) rootView, nameText, avatar, callButton, backButton, sendButton, closeButton, messageInput);
  }
}
