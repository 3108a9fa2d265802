/*
 * Binds an already inflated movable video player card whose root is a
 * TouchInterceptingFrameLayout. Its required child views are checked in a fixed order inside a
 * labeled block, and the first absent ID is reported by resource name in a NullPointerException.
 * The root is stored twice, as rootView and as movableLayout, so getRoot and
 * getYoutubePlayerLayout return the same view. The child with ID main must be present but is not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.youtube.player.VelvilixYouTubePlayerView;

import com.app.velvilix.ui.calling.video.TouchInterceptingFrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding for the movable video player card; the root view is also exposed as the movable layout.
 */
public final class VideoPlayerBinding implements ViewBinding {
  public final TouchInterceptingFrameLayout rootView;

  public final CardView cardVideoPlayer;

  /**
   * The view with ID close_card.
   */
  public final AppCompatImageView closeCard;

  public final RelativeLayout customPlayerUi;

  /**
   * The view with ID go_fullscreen.
   */
  public final AppCompatImageView goFullscreen;

  public final TouchInterceptingFrameLayout movableLayout;

  public final NestedScrollView nestedScroll;

  public final LinearLayout scrollableInfo;

  /**
   * The player view found under ID view.
   */
  public final VelvilixYouTubePlayerView youtubePlayerView;

  public VideoPlayerBinding(TouchInterceptingFrameLayout rootView,
      CardView cardVideoPlayer, AppCompatImageView closeCard,
      RelativeLayout customPlayerUi, AppCompatImageView goFullscreen,
      TouchInterceptingFrameLayout movableLayout, NestedScrollView nestedScroll,
      LinearLayout scrollableInfo, VelvilixYouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.cardVideoPlayer = cardVideoPlayer;
    this.closeCard = closeCard;
    this.customPlayerUi = customPlayerUi;
    this.goFullscreen = goFullscreen;
    this.movableLayout = movableLayout;
    this.nestedScroll = nestedScroll;
    this.scrollableInfo = scrollableInfo;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The whole player layout (the movable root), shown while a video plays. */
  public TouchInterceptingFrameLayout getYoutubePlayerLayout() {
    return movableLayout;
  }

  /**
   * rootView must be a TouchInterceptingFrameLayout. The cast runs only after main is found, so a
   * missing earlier child is reported before a wrong root type.
   */
  public static VideoPlayerBinding bind(View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.card_video_player;
      CardView cardVideoPlayer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardVideoPlayer == null) {
        break missingId;
      }

      id = R.id.close_card;
      AppCompatImageView closeCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCard == null) {
        break missingId;
      }

      id = R.id.custom_player_ui;
      RelativeLayout customPlayerUi = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (customPlayerUi == null) {
        break missingId;
      }

      id = R.id.go_fullscreen;
      AppCompatImageView goFullscreen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (goFullscreen == null) {
        break missingId;
      }

      // main is required for bind to succeed, though no field holds it.
      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      TouchInterceptingFrameLayout movableLayout = (TouchInterceptingFrameLayout) rootView;

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.scrollable_info;
      LinearLayout scrollableInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollableInfo == null) {
        break missingId;
      }

      id = R.id.view;
      VelvilixYouTubePlayerView youtubePlayerView =
          (VelvilixYouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // movableLayout is passed in both the rootView position and the movableLayout position.
      return new VideoPlayerBinding(movableLayout, cardVideoPlayer,
          closeCard, customPlayerUi, goFullscreen, movableLayout,
          nestedScroll, scrollableInfo, youtubePlayerView);
    }
    // Reached only through a break; the missing ID's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
