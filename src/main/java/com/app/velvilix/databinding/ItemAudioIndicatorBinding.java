package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audioindicator.AudioAnimatorView;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class ItemAudioIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioAnimatorView audioAnimator;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView userName;

  private ItemAudioIndicatorBinding(@NonNull LinearLayout rootView, @NonNull AudioAnimatorView audioAnimator, @NonNull AvatarView avatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.audioAnimator = audioAnimator;
    this.avatar = avatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioAnimator;
      AudioAnimatorView audioAnimator = ViewBindings.findChildViewById(rootView, id);
      if (audioAnimator == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemAudioIndicatorBinding((LinearLayout) rootView, audioAnimator, avatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
