package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProfileHeaderBinding;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_link_layout: a LinearLayout root and its views toolbarLayout, linkText, shareInfoText, recyclerView.
 */
public final class FragmentLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileHeaderBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView shareInfoText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLinkLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProfileHeaderBinding toolbarLayout, @NonNull AppCompatTextView linkText, @NonNull AppCompatTextView shareInfoText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.linkText = linkText;
    this.shareInfoText = shareInfoText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ProfileHeaderBinding binding_toolbarLayout = ProfileHeaderBinding.bind(toolbarLayout);

      id = R.id.linkText;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.shareInfoText;
      AppCompatTextView shareInfoText = ViewBindings.findChildViewById(rootView, id);
      if (shareInfoText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLinkLayoutBinding((LinearLayout) rootView, binding_toolbarLayout, linkText, shareInfoText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
