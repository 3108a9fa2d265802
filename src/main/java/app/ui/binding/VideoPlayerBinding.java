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

import viewbind.ChildViews;
import viewbind.RootBinding;

/**
 * Binding for the movable video player card; the root view is also exposed as the movable layout.
 */
public final class VideoPlayerBinding implements RootBinding {
  public final TouchInterceptingFrameLayout rootView;

  public final CardView cardVideoPlayer;

  public final AppCompatImageView closeCard;

  public final RelativeLayout customPlayerUi;

  public final AppCompatImageView goFullscreen;

  public final TouchInterceptingFrameLayout movableLayout;

  public final NestedScrollView nestedScroll;

  public final LinearLayout scrollableInfo;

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

  /**
   * Every listed child must be present; the first one missing, in this order, is named in the
   * exception.
   */
  public static VideoPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131427993;
      CardView cardVideoPlayer = (CardView) ChildViews.find(id, rootView);
      if (cardVideoPlayer == null) {
        break missingId;
      }

      id = 2131428084;
      AppCompatImageView closeCard = (AppCompatImageView) ChildViews.find(id, rootView);
      if (closeCard == null) {
        break missingId;
      }

      id = 2131428404;
      RelativeLayout customPlayerUi = (RelativeLayout) ChildViews.find(id, rootView);
      if (customPlayerUi == null) {
        break missingId;
      }

      id = 2131428405;
      AppCompatImageView goFullscreen = (AppCompatImageView) ChildViews.find(id, rootView);
      if (goFullscreen == null) {
        break missingId;
      }

      id = 2131429195;
      // main is required but not kept in the binding.
      ConstraintLayout main = (ConstraintLayout) ChildViews.find(id, rootView);
      if (main == null) {
        break missingId;
      }

      // The root itself is the movable layout; a root of another type throws ClassCastException.
      TouchInterceptingFrameLayout movableLayout = (TouchInterceptingFrameLayout) rootView;

      id = 2131429619;
      NestedScrollView nestedScroll = (NestedScrollView) ChildViews.find(id, rootView);
      if (nestedScroll == null) {
        break missingId;
      }

      id = 2131429809;
      LinearLayout scrollableInfo = (LinearLayout) ChildViews.find(id, rootView);
      if (scrollableInfo == null) {
        break missingId;
      }

      id = 2131431164;
      VelvilixYouTubePlayerView youtubePlayerView =
          (VelvilixYouTubePlayerView) ChildViews.find(id, rootView);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // movableLayout is passed twice, so rootView and movableLayout always refer to the same
      // view.
      return new VideoPlayerBinding(movableLayout, cardVideoPlayer,
          closeCard, customPlayerUi, goFullscreen, movableLayout,
          nestedScroll, scrollableInfo, youtubePlayerView);
    }
    // id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
