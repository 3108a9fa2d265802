package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.app.velvilix.R;

/**
 * Binds R.layout.media_editor_activity: a ConstraintLayout root and its views toolbarMediaEditor, viewPagerMediaEditor, progressBarForDownload, mediaPreviewRecyclerView, captionLayout.
 */
public final class MediaEditorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarMediaEditor;

  @NonNull
  public final ViewPager2 viewPagerMediaEditor;

  @NonNull
  public final ProgressBar progressBarForDownload;

  @NonNull
  public final RecyclerView mediaPreviewRecyclerView;

  @NonNull
  public final LayoutMediaEditorCaptionBinding captionLayout;

  private MediaEditorActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbarMediaEditor, @NonNull ViewPager2 viewPagerMediaEditor, @NonNull ProgressBar progressBarForDownload, @NonNull RecyclerView mediaPreviewRecyclerView, @NonNull LayoutMediaEditorCaptionBinding captionLayout) {
    this.rootView = rootView;
    this.toolbarMediaEditor = toolbarMediaEditor;
    this.viewPagerMediaEditor = viewPagerMediaEditor;
    this.progressBarForDownload = progressBarForDownload;
    this.mediaPreviewRecyclerView = mediaPreviewRecyclerView;
    this.captionLayout = captionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaEditorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_editor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaEditorActivityBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbarMediaEditor;
      Toolbar toolbarMediaEditor = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMediaEditor == null) {
        break missingId;
      }

      id = R.id.viewPagerMediaEditor;
      ViewPager2 viewPagerMediaEditor = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMediaEditor == null) {
        break missingId;
      }

      id = R.id.progressBarForDownload;
      ProgressBar progressBarForDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarForDownload == null) {
        break missingId;
      }

      id = R.id.mediaPreviewRecyclerView;
      RecyclerView mediaPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.captionLayout;
      View captionLayout = ViewBindings.findChildViewById(rootView, id);
      if (captionLayout == null) {
        break missingId;
      }
      LayoutMediaEditorCaptionBinding binding_captionLayout = LayoutMediaEditorCaptionBinding.bind(captionLayout);

      return new MediaEditorActivityBinding((ConstraintLayout) rootView, toolbarMediaEditor, viewPagerMediaEditor, progressBarForDownload, mediaPreviewRecyclerView, binding_captionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
