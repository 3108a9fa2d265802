package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ProfileHeaderBinding;

import com.app.velvilix.R;

/**
 * Binding of fragment_pdf: the PDF viewer dialog.
 */
public final class FragmentPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final FrameLayout frameLayoutRootView;

  @NonNull
  public final LinearLayout openInAnotherView;

  @NonNull
  public final ProfileHeaderBinding profileHeader;

  @NonNull
  public final AppCompatTextView tvCounter;

  private FragmentPdfBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
      @NonNull FrameLayout frameLayoutRootView, @NonNull LinearLayout openInAnotherView,
      @NonNull ProfileHeaderBinding profileHeader, @NonNull AppCompatTextView tvCounter) {
    this.rootView = rootView;
    this.button = button;
    this.frameLayoutRootView = frameLayoutRootView;
    this.openInAnotherView = openInAnotherView;
    this.profileHeader = profileHeader;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.frameLayoutRootView;
      FrameLayout frameLayoutRootView = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRootView == null) {
        break missingId;
      }

      id = R.id.openInAnotherView;
      LinearLayout openInAnotherView = ViewBindings.findChildViewById(rootView, id);
      if (openInAnotherView == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      ProfileHeaderBinding binding_profileHeader = ProfileHeaderBinding.bind(profileHeader);

      id = R.id.tvCounter;
      AppCompatTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      return new FragmentPdfBinding((LinearLayout) rootView, button, frameLayoutRootView,
          openInAnotherView, binding_profileHeader, tvCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
