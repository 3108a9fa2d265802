package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binding of the link preview card above a chat input (LinkPreviewDelegateImp): the page's picture with a play icon
 * for videos, its title, description and link, and the cancel button.
 */
public final class LinkPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView animatedImageView;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linkPreviewContainer;

  @NonNull
  public final AppCompatTextView linkTextView;

  @NonNull
  public final AppCompatTextView textViewSourceDescription;

  @NonNull
  public final AppCompatTextView title;

  private LinkPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView animatedImageView, @NonNull AppCompatImageView cancel,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout linkPreviewContainer,
      @NonNull AppCompatTextView linkTextView, @NonNull AppCompatTextView textViewSourceDescription,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.animatedImageView = animatedImageView;
    this.cancel = cancel;
    this.imageView = imageView;
    this.linkPreviewContainer = linkPreviewContainer;
    this.linkTextView = linkTextView;
    this.textViewSourceDescription = textViewSourceDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animatedImageView;
      AppCompatImageView animatedImageView = ViewBindings.findChildViewById(rootView, id);
      if (animatedImageView == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      LinearLayout linkPreviewContainer = (LinearLayout) rootView;

      id = R.id.linkTextView;
      AppCompatTextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.textViewSourceDescription;
      AppCompatTextView textViewSourceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSourceDescription == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LinkPreviewLayoutBinding((LinearLayout) rootView, animatedImageView, cancel,
          imageView, linkPreviewContainer, linkTextView, textViewSourceDescription, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
