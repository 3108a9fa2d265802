package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.media_attachment_layout: a ConstraintLayout root and its views popUpContainer, locationTxtView, contactsTxtView, documentsTxtView, galleryTxtView, cameraTxtView, audioTxtView.
 */
public final class MediaAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout popUpContainer;

  @NonNull
  public final AppCompatTextView locationTxtView;

  @NonNull
  public final AppCompatTextView contactsTxtView;

  @NonNull
  public final AppCompatTextView documentsTxtView;

  @NonNull
  public final AppCompatTextView galleryTxtView;

  @NonNull
  public final AppCompatTextView cameraTxtView;

  @NonNull
  public final AppCompatTextView audioTxtView;

  private MediaAttachmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout popUpContainer, @NonNull AppCompatTextView locationTxtView, @NonNull AppCompatTextView contactsTxtView, @NonNull AppCompatTextView documentsTxtView, @NonNull AppCompatTextView galleryTxtView, @NonNull AppCompatTextView cameraTxtView, @NonNull AppCompatTextView audioTxtView) {
    this.rootView = rootView;
    this.popUpContainer = popUpContainer;
    this.locationTxtView = locationTxtView;
    this.contactsTxtView = contactsTxtView;
    this.documentsTxtView = documentsTxtView;
    this.galleryTxtView = galleryTxtView;
    this.cameraTxtView = cameraTxtView;
    this.audioTxtView = audioTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaAttachmentLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.popUpContainer;
      ConstraintLayout popUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (popUpContainer == null) {
        break missingId;
      }

      id = R.id.locationTxtView;
      AppCompatTextView locationTxtView = ViewBindings.findChildViewById(rootView, id);
      if (locationTxtView == null) {
        break missingId;
      }

      id = R.id.contactsTxtView;
      AppCompatTextView contactsTxtView = ViewBindings.findChildViewById(rootView, id);
      if (contactsTxtView == null) {
        break missingId;
      }

      id = R.id.documentsTxtView;
      AppCompatTextView documentsTxtView = ViewBindings.findChildViewById(rootView, id);
      if (documentsTxtView == null) {
        break missingId;
      }

      id = R.id.galleryTxtView;
      AppCompatTextView galleryTxtView = ViewBindings.findChildViewById(rootView, id);
      if (galleryTxtView == null) {
        break missingId;
      }

      id = R.id.cameraTxtView;
      AppCompatTextView cameraTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cameraTxtView == null) {
        break missingId;
      }

      id = R.id.audioTxtView;
      AppCompatTextView audioTxtView = ViewBindings.findChildViewById(rootView, id);
      if (audioTxtView == null) {
        break missingId;
      }

      return new MediaAttachmentLayoutBinding((ConstraintLayout) rootView, popUpContainer, locationTxtView, contactsTxtView, documentsTxtView, galleryTxtView, cameraTxtView, audioTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
