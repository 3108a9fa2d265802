package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.conversation.main.ui.widget.AutoPushUpRecyclerView;
import com.app.velvilix.conversation.main.ui.widget.EditMessage;
import com.app.velvilix.conversation.main.ui.widget.UnreadCountCustomView;
import com.app.velvilix.util.views.avatarview.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import b4.b_2;

/**
 * Holds the views of one inflated conversation screen, looked up once so callers reach them as
 * fields instead of repeated lookups. Every field is set from a lookup that was checked for null
 * in inflate, so none of them is ever null.
 */
public final class ConversationMainBinding implements ViewBinding {
  @NonNull
  public final ViewStub alertStub;

  @NonNull
  public final EditMessage messageInput;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final ViewStub replyStub;

  @NonNull
  public final AutoPushUpRecyclerView messageList;

  @NonNull
  public final FloatingActionButton fabPrimary;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView muteImage;

  @NonNull
  public final LinearProgressIndicator downloadProgress;

  @NonNull
  public final ViewStub hintStub;

  @NonNull
  public final FloatingActionButton fabSecondary;

  @NonNull
  public final ViewStub sheetStub;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView cornerImage;

  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView emojiImage;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ViewStub noticeStub;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final ViewStub tipStub;

  @NonNull
  public final LinearProgressIndicator uploadProgress;

  @NonNull
  public final LinearLayout typingLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView attachImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final RelativeLayout inputBar;

  @NonNull
  public final ViewStub promoStub;

  @NonNull
  public final UnreadCountCustomView unreadBadge;

  @NonNull
  public final ViewStub toastStub;

  /**
   * Wraps a nested included layout, bound from its root view, so its own children are reached
   * through this nested binding rather than as direct fields here.
   */
  @NonNull
  public final VideoPlayerBinding videoPlayerBinding;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ViewStub overlayStub;

  @NonNull
  public final ViewStub dialogStub;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub menuStub;

  /**
   * Parameter order differs from field order, so callers must match arguments by position against
   * this list, not against the field declarations. rootFrame and rootLayout receive the same view
   * from inflate.
   */
  public ConversationMainBinding(@NonNull FrameLayout rootFrame,
      @NonNull AppCompatImageView closeImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatImageView muteImage, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull AppCompatImageView cornerImage,
      @NonNull FloatingActionButton fabPrimary, @NonNull FrameLayout bottomFrame,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView topImage,
      @NonNull AppCompatImageView emojiImage, @NonNull AppCompatImageView attachImage,
      @NonNull AvatarView userAvatar, @NonNull AppCompatImageView iconImage,
      @NonNull FrameLayout overlayFrame, @NonNull LinearLayout footerLayout,
      @NonNull ViewStub alertStub, @NonNull LinearLayout typingLayout,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout replyLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull AutoPushUpRecyclerView messageList,
      @NonNull VideoPlayerBinding videoPlayerBinding, @NonNull ProgressBar loadingBar,
      @NonNull LinearProgressIndicator downloadProgress,
      @NonNull LinearProgressIndicator uploadProgress, @NonNull RelativeLayout errorLayout,
      @NonNull RelativeLayout titleLayout, @NonNull ViewStub replyStub,
      @NonNull FrameLayout rootLayout, @NonNull RecyclerView recentList,
      @NonNull FloatingActionButton fabSecondary, @NonNull AppCompatImageView searchImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull EditMessage messageInput, @NonNull RelativeLayout inputBar,
      @NonNull Toolbar topToolbar, @NonNull Toolbar bottomToolbar,
      @NonNull AppCompatTextView countText, @NonNull UnreadCountCustomView unreadBadge,
      @NonNull ViewStub hintStub, @NonNull ViewStub sheetStub, @NonNull ViewStub noticeStub,
      @NonNull ViewStub tipStub, @NonNull ViewStub promoStub, @NonNull ViewStub toastStub,
      @NonNull ViewStub overlayStub, @NonNull ViewStub dialogStub, @NonNull ViewStub emptyStub,
      @NonNull ViewStub menuStub) {
    this.rootFrame = rootFrame;
    this.closeImage = closeImage;
    this.coordinatorLayout = coordinatorLayout;
    this.muteImage = muteImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.cornerImage = cornerImage;
    this.fabPrimary = fabPrimary;
    this.bottomFrame = bottomFrame;
    this.contentLayout = contentLayout;
    this.topImage = topImage;
    this.emojiImage = emojiImage;
    this.attachImage = attachImage;
    this.userAvatar = userAvatar;
    this.iconImage = iconImage;
    this.overlayFrame = overlayFrame;
    this.footerLayout = footerLayout;
    this.alertStub = alertStub;
    this.typingLayout = typingLayout;
    this.inputLayout = inputLayout;
    this.replyLayout = replyLayout;
    this.emptyLayout = emptyLayout;
    this.messageList = messageList;
    this.videoPlayerBinding = videoPlayerBinding;
    this.loadingBar = loadingBar;
    this.downloadProgress = downloadProgress;
    this.uploadProgress = uploadProgress;
    this.errorLayout = errorLayout;
    this.titleLayout = titleLayout;
    this.replyStub = replyStub;
    this.rootLayout = rootLayout;
    this.recentList = recentList;
    this.fabSecondary = fabSecondary;
    this.searchImage = searchImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageInput = messageInput;
    this.inputBar = inputBar;
    this.topToolbar = topToolbar;
    this.bottomToolbar = bottomToolbar;
    this.countText = countText;
    this.unreadBadge = unreadBadge;
    this.hintStub = hintStub;
    this.sheetStub = sheetStub;
    this.noticeStub = noticeStub;
    this.tipStub = tipStub;
    this.promoStub = promoStub;
    this.toastStub = toastStub;
    this.overlayStub = overlayStub;
    this.dialogStub = dialogStub;
    this.emptyStub = emptyStub;
    this.menuStub = menuStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the top FrameLayout of the inflated layout, which callers attach to a window or
    // parent themselves.
    return rootFrame;
  }

  @NonNull
  public static ConversationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false leaves the view detached, so its layout
    // params from the XML root are not applied until the caller adds it somewhere.
    View rootView = inflater.inflate(2131624613, null, false);
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, so the
    // constructor is reached only when every required view was found.
    missingId: {
      id = 2131427686;
      // Some views are checked for presence but not kept; the layout must still contain them or
      // inflation fails, even though no field exposes them.
      if ((AppBarLayout) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131427747;
      AppCompatImageView closeImage = (AppCompatImageView) b_2.a(id, rootView);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131427781;
      if ((LinearLayout) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131427785;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) b_2.a(id, rootView);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131427823;
      AppCompatImageView muteImage = (AppCompatImageView) b_2.a(id, rootView);
      if (muteImage == null) {
        break missingId;
      }

      id = 2131427824;
      AppCompatButton primaryButton = (AppCompatButton) b_2.a(id, rootView);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131427867;
      AppCompatButton secondaryButton = (AppCompatButton) b_2.a(id, rootView);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131428046;
      AppCompatImageView cornerImage = (AppCompatImageView) b_2.a(id, rootView);
      if (cornerImage == null) {
        break missingId;
      }

      id = 2131428215;
      if ((ViewStub) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131428471;
      FloatingActionButton fabPrimary = (FloatingActionButton) b_2.a(id, rootView);
      if (fabPrimary == null) {
        break missingId;
      }

      id = 2131428573;
      FrameLayout bottomFrame = (FrameLayout) b_2.a(id, rootView);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131428691;
      if ((ViewStub) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131428810;
      ConstraintLayout contentLayout = (ConstraintLayout) b_2.a(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131428855;
      AppCompatImageView topImage = (AppCompatImageView) b_2.a(id, rootView);
      if (topImage == null) {
        break missingId;
      }

      id = 2131428870;
      AppCompatImageView emojiImage = (AppCompatImageView) b_2.a(id, rootView);
      if (emojiImage == null) {
        break missingId;
      }

      id = 2131428968;
      AppCompatImageView attachImage = (AppCompatImageView) b_2.a(id, rootView);
      if (attachImage == null) {
        break missingId;
      }

      id = 2131428970;
      AvatarView userAvatar = (AvatarView) b_2.a(id, rootView);
      if (userAvatar == null) {
        break missingId;
      }

      id = 2131428972;
      AppCompatImageView iconImage = (AppCompatImageView) b_2.a(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131429009;
      FrameLayout overlayFrame = (FrameLayout) b_2.a(id, rootView);
      if (overlayFrame == null) {
        break missingId;
      }

      id = 2131429149;
      if ((LinearLayout) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131429158;
      if ((RelativeLayout) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131429199;
      LinearLayout footerLayout = (LinearLayout) b_2.a(id, rootView);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131429211;
      ViewStub alertStub = (ViewStub) b_2.a(id, rootView);
      if (alertStub == null) {
        break missingId;
      }

      id = 2131429231;
      LinearLayout typingLayout = (LinearLayout) b_2.a(id, rootView);
      if (typingLayout == null) {
        break missingId;
      }

      id = 2131429232;
      LinearLayout inputLayout = (LinearLayout) b_2.a(id, rootView);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131429238;
      LinearLayout replyLayout = (LinearLayout) b_2.a(id, rootView);
      if (replyLayout == null) {
        break missingId;
      }

      id = 2131429267;
      RelativeLayout emptyLayout = (RelativeLayout) b_2.a(id, rootView);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131429357;
      AutoPushUpRecyclerView messageList = (AutoPushUpRecyclerView) b_2.a(id, rootView);
      if (messageList == null) {
        break missingId;
      }

      id = 2131429358;
      if ((ConstraintLayout) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131429808;
      // Kept as a plain View because the nested binding takes its root and does its own typed
      // lookups inside it.
      View videoPlayer = b_2.a(id, rootView);
      if (videoPlayer == null) {
        break missingId;
      }
      // bind can itself throw if the included layout lacks one of its own required views, so a
      // failure here names an id from that nested layout.
      VideoPlayerBinding videoPlayerBinding = VideoPlayerBinding.bind(videoPlayer);

      id = 2131429848;
      ProgressBar loadingBar = (ProgressBar) b_2.a(id, rootView);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131429850;
      LinearProgressIndicator downloadProgress = (LinearProgressIndicator) b_2.a(id, rootView);
      if (downloadProgress == null) {
        break missingId;
      }

      id = 2131429851;
      LinearProgressIndicator uploadProgress = (LinearProgressIndicator) b_2.a(id, rootView);
      if (uploadProgress == null) {
        break missingId;
      }

      id = 2131429940;
      RelativeLayout errorLayout = (RelativeLayout) b_2.a(id, rootView);
      if (errorLayout == null) {
        break missingId;
      }

      id = 2131429941;
      if ((RelativeLayout) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131429942;
      RelativeLayout titleLayout = (RelativeLayout) b_2.a(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131429946;
      ViewStub replyStub = (ViewStub) b_2.a(id, rootView);
      if (replyStub == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's outermost element must be a
      // FrameLayout or this throws ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = 2131430013;
      RecyclerView recentList = (RecyclerView) b_2.a(id, rootView);
      if (recentList == null) {
        break missingId;
      }

      id = 2131430064;
      FloatingActionButton fabSecondary = (FloatingActionButton) b_2.a(id, rootView);
      if (fabSecondary == null) {
        break missingId;
      }

      // This lookup breaks the otherwise rising id order; order does not affect the result, only
      // which missing id is reported first when several are absent.
      id = 2131430564;
      if ((LinearLayoutCompat) b_2.a(id, rootView) == null) {
        break missingId;
      }

      id = 2131430322;
      AppCompatImageView searchImage = (AppCompatImageView) b_2.a(id, rootView);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131430359;
      AppCompatTextView titleText = (AppCompatTextView) b_2.a(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430452;
      AppCompatTextView subtitleText = (AppCompatTextView) b_2.a(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131430572;
      EditMessage messageInput = (EditMessage) b_2.a(id, rootView);
      if (messageInput == null) {
        break missingId;
      }

      id = 2131430579;
      RelativeLayout inputBar = (RelativeLayout) b_2.a(id, rootView);
      if (inputBar == null) {
        break missingId;
      }

      id = 2131430612;
      Toolbar topToolbar = (Toolbar) b_2.a(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      id = 2131430617;
      Toolbar bottomToolbar = (Toolbar) b_2.a(id, rootView);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = 2131430760;
      AppCompatTextView countText = (AppCompatTextView) b_2.a(id, rootView);
      if (countText == null) {
        break missingId;
      }

      id = 2131431000;
      UnreadCountCustomView unreadBadge = (UnreadCountCustomView) b_2.a(id, rootView);
      if (unreadBadge == null) {
        break missingId;
      }

      id = 2131431101;
      ViewStub hintStub = (ViewStub) b_2.a(id, rootView);
      if (hintStub == null) {
        break missingId;
      }

      id = 2131431102;
      ViewStub sheetStub = (ViewStub) b_2.a(id, rootView);
      if (sheetStub == null) {
        break missingId;
      }

      id = 2131431103;
      ViewStub noticeStub = (ViewStub) b_2.a(id, rootView);
      if (noticeStub == null) {
        break missingId;
      }

      id = 2131431104;
      ViewStub tipStub = (ViewStub) b_2.a(id, rootView);
      if (tipStub == null) {
        break missingId;
      }

      id = 2131431105;
      ViewStub promoStub = (ViewStub) b_2.a(id, rootView);
      if (promoStub == null) {
        break missingId;
      }

      id = 2131431106;
      ViewStub toastStub = (ViewStub) b_2.a(id, rootView);
      if (toastStub == null) {
        break missingId;
      }

      id = 2131431108;
      ViewStub overlayStub = (ViewStub) b_2.a(id, rootView);
      if (overlayStub == null) {
        break missingId;
      }

      id = 2131431109;
      ViewStub dialogStub = (ViewStub) b_2.a(id, rootView);
      if (dialogStub == null) {
        break missingId;
      }

      id = 2131431110;
      ViewStub emptyStub = (ViewStub) b_2.a(id, rootView);
      if (emptyStub == null) {
        break missingId;
      }

      id = 2131431111;
      ViewStub menuStub = (ViewStub) b_2.a(id, rootView);
      if (menuStub == null) {
        break missingId;
      }

      // rootFrame is passed twice, filling both rootFrame and rootLayout, so the two fields always
      // refer to the same view.
      return new ConversationMainBinding(rootFrame, closeImage, coordinatorLayout, muteImage,
          primaryButton, secondaryButton, cornerImage, fabPrimary, bottomFrame, contentLayout,
          topImage, emojiImage, attachImage, userAvatar, iconImage, overlayFrame, footerLayout,
          alertStub, typingLayout, inputLayout, replyLayout, emptyLayout, messageList,
          videoPlayerBinding, loadingBar, downloadProgress, uploadProgress, errorLayout,
          titleLayout, replyStub, rootFrame, recentList, fabSecondary, searchImage, titleText,
          subtitleText, messageInput, inputBar, topToolbar, bottomToolbar, countText, unreadBadge,
          hintStub, sheetStub, noticeStub, tipStub, promoStub, toastStub, overlayStub, dialogStub,
          emptyStub, menuStub);
    }
    // At this point id holds the last id tried, which is the first one not found, so the message
    // names exactly the missing view. getResourceName throws instead if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
