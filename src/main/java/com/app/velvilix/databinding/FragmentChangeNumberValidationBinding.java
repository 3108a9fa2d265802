package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_change_number_validation: the root and the views the code uses. */
public final class FragmentChangeNumberValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCountryCodeOld;

  @NonNull
  public final AppCompatTextView tvCountryNameOld;

  @NonNull
  public final AppCompatEditText edtNumber;

  @NonNull
  public final AppCompatTextView tvCountryCodeNew;

  @NonNull
  public final AppCompatTextView tvCountryCodePicker;

  @NonNull
  public final AppCompatEditText edtCode;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final AppCompatButton btnSubmitOldNumber;

  @NonNull
  public final ProgressBar progress;

  private FragmentChangeNumberValidationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCountryCodeOld, @NonNull AppCompatTextView tvCountryNameOld, @NonNull AppCompatEditText edtNumber, @NonNull AppCompatTextView tvCountryCodeNew, @NonNull AppCompatTextView tvCountryCodePicker, @NonNull AppCompatEditText edtCode, @NonNull AppCompatImageView clear, @NonNull AppCompatButton btnSubmitOldNumber, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.tvCountryCodeOld = tvCountryCodeOld;
    this.tvCountryNameOld = tvCountryNameOld;
    this.edtNumber = edtNumber;
    this.tvCountryCodeNew = tvCountryCodeNew;
    this.tvCountryCodePicker = tvCountryCodePicker;
    this.edtCode = edtCode;
    this.clear = clear;
    this.btnSubmitOldNumber = btnSubmitOldNumber;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeNumberValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeNumberValidationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_number_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeNumberValidationBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tvCountryCodeOld;
    AppCompatTextView tvCountryCodeOld = ViewBindings.findChildViewById(rootView, id);
    if (tvCountryCodeOld == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvCountryNameOld;
    AppCompatTextView tvCountryNameOld = ViewBindings.findChildViewById(rootView, id);
    if (tvCountryNameOld == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.edtNumber;
    AppCompatEditText edtNumber = ViewBindings.findChildViewById(rootView, id);
    if (edtNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvCountryCodeNew;
    AppCompatTextView tvCountryCodeNew = ViewBindings.findChildViewById(rootView, id);
    if (tvCountryCodeNew == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvCountryCodePicker;
    AppCompatTextView tvCountryCodePicker = ViewBindings.findChildViewById(rootView, id);
    if (tvCountryCodePicker == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.edtCode;
    AppCompatEditText edtCode = ViewBindings.findChildViewById(rootView, id);
    if (edtCode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.clear;
    AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
    if (clear == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.btnSubmitOldNumber;
    AppCompatButton btnSubmitOldNumber = ViewBindings.findChildViewById(rootView, id);
    if (btnSubmitOldNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentChangeNumberValidationBinding((ConstraintLayout) rootView, tvCountryCodeOld, tvCountryNameOld, edtNumber, tvCountryCodeNew, tvCountryCodePicker, edtCode, clear, btnSubmitOldNumber, progress);
  }
}
