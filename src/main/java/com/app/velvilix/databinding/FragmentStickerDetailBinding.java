package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_sticker_detail: a LinearLayout root and its views btnClose, image, stickerName, packName, btnAction, btnViewPack.
 */
public final class FragmentStickerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView stickerName;

  @NonNull
  public final AppCompatTextView packName;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnViewPack;

  private FragmentStickerDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView image, @NonNull AppCompatTextView stickerName, @NonNull AppCompatTextView packName, @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnViewPack) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.image = image;
    this.stickerName = stickerName;
    this.packName = packName;
    this.btnAction = btnAction;
    this.btnViewPack = btnViewPack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stickerName;
      AppCompatTextView stickerName = ViewBindings.findChildViewById(rootView, id);
      if (stickerName == null) {
        break missingId;
      }

      id = R.id.packName;
      AppCompatTextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.btnAction;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnViewPack;
      AppCompatButton btnViewPack = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPack == null) {
        break missingId;
      }

      return new FragmentStickerDetailBinding((LinearLayout) rootView, btnClose, image, stickerName, packName, btnAction, btnViewPack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
