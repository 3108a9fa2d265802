package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.ui.calling.video.SurfaceViewRendered;
import com.app.velvilix.ui.calling.video.TouchInterceptingFrameLayout;
import com.app.velvilix.util.views.avatarview.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the call screen, with a ConstraintLayout root. There is no bind or inflate method
 * here, so callers must pass every view to the constructor.
 */
public final class CallScreenBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Nested binding for the toolbar area, not a plain view.
   */
  @NonNull
  public final CoordinatorBinding toolbar;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final RoundedImageView photo1;

  @NonNull
  public final AppCompatImageView icon6;

  @NonNull
  public final RoundedImageView photo2;

  @NonNull
  public final RoundedImageView photo3;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final RoundedImageView photo4;

  @NonNull
  public final RoundedImageView photo5;

  @NonNull
  public final AppCompatImageView icon8;

  @NonNull
  public final RoundedImageView photo6;

  @NonNull
  public final AppCompatImageView icon9;

  @NonNull
  public final RoundedImageView photo7;

  @NonNull
  public final AppCompatImageView icon10;

  /**
   * Surface used to render video for the call.
   */
  @NonNull
  public final SurfaceViewRendered surfaceView;

  @NonNull
  public final AppCompatImageView icon11;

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
   * Nested binding whose root is a single text view.
   */
  @NonNull
  public final SingleTextBinding toolbarHolder;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Frame layout that intercepts touches over the call content.
   */
  @NonNull
  public final TouchInterceptingFrameLayout touchFrame;

  public CallScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RoundedImageView avatarImage, @NonNull CoordinatorBinding toolbar,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
      @NonNull AppCompatImageView icon5, @NonNull RoundedImageView photo1,
      @NonNull AppCompatImageView icon6, @NonNull RoundedImageView photo2,
      @NonNull RoundedImageView photo3, @NonNull AppCompatImageView icon7,
      @NonNull RoundedImageView photo4, @NonNull RoundedImageView photo5,
      @NonNull AppCompatImageView icon8, @NonNull RoundedImageView photo6,
      @NonNull AppCompatImageView icon9, @NonNull RoundedImageView photo7,
      @NonNull AppCompatImageView icon10, @NonNull SurfaceViewRendered surfaceView,
      @NonNull AppCompatImageView icon11, @NonNull CardView card1, @NonNull LinearLayout container,
      @NonNull CardView card2, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull SingleTextBinding toolbarHolder,
      @NonNull AppCompatTextView subtitleText, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout controlsLayout, @NonNull AppCompatTextView timerText,
      @NonNull Chronometer chronometer, @NonNull TouchInterceptingFrameLayout touchFrame) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.photo1 = photo1;
    this.icon6 = icon6;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.icon7 = icon7;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.icon8 = icon8;
    this.photo6 = photo6;
    this.icon9 = icon9;
    this.photo7 = photo7;
    this.icon10 = icon10;
    this.surfaceView = surfaceView;
    this.icon11 = icon11;
    this.card1 = card1;
    this.container = container;
    this.card2 = card2;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.toolbarHolder = toolbarHolder;
    this.subtitleText = subtitleText;
    this.avatarView = avatarView;
    this.controlsLayout = controlsLayout;
    this.timerText = timerText;
    this.chronometer = chronometer;
    this.touchFrame = touchFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
