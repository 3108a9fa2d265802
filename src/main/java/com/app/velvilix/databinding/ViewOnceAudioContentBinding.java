package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AvatarInfoBinding;
import app.ui.binding.ImageButtonPairBinding;
import app.ui.binding.ItemCardBinding;
import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * The received voice message of the view-once screen. Its fields carry the names that screen reads,
 * bound (like ItemVisualizerBinding's) to the ids that AudioMessageViewWrapper looks up in the same
 * layout: button = imageViewPlayPause, seekbar = progress, textViewRunTime = textViewRuntime,
 * textViewAudioSpeed = playback_speed, avatar = profile, icon = imageViewAudioIndicator.
 */
public final class ViewOnceAudioContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButtonPairBinding actions;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final ItemCardBinding card;

  @NonNull
  public final AvatarInfoBinding header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final PlayerVisualizerSeekbar seekbar;

  @NonNull
  public final AppCompatTextView textViewAudioSpeed;

  @NonNull
  public final AppCompatTextView textViewGroupMessageUserNameMsgRcvd;

  @NonNull
  public final AppCompatTextView textViewGroupMessageUserNickNameMsgRcvd;

  @NonNull
  public final AppCompatTextView textViewRunTime;

  private ViewOnceAudioContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButtonPairBinding actions, @NonNull AvatarView avatar,
      @NonNull AppCompatImageButton button, @NonNull ItemCardBinding card,
      @NonNull AvatarInfoBinding header, @NonNull AppCompatImageView icon,
      @NonNull PlayerVisualizerSeekbar seekbar, @NonNull AppCompatTextView textViewAudioSpeed,
      @NonNull AppCompatTextView textViewGroupMessageUserNameMsgRcvd,
      @NonNull AppCompatTextView textViewGroupMessageUserNickNameMsgRcvd,
      @NonNull AppCompatTextView textViewRunTime) {
    this.rootView = rootView;
    this.actions = actions;
    this.avatar = avatar;
    this.button = button;
    this.card = card;
    this.header = header;
    this.icon = icon;
    this.seekbar = seekbar;
    this.textViewAudioSpeed = textViewAudioSpeed;
    this.textViewGroupMessageUserNameMsgRcvd = textViewGroupMessageUserNameMsgRcvd;
    this.textViewGroupMessageUserNickNameMsgRcvd = textViewGroupMessageUserNickNameMsgRcvd;
    this.textViewRunTime = textViewRunTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnceAudioContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnceAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_once_audio_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnceAudioContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actions;
      ImageButton actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      ImageButtonPairBinding binding_actions = new ImageButtonPairBinding(actions, actions);

      id = R.id.profile;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imageViewPlayPause;
      AppCompatImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      ItemCardBinding binding_card = ItemCardBinding.bind(card);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      AvatarInfoBinding binding_header = AvatarInfoBinding.bind(header);

      id = R.id.imageViewAudioIndicator;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      PlayerVisualizerSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      AppCompatTextView textViewAudioSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSpeed == null) {
        break missingId;
      }

      id = R.id.textViewGroupMessageUserNameMsgRcvd;
      AppCompatTextView textViewGroupMessageUserNameMsgRcvd = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroupMessageUserNameMsgRcvd == null) {
        break missingId;
      }

      id = R.id.textViewGroupMessageUserNickNameMsgRcvd;
      AppCompatTextView textViewGroupMessageUserNickNameMsgRcvd = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroupMessageUserNickNameMsgRcvd == null) {
        break missingId;
      }

      id = R.id.textViewRuntime;
      AppCompatTextView textViewRunTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRunTime == null) {
        break missingId;
      }

      return new ViewOnceAudioContentBinding((ConstraintLayout) rootView, binding_actions, avatar,
          button, binding_card, binding_header, icon, seekbar, textViewAudioSpeed,
          textViewGroupMessageUserNameMsgRcvd, textViewGroupMessageUserNickNameMsgRcvd,
          textViewRunTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
