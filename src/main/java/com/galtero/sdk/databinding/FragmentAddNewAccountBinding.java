package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the fragment_add_new_account layout.
 */
public final class FragmentAddNewAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countryPicker;

  @NonNull
  public final AppCompatTextView countryNameText;

  @NonNull
  public final AppCompatImageView flagImage;

  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final RecyclerView recyclerViewBillers;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  private FragmentAddNewAccountBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout countryPicker, @NonNull AppCompatTextView countryNameText, @NonNull AppCompatImageView flagImage, @NonNull AppCompatEditText searchField, @NonNull RecyclerView recyclerViewBillers, @NonNull AppCompatTextView tvNoDataFound) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.countryNameText = countryNameText;
    this.flagImage = flagImage;
    this.searchField = searchField;
    this.recyclerViewBillers = recyclerViewBillers;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_new_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countryPicker;
      LinearLayout countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.countryNameText;
      AppCompatTextView countryNameText = ViewBindings.findChildViewById(rootView, id);
      if (countryNameText == null) {
        break missingId;
      }

      id = R.id.flagImage;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.searchField;
      AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.recyclerViewBillers;
      RecyclerView recyclerViewBillers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBillers == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      return new FragmentAddNewAccountBinding((ConstraintLayout) rootView, countryPicker, countryNameText, flagImage, searchField, recyclerViewBillers, tvNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
