package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.layout_call_via_link: a FrameLayout root and its views buttonCallViaLink.
 */
public final class LayoutCallViaLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView buttonCallViaLink;

  private LayoutCallViaLinkBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView buttonCallViaLink) {
    this.rootView = rootView;
    this.buttonCallViaLink = buttonCallViaLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallViaLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallViaLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_via_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallViaLinkBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonCallViaLink;
      AppCompatTextView buttonCallViaLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallViaLink == null) {
        break missingId;
      }

      return new LayoutCallViaLinkBinding((FrameLayout) rootView, buttonCallViaLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
