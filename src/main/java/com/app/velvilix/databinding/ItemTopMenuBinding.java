package com.app.velvilix.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.CardTextBinding;

/** View binding of layout item_explore_for_you_card, built by TopMenuSectionAdapter from the views it looks up. */
public final class ItemTopMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardTextBinding cardText;

  public ItemTopMenuBinding(@NonNull CardView rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView image, @NonNull CardTextBinding cardText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.image = image;
    this.cardText = cardText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
