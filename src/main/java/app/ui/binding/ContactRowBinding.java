package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.contact_row: a ConstraintLayout root and its views avatarIcon, nameText, statusText, textViewInvite, chatAudioVideoGroup, messageButton, actionButton, inviteButton.
 */
public final class ContactRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView textViewInvite;

  @NonNull
  public final Group chatAudioVideoGroup;

  @NonNull
  public final AppCompatImageView messageButton;

  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final AppCompatImageView inviteButton;

  private ContactRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIcon, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView textViewInvite, @NonNull Group chatAudioVideoGroup, @NonNull AppCompatImageView messageButton, @NonNull AppCompatImageView actionButton, @NonNull AppCompatImageView inviteButton) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.nameText = nameText;
    this.statusText = statusText;
    this.textViewInvite = textViewInvite;
    this.chatAudioVideoGroup = chatAudioVideoGroup;
    this.messageButton = messageButton;
    this.actionButton = actionButton;
    this.inviteButton = inviteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRowBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatarIcon;
      AppCompatImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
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

      id = R.id.textViewInvite;
      AppCompatTextView textViewInvite = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvite == null) {
        break missingId;
      }

      id = R.id.chatAudioVideoGroup;
      Group chatAudioVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatAudioVideoGroup == null) {
        break missingId;
      }

      id = R.id.messageButton;
      AppCompatImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      AppCompatImageView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      return new ContactRowBinding((ConstraintLayout) rootView, avatarIcon, nameText, statusText, textViewInvite, chatAudioVideoGroup, messageButton, actionButton, inviteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
