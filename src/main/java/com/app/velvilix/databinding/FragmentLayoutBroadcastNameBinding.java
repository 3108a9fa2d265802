package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_layout_broadcast_name: a LinearLayout root and its views mainContainer, btnBack, etBroadcastName, btnEmoji, btnSave.
 */
public final class FragmentLayoutBroadcastNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText etBroadcastName;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final Button btnSave;

  private FragmentLayoutBroadcastNameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainContainer, @NonNull ImageButton btnBack, @NonNull EditText etBroadcastName, @NonNull ImageButton btnEmoji, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.btnBack = btnBack;
    this.etBroadcastName = etBroadcastName;
    this.btnEmoji = btnEmoji;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutBroadcastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutBroadcastNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_broadcast_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutBroadcastNameBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etBroadcastName;
      EditText etBroadcastName = ViewBindings.findChildViewById(rootView, id);
      if (etBroadcastName == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new FragmentLayoutBroadcastNameBinding((LinearLayout) rootView, mainContainer, btnBack, etBroadcastName, btnEmoji, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
