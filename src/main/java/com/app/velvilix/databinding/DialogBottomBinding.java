package com.app.velvilix.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.dialog_bottom: a title and two buttons. BottomDialogManager looks the views up
 * itself and hands them in.
 */
public final class DialogBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNetural;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNetural,
      @NonNull Button btnPositive, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNetural = btnNetural;
    this.btnPositive = btnPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
