package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * Binds R.layout.call_log_item: a ConstraintLayout root and its views rowBackground, selectedIcon, avatar, nameText, callTypeIcon, timeText, rowButton, videoButton, voiceButton.
 */
public final class CallLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rowBackground;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView callTypeIcon;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatButton rowButton;

  @NonNull
  public final AppCompatImageView videoButton;

  @NonNull
  public final AppCompatImageView voiceButton;

  private CallLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rowBackground, @NonNull AppCompatImageView selectedIcon, @NonNull AvatarView avatar, @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView callTypeIcon, @NonNull AppCompatTextView timeText, @NonNull AppCompatButton rowButton, @NonNull AppCompatImageView videoButton, @NonNull AppCompatImageView voiceButton) {
    this.rootView = rootView;
    this.rowBackground = rowBackground;
    this.selectedIcon = selectedIcon;
    this.avatar = avatar;
    this.nameText = nameText;
    this.callTypeIcon = callTypeIcon;
    this.timeText = timeText;
    this.rowButton = rowButton;
    this.videoButton = videoButton;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rowBackground;
      ConstraintLayout rowBackground = ViewBindings.findChildViewById(rootView, id);
      if (rowBackground == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.callTypeIcon;
      AppCompatImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.rowButton;
      AppCompatButton rowButton = ViewBindings.findChildViewById(rootView, id);
      if (rowButton == null) {
        break missingId;
      }

      id = R.id.videoButton;
      AppCompatImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.voiceButton;
      AppCompatImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      return new CallLogItemBinding((ConstraintLayout) rootView, rowBackground, selectedIcon, avatar, nameText, callTypeIcon, timeText, rowButton, videoButton, voiceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
