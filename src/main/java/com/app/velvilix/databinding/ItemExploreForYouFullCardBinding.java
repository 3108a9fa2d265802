package com.app.velvilix.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.CardTextBinding;

/** View binding of layout item_explore_for_you_full_card, built by ExploreTileGridAdapter from the views it looks up. */
public final class ItemExploreForYouFullCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView clickTarget;

  @NonNull
  public final AppCompatTextView placeholder;

  @NonNull
  public final CardTextBinding cardText;

  @NonNull
  public final AppCompatTextView title;

  public ItemExploreForYouFullCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView clickTarget, @NonNull AppCompatTextView placeholder, @NonNull CardTextBinding cardText,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.clickTarget = clickTarget;
    this.placeholder = placeholder;
    this.cardText = cardText;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
