package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.TwoImageTextBinding;
import com.app.velvilix.R;

public final class FragmentConversationsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewConversationOverview;

  @NonNull
  public final TwoImageTextBinding twoImageText;

  private FragmentConversationsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewConversationOverview, @NonNull TwoImageTextBinding twoImageText) {
    this.rootView = rootView;
    this.recyclerViewConversationOverview = recyclerViewConversationOverview;
    this.twoImageText = twoImageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversations_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsOverviewBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view_conversation_overview;
    RecyclerView recyclerViewConversationOverview = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewConversationOverview != null) {
      id = R.id.two_image_text;
      View twoImageText = ViewBindings.findChildViewById(rootView, id);
      if (twoImageText != null) {
        return new FragmentConversationsOverviewBinding((ConstraintLayout) rootView,
            recyclerViewConversationOverview, TwoImageTextBinding.bind(twoImageText));
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
