package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.ui.mediaview.editor.trimmer.view.VideoTrimmer;

/**
 * Binds R.layout.video_editor_fragment: a FrameLayout root and its views trimmer.
 */
public final class VideoEditorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoTrimmer trimmer;

  private VideoEditorFragmentBinding(@NonNull FrameLayout rootView, @NonNull VideoTrimmer trimmer) {
    this.rootView = rootView;
    this.trimmer = trimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_editor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEditorFragmentBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.trimmer;
      VideoTrimmer trimmer = ViewBindings.findChildViewById(rootView, id);
      if (trimmer == null) {
        break missingId;
      }

      return new VideoEditorFragmentBinding((FrameLayout) rootView, trimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
