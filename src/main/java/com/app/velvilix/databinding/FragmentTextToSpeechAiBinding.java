package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_text_to_speech_ai: the root and the views the code uses. */
public final class FragmentTextToSpeechAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView micButton;

  @NonNull
  public final AppCompatImageView readAloudButton;

  @NonNull
  public final AppCompatTextView promptText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView idleIcon;

  @NonNull
  public final AppCompatTextView speakingLabel;

  @NonNull
  public final AppCompatImageView speakerIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvInputPrompt;

  @NonNull
  public final AppCompatImageView listeningAnimation;

  @NonNull
  public final AppCompatImageView stopButton;

  private FragmentTextToSpeechAiBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatImageView micButton, @NonNull AppCompatImageView readAloudButton, @NonNull AppCompatTextView promptText, @NonNull AppCompatTextView statusText, @NonNull AppCompatImageView idleIcon, @NonNull AppCompatTextView speakingLabel, @NonNull AppCompatImageView speakerIcon, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvInputPrompt, @NonNull AppCompatImageView listeningAnimation, @NonNull AppCompatImageView stopButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.micButton = micButton;
    this.readAloudButton = readAloudButton;
    this.promptText = promptText;
    this.statusText = statusText;
    this.idleIcon = idleIcon;
    this.speakingLabel = speakingLabel;
    this.speakerIcon = speakerIcon;
    this.progressBar = progressBar;
    this.tvInputPrompt = tvInputPrompt;
    this.listeningAnimation = listeningAnimation;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextToSpeechAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToSpeechAiBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_to_speech_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextToSpeechAiBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.micButton;
    AppCompatImageView micButton = ViewBindings.findChildViewById(rootView, id);
    if (micButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.readAloudButton;
    AppCompatImageView readAloudButton = ViewBindings.findChildViewById(rootView, id);
    if (readAloudButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.promptText;
    AppCompatTextView promptText = ViewBindings.findChildViewById(rootView, id);
    if (promptText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.statusText;
    AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.idleIcon;
    AppCompatImageView idleIcon = ViewBindings.findChildViewById(rootView, id);
    if (idleIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.speakingLabel;
    AppCompatTextView speakingLabel = ViewBindings.findChildViewById(rootView, id);
    if (speakingLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.speakerIcon;
    AppCompatImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
    if (speakerIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvInputPrompt;
    AppCompatTextView tvInputPrompt = ViewBindings.findChildViewById(rootView, id);
    if (tvInputPrompt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.listeningAnimation;
    AppCompatImageView listeningAnimation = ViewBindings.findChildViewById(rootView, id);
    if (listeningAnimation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.stopButton;
    AppCompatImageView stopButton = ViewBindings.findChildViewById(rootView, id);
    if (stopButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentTextToSpeechAiBinding((ConstraintLayout) rootView, toolbar, micButton, readAloudButton, promptText, statusText, idleIcon, speakingLabel, speakerIcon, progressBar, tvInputPrompt, listeningAnimation, stopButton);
  }
}
