package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.recorderview.AudioRecordView;

/**
 * Binding of the scheduled messages screen: the message panel, its empty text, the recorder and the
 * emoji button that replaces it while typing.
 */
public final class FragmentScheduledMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioRecordView audioRecorder;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final RelativeLayout messagePanel;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final AppCompatTextView textViewNoMessages;

  private FragmentScheduledMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioRecordView audioRecorder, @NonNull AppCompatImageView emojiButton,
      @NonNull RelativeLayout messagePanel, @NonNull LinearLayout replyLayout,
      @NonNull AppCompatTextView textViewNoMessages) {
    this.rootView = rootView;
    this.audioRecorder = audioRecorder;
    this.emojiButton = emojiButton;
    this.messagePanel = messagePanel;
    this.replyLayout = replyLayout;
    this.textViewNoMessages = textViewNoMessages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scheduled_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioRecorder;
      AudioRecordView audioRecorder = ViewBindings.findChildViewById(rootView, id);
      if (audioRecorder == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      AppCompatImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.messagePanel;
      RelativeLayout messagePanel = ViewBindings.findChildViewById(rootView, id);
      if (messagePanel == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.textViewNoMessages;
      AppCompatTextView textViewNoMessages = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoMessages == null) {
        break missingId;
      }

      return new FragmentScheduledMessagesBinding((RelativeLayout) rootView, audioRecorder,
          emojiButton, messagePanel, replyLayout, textViewNoMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
