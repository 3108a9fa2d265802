package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_broadcast_info_expand: a ConstraintLayout root and its views refreshLayout, backButton, optionsButton, profileImage, subjectText, createdText, dialogButton, confirmButton, manageSection, transitionSection, membersList, recyclerView.
 */
public final class FragmentBroadcastInfoExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView createdText;

  @NonNull
  public final ImageView dialogButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LayoutBroadcastManageSectionBinding manageSection;

  @NonNull
  public final LayoutBroadcastTransitionSectionBinding transitionSection;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBroadcastInfoExpandBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView backButton, @NonNull ImageView optionsButton, @NonNull ImageView profileImage, @NonNull TextView subjectText, @NonNull TextView createdText, @NonNull ImageView dialogButton, @NonNull Button confirmButton, @NonNull LayoutBroadcastManageSectionBinding manageSection, @NonNull LayoutBroadcastTransitionSectionBinding transitionSection, @NonNull RecyclerView membersList, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.backButton = backButton;
    this.optionsButton = optionsButton;
    this.profileImage = profileImage;
    this.subjectText = subjectText;
    this.createdText = createdText;
    this.dialogButton = dialogButton;
    this.confirmButton = confirmButton;
    this.manageSection = manageSection;
    this.transitionSection = transitionSection;
    this.membersList = membersList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBroadcastInfoExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBroadcastInfoExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broadcast_info_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadcastInfoExpandBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.subjectText;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.createdText;
      TextView createdText = ViewBindings.findChildViewById(rootView, id);
      if (createdText == null) {
        break missingId;
      }

      id = R.id.dialogButton;
      ImageView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.manageSection;
      View manageSectionView = ViewBindings.findChildViewById(rootView, id);
      if (manageSectionView == null) {
        break missingId;
      }
      LayoutBroadcastManageSectionBinding manageSection = LayoutBroadcastManageSectionBinding.bind(manageSectionView);

      id = R.id.transitionSection;
      View transitionSectionView = ViewBindings.findChildViewById(rootView, id);
      if (transitionSectionView == null) {
        break missingId;
      }
      LayoutBroadcastTransitionSectionBinding transitionSection = LayoutBroadcastTransitionSectionBinding.bind(transitionSectionView);

      id = R.id.membersList;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBroadcastInfoExpandBinding((ConstraintLayout) rootView, refreshLayout, backButton, optionsButton, profileImage, subjectText, createdText, dialogButton, confirmButton, manageSection, transitionSection, membersList, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
