package com.app.velvilix.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the undo bar shown after messages are deleted; UndoMessagePreviewDelegateImp looks them
 * up in the inflated stub and builds this binding from them.
 */
public final class UndoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton undoButton;

  @NonNull
  public final AppCompatTextView messageText;

  public UndoMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton undoButton,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.undoButton = undoButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
