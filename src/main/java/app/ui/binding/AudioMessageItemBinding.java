package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class AudioMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final ConstraintLayout audioMsgContainer;

  @NonNull
  public final AppCompatImageButton playActionButton;

  @NonNull
  public final PlayerVisualizerSeekbar seekbar;

  @NonNull
  public final AppCompatTextView durationText;

  private AudioMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarImage, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView timeText, @NonNull ConstraintLayout audioMsgContainer, @NonNull AppCompatImageButton playActionButton, @NonNull PlayerVisualizerSeekbar seekbar, @NonNull AppCompatTextView durationText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.audioMsgContainer = audioMsgContainer;
    this.playActionButton = playActionButton;
    this.seekbar = seekbar;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.avatarImage;
      AvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.audioMsgContainer;
      ConstraintLayout audioMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioMsgContainer == null) {
        break missingId;
      }

      id = R.id.playActionButton;
      AppCompatImageButton playActionButton = ViewBindings.findChildViewById(rootView, id);
      if (playActionButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      PlayerVisualizerSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.durationText;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new AudioMessageItemBinding((ConstraintLayout) rootView, avatarImage, nameText, statusText, timeText, audioMsgContainer, playActionButton, seekbar, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
