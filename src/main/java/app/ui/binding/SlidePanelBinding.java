package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.conversation.widget.WaveFormView;
import com.app.velvilix.util.recorderview.player.RecordingPlayer;

public final class SlidePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout panelContent;

  @NonNull
  public final AppCompatImageView pauseResumeButton;

  @NonNull
  public final RecordingPlayer recordingPlayer;

  @NonNull
  public final LinearLayout slideToCancelLayout;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final AppCompatImageView viewOnceButton;

  @NonNull
  public final WaveFormView waveFormView;

  private SlidePanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout panelContent, @NonNull AppCompatImageView pauseResumeButton, @NonNull RecordingPlayer recordingPlayer, @NonNull LinearLayout slideToCancelLayout, @NonNull AppCompatTextView timerText, @NonNull AppCompatImageView viewOnceButton, @NonNull WaveFormView waveFormView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.panelContent = panelContent;
    this.pauseResumeButton = pauseResumeButton;
    this.recordingPlayer = recordingPlayer;
    this.slideToCancelLayout = slideToCancelLayout;
    this.timerText = timerText;
    this.viewOnceButton = viewOnceButton;
    this.waveFormView = waveFormView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidePanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.panelContent;
      ConstraintLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.pauseResumeButton;
      AppCompatImageView pauseResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeButton == null) {
        break missingId;
      }

      id = R.id.recordingPlayer;
      RecordingPlayer recordingPlayer = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayer == null) {
        break missingId;
      }

      id = R.id.slideToCancelLayout;
      LinearLayout slideToCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideToCancelLayout == null) {
        break missingId;
      }

      id = R.id.timerText;
      AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.viewOnceButton;
      AppCompatImageView viewOnceButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOnceButton == null) {
        break missingId;
      }

      id = R.id.waveFormView;
      WaveFormView waveFormView = ViewBindings.findChildViewById(rootView, id);
      if (waveFormView == null) {
        break missingId;
      }

      return new SlidePanelBinding((ConstraintLayout) rootView, closeButton, panelContent, pauseResumeButton, recordingPlayer, slideToCancelLayout, timerText, viewOnceButton, waveFormView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
