/*
 * Holds typed references to every view of a calling screen: the app bar, call control buttons,
 * status icons, cards, name and avatar, a WebRTC SurfaceViewRenderer for video, a Chronometer and
 * timer text, all under one ConstraintLayout root. The class does no lookups of its own; its
 * caller finds each view and passes it to the constructor in parameter order. Every field is final
 * and annotated @NonNull, so all views must be found before construction. getRoot hands back
 * rootView for attaching to a window or parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.webrtc.SurfaceViewRenderer;
import com.app.velvilix.ui.calling.video.TouchInterceptingFrameLayout;
import com.app.velvilix.util.views.avatarview.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class CallScreenBinding implements ViewBinding {

  /**
   * The outermost view, and the one getRoot returns; contentLayout and controlsLayout below are
   * separate containers held for their own use.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundedImageView callAcceptBg;

  /**
   * A nested binding rather than a view; its child views are reached through this object.
   */
  @NonNull
  public final CoordinatorBinding toolbar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView globalBlurImageViewOverlay;

  @NonNull
  public final AppCompatImageView minimizeButton;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final AppCompatImageView qualityIcon;

  @NonNull
  public final RoundedImageView cameraButton;

  @NonNull
  public final AppCompatImageView hdIcon;

  @NonNull
  public final RoundedImageView videoRequestButton;

  @NonNull
  public final RoundedImageView micButton;

  @NonNull
  public final AppCompatImageView imageViewProfileFrame;

  @NonNull
  public final RoundedImageView speakerButton;

  @NonNull
  public final RoundedImageView switchCameraButton;

  @NonNull
  public final AppCompatImageView videoHintIcon;

  @NonNull
  public final RoundedImageView menuButton;

  @NonNull
  public final AppCompatImageView acceptButton;

  @NonNull
  public final RoundedImageView endCallButton;

  @NonNull
  public final AppCompatImageView localFrameImage;

  /**
   * The WebRTC view that draws video frames; it needs init with an EGL context before frames are
   * drawn and release when the call screen is torn down.
   */
  @NonNull
  public final SurfaceViewRenderer surfaceView;

  @NonNull
  public final AppCompatImageView localMicStatus;

  @NonNull
  public final CardView card1;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView card2;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A SingleTextBinding whose root is itself a text view, so toolbarHolder.rootView is the text to
   * update.
   */
  @NonNull
  public final SingleTextBinding toolbarHolder;

  @NonNull
  public final AppCompatTextView textViewUserName;

  @NonNull
  public final AvatarView userAvatarImageView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final AppCompatTextView timerText;

  /**
   * A Chronometer counts up from its base time only after start() is called, and stop() freezes
   * the display without resetting that base.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TouchInterceptingFrameLayout touchFrame;

  /**
   * Shown with the call controls and hidden with them.
   */
  @NonNull
  public final View controlsOverlay;

  /**
   * Many parameters share a type, such as the RoundedImageView buttons and AppCompatImageView
   * icons, so swapping two of them still compiles but wires the wrong view to a field; keep the
   * order in step with the caller.
   */
  public CallScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RoundedImageView callAcceptBg, @NonNull CoordinatorBinding toolbar,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView globalBlurImageViewOverlay,
      @NonNull AppCompatImageView minimizeButton, @NonNull AppCompatImageView headerIcon,
      @NonNull AppCompatImageView qualityIcon, @NonNull RoundedImageView cameraButton,
      @NonNull AppCompatImageView hdIcon, @NonNull RoundedImageView videoRequestButton,
      @NonNull RoundedImageView micButton, @NonNull AppCompatImageView imageViewProfileFrame,
      @NonNull RoundedImageView speakerButton, @NonNull RoundedImageView switchCameraButton,
      @NonNull AppCompatImageView videoHintIcon, @NonNull RoundedImageView menuButton,
      @NonNull AppCompatImageView acceptButton, @NonNull RoundedImageView endCallButton,
      @NonNull AppCompatImageView localFrameImage, @NonNull SurfaceViewRenderer surfaceView,
      @NonNull AppCompatImageView localMicStatus, @NonNull CardView card1, @NonNull LinearLayout container,
      @NonNull CardView card2, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull SingleTextBinding toolbarHolder,
      @NonNull AppCompatTextView textViewUserName, @NonNull AvatarView userAvatarImageView,
      @NonNull ConstraintLayout controlsLayout, @NonNull AppCompatTextView timerText,
      @NonNull Chronometer chronometer, @NonNull TouchInterceptingFrameLayout touchFrame,
      @NonNull View controlsOverlay) {
    // Each argument is stored unchanged in the field of the same name; adding a view needs a
    // field, a parameter and an assignment here, plus an update at the call site.
    this.rootView = rootView;
    this.appBar = appBar;
    this.callAcceptBg = callAcceptBg;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.globalBlurImageViewOverlay = globalBlurImageViewOverlay;
    this.minimizeButton = minimizeButton;
    this.headerIcon = headerIcon;
    this.qualityIcon = qualityIcon;
    this.cameraButton = cameraButton;
    this.hdIcon = hdIcon;
    this.videoRequestButton = videoRequestButton;
    this.micButton = micButton;
    this.imageViewProfileFrame = imageViewProfileFrame;
    this.speakerButton = speakerButton;
    this.switchCameraButton = switchCameraButton;
    this.videoHintIcon = videoHintIcon;
    this.menuButton = menuButton;
    this.acceptButton = acceptButton;
    this.endCallButton = endCallButton;
    this.localFrameImage = localFrameImage;
    this.surfaceView = surfaceView;
    this.localMicStatus = localMicStatus;
    this.card1 = card1;
    this.container = container;
    this.card2 = card2;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.toolbarHolder = toolbarHolder;
    this.textViewUserName = textViewUserName;
    this.userAvatarImageView = userAvatarImageView;
    this.controlsLayout = controlsLayout;
    this.timerText = timerText;
    this.chronometer = chronometer;
    this.touchFrame = touchFrame;
    this.controlsOverlay = controlsOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
