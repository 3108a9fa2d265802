package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * Binds R.layout.fragment_call_log_details: a CoordinatorLayout root and its views coordinatorLayout, backButton,
 * avatar, recyclerView, emptyState, toolbar, blockedBanner, nameText, statusTextView.
 */
public final class FragmentCallLogDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutCallLogsEmptyBinding emptyState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView blockedBanner;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusTextView;

  private FragmentCallLogDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatImageView backButton, @NonNull AvatarView avatar, @NonNull RecyclerView recyclerView, @NonNull LayoutCallLogsEmptyBinding emptyState, @NonNull Toolbar toolbar, @NonNull AppCompatTextView blockedBanner, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView statusTextView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.backButton = backButton;
    this.avatar = avatar;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.toolbar = toolbar;
    this.blockedBanner = blockedBanner;
    this.nameText = nameText;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_log_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogDetailsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      LayoutCallLogsEmptyBinding binding_emptyState = LayoutCallLogsEmptyBinding.bind(emptyState);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.blockedBanner;
      AppCompatTextView blockedBanner = ViewBindings.findChildViewById(rootView, id);
      if (blockedBanner == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      AppCompatTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      return new FragmentCallLogDetailsBinding((CoordinatorLayout) rootView, coordinatorLayout, backButton, avatar, recyclerView, binding_emptyState, toolbar, blockedBanner, nameText, statusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
