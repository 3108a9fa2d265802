package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.layout_media_editor_caption: a ConstraintLayout root and its views inputMessage, switchCaption, buttonAddMoreMedia, buttonSendEditMedia.
 */
public final class LayoutMediaEditorCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputMessage;

  @NonNull
  public final SwitchCompat switchCaption;

  @NonNull
  public final AppCompatImageView buttonAddMoreMedia;

  @NonNull
  public final AppCompatImageView buttonSendEditMedia;

  private LayoutMediaEditorCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText inputMessage, @NonNull SwitchCompat switchCaption, @NonNull AppCompatImageView buttonAddMoreMedia, @NonNull AppCompatImageView buttonSendEditMedia) {
    this.rootView = rootView;
    this.inputMessage = inputMessage;
    this.switchCaption = switchCaption;
    this.buttonAddMoreMedia = buttonAddMoreMedia;
    this.buttonSendEditMedia = buttonSendEditMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaEditorCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_media_editor_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaEditorCaptionBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.inputMessage;
      AppCompatEditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.switchCaption;
      SwitchCompat switchCaption = ViewBindings.findChildViewById(rootView, id);
      if (switchCaption == null) {
        break missingId;
      }

      id = R.id.buttonAddMoreMedia;
      AppCompatImageView buttonAddMoreMedia = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMoreMedia == null) {
        break missingId;
      }

      id = R.id.buttonSendEditMedia;
      AppCompatImageView buttonSendEditMedia = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEditMedia == null) {
        break missingId;
      }

      return new LayoutMediaEditorCaptionBinding((ConstraintLayout) rootView, inputMessage, switchCaption, buttonAddMoreMedia, buttonSendEditMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
