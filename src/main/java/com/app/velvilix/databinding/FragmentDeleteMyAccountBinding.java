package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_delete_my_account: the root and the views the code uses. */
public final class FragmentDeleteMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView selectedCountryCode;

  @NonNull
  public final AppCompatTextView selectedCountryName;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final AppCompatImageView flagImg;

  @NonNull
  public final CardView cardClear;

  @NonNull
  public final AppCompatButton continueBtn;

  private FragmentDeleteMyAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView selectedCountryCode, @NonNull AppCompatTextView selectedCountryName, @NonNull AppCompatEditText etPhoneNumber, @NonNull AppCompatImageView flagImg, @NonNull CardView cardClear, @NonNull AppCompatButton continueBtn) {
    this.rootView = rootView;
    this.selectedCountryCode = selectedCountryCode;
    this.selectedCountryName = selectedCountryName;
    this.etPhoneNumber = etPhoneNumber;
    this.flagImg = flagImg;
    this.cardClear = cardClear;
    this.continueBtn = continueBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteMyAccountBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.selectedCountryCode;
    AppCompatTextView selectedCountryCode = ViewBindings.findChildViewById(rootView, id);
    if (selectedCountryCode == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.selectedCountryName;
    AppCompatTextView selectedCountryName = ViewBindings.findChildViewById(rootView, id);
    if (selectedCountryName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.etPhoneNumber;
    AppCompatEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
    if (etPhoneNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.flagImg;
    AppCompatImageView flagImg = ViewBindings.findChildViewById(rootView, id);
    if (flagImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.cardClear;
    CardView cardClear = ViewBindings.findChildViewById(rootView, id);
    if (cardClear == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.continueBtn;
    AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
    if (continueBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentDeleteMyAccountBinding((ConstraintLayout) rootView, selectedCountryCode, selectedCountryName, etPhoneNumber, flagImg, cardClear, continueBtn);
  }
}
