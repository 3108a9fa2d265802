package com.app.velvilix.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of the quoted-message bar; ReplyViewDelegateImpl looks them up in the inflated stub and
 * builds this binding from them.
 */
public final class ReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView quoteMediaImage;

  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final AppCompatTextView replyHintText;

  @NonNull
  public final AppCompatTextView replyNameText;

  @NonNull
  public final AppCompatTextView nickNameText;

  public ReplyBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView quoteMediaImage,
      @NonNull AppCompatImageView cancelButton, @NonNull AppCompatTextView replyHintText,
      @NonNull AppCompatTextView replyNameText, @NonNull AppCompatTextView nickNameText) {
    this.rootView = rootView;
    this.quoteMediaImage = quoteMediaImage;
    this.cancelButton = cancelButton;
    this.replyHintText = replyHintText;
    this.replyNameText = replyNameText;
    this.nickNameText = nickNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
