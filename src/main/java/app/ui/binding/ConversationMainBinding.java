/*
 * Inflates the conversation_main layout and returns one object holding typed references to its
 * views, so screen code reads fields instead of searching the tree. The static inflate method
 * builds the tree and looks up each required id under the root in a fixed order. It then passes
 * the found views to the constructor, which stores them in final fields. A lookup that returns
 * null stops the sequence and raises a NullPointerException naming that id. Several ids are only
 * checked for presence and are not kept, and one included subtree is wrapped in its own
 * VideoPlayerBinding.
 */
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

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Every field is final and set once by the constructor, so a binding always points at the views of
 * the single tree it was built from. Call inflate again to get a fresh tree and a fresh binding.
 */
public final class ConversationMainBinding implements ViewBinding {
  /**
   * A ViewStub is a placeholder: calling its inflate replaces it in its parent with the stub's
   * layout. After that, this field still refers to the detached stub, and a second inflate call
   * throws IllegalStateException, so keep the view that the first call returns.
   */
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

  /**
   * One of two FloatingActionButton fields. inflate fills it from fab_primary and fills
   * fabSecondary from fab_secondary, so renaming either id in the layout means changing the
   * matching lookup.
   */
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

  /**
   * This is the view getRoot returns; inflate sets it from the inflated tree's top view cast to
   * FrameLayout.
   */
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

  /**
   * Both toolbars are the appcompat Toolbar class, so the layout must use that class and not the
   * platform android.widget.Toolbar, or the cast in inflate fails.
   */
  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final ViewStub tipStub;

  /**
   * Shares its type with downloadProgress; inflate tells them apart only by id, upload_progress
   * versus download_progress.
   */
  @NonNull
  public final LinearProgressIndicator uploadProgress;

  @NonNull
  public final LinearLayout typingLayout;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Holds the same object as rootFrame, because inflate passes the root frame for both constructor
   * parameters.
   */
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
   * Built by VideoPlayerBinding.bind from the view with id video_player; it is a binding, not a
   * view itself.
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
   * The parameter order differs from the field order and must match the argument order in inflate
   * exactly. Many parameters share a type, such as the twelve ViewStub ones, so swapping two of
   * them still compiles but points each field at the other view.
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
    // These are plain assignments with no checks. The @NonNull marks are annotations for tools and
    // do not reject null at runtime, so a direct caller of this constructor must supply every
    // view.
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

  /**
   * Part of the ViewBinding contract, so code that takes any ViewBinding can reach this tree's top
   * view.
   */
  @Override
  @NonNull
  public View getRoot() {
    // This is the inflated tree's top view; add it to an activity or parent container to show the
    // layout.
    return rootFrame;
  }

  /**
   * The only static factory in this class; it always inflates a new tree rather than wrapping an
   * existing one.
   */
  @NonNull
  public static ConversationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root element's layout_ attributes are not
    // turned into LayoutParams and the tree is attached nowhere. The caller adds getRoot to its
    // container and sizes it there.
    View rootView = inflater.inflate(R.layout.conversation_main, null, false);
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    // A break out of this labelled block skips the return and falls through to the error code
    // below. Java keeps labels apart from variable names, so the String named missingId after the
    // block does not clash with it.
    missingId: {
      // Some ids, like this one, are only tested for presence and are not stored. The layout must
      // still contain them, and a tree without one fails here with its name in the message.
      id = R.id.app_bar_layout;
      // The result is only compared with null, but the cast to AppBarLayout still checks the
      // class, so a view of another type here throws ClassCastException.
      if ((AppBarLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.close_image;
      // If the view under this id has another class, the cast throws ClassCastException instead of
      // the missing-view error below.
      AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mute_image;
      AppCompatImageView muteImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.corner_image;
      AppCompatImageView cornerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
        break missingId;
      }

      // This stub and view_stub2 below are required but kept in no field, so this binding gives no
      // way to inflate them.
      id = R.id.view_stub;
      if ((ViewStub) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.fab_primary;
      FloatingActionButton fabPrimary = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabPrimary == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.view_stub2;
      if ((ViewStub) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.top_image;
      AppCompatImageView topImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      AppCompatImageView emojiImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.attach_image;
      AppCompatImageView attachImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.alert_stub;
      ViewStub alertStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (alertStub == null) {
        break missingId;
      }

      id = R.id.typing_layout;
      LinearLayout typingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typingLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.message_list;
      AutoPushUpRecyclerView messageList = (AutoPushUpRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // This is another presence-only check. It is not the contentLayout field, which comes from
      // content_layout.
      id = R.id.constraint_layout;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.video_player;
      // Fetched as a plain View because it is handed whole to VideoPlayerBinding.bind, which works
      // on that subtree. That call runs before the lookups from loading_bar onward, so whatever it
      // does happens before their checks.
      View videoPlayer = ViewBindings.findChildViewById(rootView, id);
      // A missing video_player view stops the sequence here, so bind is never called with null.
      if (videoPlayer == null) {
        break missingId;
      }
      VideoPlayerBinding videoPlayerBinding = VideoPlayerBinding.bind(videoPlayer);

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.download_progress;
      LinearProgressIndicator downloadProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      LinearProgressIndicator uploadProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout2;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.reply_stub;
      ViewStub replyStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (replyStub == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence. A missing view among the ids above is
      // reported first, while a root of another class throws ClassCastException here before the
      // ids below are checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.recent_list;
      RecyclerView recentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.fab_secondary;
      FloatingActionButton fabSecondary = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSecondary == null) {
        break missingId;
      }

      // Required like the other presence-only checks, even though its type, LinearLayoutCompat,
      // appears in no field.
      id = R.id.linear_layout_compat;
      if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditMessage messageInput = (EditMessage) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.input_bar;
      RelativeLayout inputBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      Toolbar topToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar;
      Toolbar bottomToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.unread_badge;
      UnreadCountCustomView unreadBadge = (UnreadCountCustomView) ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      // The stubs from here to menu_stub are looked up last. Each one is found only while it has
      // not been inflated, which holds for a freshly inflated tree.
      id = R.id.hint_stub;
      ViewStub hintStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (hintStub == null) {
        break missingId;
      }

      id = R.id.sheet_stub;
      ViewStub sheetStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (sheetStub == null) {
        break missingId;
      }

      id = R.id.notice_stub;
      ViewStub noticeStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (noticeStub == null) {
        break missingId;
      }

      id = R.id.tip_stub;
      ViewStub tipStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (tipStub == null) {
        break missingId;
      }

      id = R.id.promo_stub;
      ViewStub promoStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (promoStub == null) {
        break missingId;
      }

      id = R.id.toast_stub;
      ViewStub toastStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (toastStub == null) {
        break missingId;
      }

      id = R.id.overlay_stub;
      ViewStub overlayStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (overlayStub == null) {
        break missingId;
      }

      id = R.id.dialog_stub;
      ViewStub dialogStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (dialogStub == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.menu_stub;
      // menu_stub is the last required id; if it is missing, id is left pointing at it for the
      // message below, as with any other id.
      ViewStub menuStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (menuStub == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. rootFrame is passed twice, first as
      // the root and again in the rootLayout slot.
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
    // id still holds the last value assigned, which is the first id in the sequence that was not
    // found. With close_image absent, for instance, id is R.id.close_image and getResourceName
    // returns a name of the form package:id/close_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception, never a null binding. Callers need no null check, but a layout
    // change that drops any required id makes every inflate throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
