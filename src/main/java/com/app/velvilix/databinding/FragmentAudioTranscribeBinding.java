package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_audio_transcribe: the root and the views the code uses. */
public final class FragmentAudioTranscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatButton resetButton;

  @NonNull
  public final AppCompatTextView transcribedText;

  @NonNull
  public final AppCompatTextView audioFile;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAudioTranscribeBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView title, @NonNull AppCompatButton startButton, @NonNull AppCompatButton button, @NonNull AppCompatButton resetButton, @NonNull AppCompatTextView transcribedText, @NonNull AppCompatTextView audioFile, @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.startButton = startButton;
    this.button = button;
    this.resetButton = resetButton;
    this.transcribedText = transcribedText;
    this.audioFile = audioFile;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioTranscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioTranscribeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_transcribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioTranscribeBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.startButton;
    AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
    if (startButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.button;
    AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.resetButton;
    AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
    if (resetButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.transcribedText;
    AppCompatTextView transcribedText = ViewBindings.findChildViewById(rootView, id);
    if (transcribedText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.audioFile;
    AppCompatTextView audioFile = ViewBindings.findChildViewById(rootView, id);
    if (audioFile == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.scrollView;
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentAudioTranscribeBinding((ConstraintLayout) rootView, toolbar, title, startButton, button, resetButton, transcribedText, audioFile, scrollView, progressBar);
  }
}
