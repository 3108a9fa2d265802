package com.app.velvilix.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the youtube_player_view layout (VelvilixYouTubePlayerView looks them up itself).
 */
public final class YoutubePlayerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout youtubeLayout;

  @NonNull
  public final FrameLayout youtubePlayerFragment;

  @NonNull
  public final ImageView youtubePlayerClose;

  @NonNull
  public final ImageView youtubePlayerFullscreen;

  public YoutubePlayerViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout youtubeLayout,
      @NonNull FrameLayout youtubePlayerFragment, @NonNull ImageView youtubePlayerClose,
      @NonNull ImageView youtubePlayerFullscreen) {
    this.rootView = rootView;
    this.youtubeLayout = youtubeLayout;
    this.youtubePlayerFragment = youtubePlayerFragment;
    this.youtubePlayerClose = youtubePlayerClose;
    this.youtubePlayerFullscreen = youtubePlayerFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
