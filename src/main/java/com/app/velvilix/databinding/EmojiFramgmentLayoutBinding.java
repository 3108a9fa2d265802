package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.app.velvilix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds R.layout.emoji_framgment_layout: a ConstraintLayout root and its views radioGroup, radioButtonEmoji, radioButtonStickers, textViewExtra, progressBarExtra, imageViewSearch, imageViewDelete, imageViewAddStickers, frameLayout, tabLayout, viewPager.
 */
public final class EmojiFramgmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioButtonEmoji;

  @NonNull
  public final RadioButton radioButtonStickers;

  @NonNull
  public final AppCompatTextView textViewExtra;

  @NonNull
  public final ProgressBar progressBarExtra;

  @NonNull
  public final AppCompatImageView imageViewSearch;

  @NonNull
  public final AppCompatImageView imageViewDelete;

  @NonNull
  public final AppCompatImageView imageViewAddStickers;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private EmojiFramgmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioButtonEmoji, @NonNull RadioButton radioButtonStickers, @NonNull AppCompatTextView textViewExtra, @NonNull ProgressBar progressBarExtra, @NonNull AppCompatImageView imageViewSearch, @NonNull AppCompatImageView imageViewDelete, @NonNull AppCompatImageView imageViewAddStickers, @NonNull FrameLayout frameLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.radioButtonEmoji = radioButtonEmoji;
    this.radioButtonStickers = radioButtonStickers;
    this.textViewExtra = textViewExtra;
    this.progressBarExtra = progressBarExtra;
    this.imageViewSearch = imageViewSearch;
    this.imageViewDelete = imageViewDelete;
    this.imageViewAddStickers = imageViewAddStickers;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiFramgmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiFramgmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_framgment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiFramgmentLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioButtonEmoji;
      RadioButton radioButtonEmoji = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEmoji == null) {
        break missingId;
      }

      id = R.id.radioButtonStickers;
      RadioButton radioButtonStickers = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonStickers == null) {
        break missingId;
      }

      id = R.id.textViewExtra;
      AppCompatTextView textViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtra == null) {
        break missingId;
      }

      id = R.id.progressBarExtra;
      ProgressBar progressBarExtra = ViewBindings.findChildViewById(rootView, id);
      if (progressBarExtra == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      AppCompatImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      AppCompatImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewAddStickers;
      AppCompatImageView imageViewAddStickers = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddStickers == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new EmojiFramgmentLayoutBinding((ConstraintLayout) rootView, radioGroup, radioButtonEmoji, radioButtonStickers, textViewExtra, progressBarExtra, imageViewSearch, imageViewDelete, imageViewAddStickers, frameLayout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
