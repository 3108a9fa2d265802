package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_phone_number_verification: a ConstraintLayout root and its views backButton, helpButton, countrySelector, countryFlag, countryName, countryCode, phoneInput, continueButton, permissionLayout, permissionText, progressBar, dialogAnchor.
 */
public final class FragmentPhoneNumberVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final LinearLayout countrySelector;

  @NonNull
  public final AppCompatImageView countryFlag;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View dialogAnchor;

  private FragmentPhoneNumberVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView helpButton, @NonNull LinearLayout countrySelector, @NonNull AppCompatImageView countryFlag, @NonNull TextView countryName, @NonNull TextView countryCode, @NonNull EditText phoneInput, @NonNull Button continueButton, @NonNull LinearLayout permissionLayout, @NonNull TextView permissionText, @NonNull ProgressBar progressBar, @NonNull View dialogAnchor) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.countrySelector = countrySelector;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.countryCode = countryCode;
    this.phoneInput = phoneInput;
    this.continueButton = continueButton;
    this.permissionLayout = permissionLayout;
    this.permissionText = permissionText;
    this.progressBar = progressBar;
    this.dialogAnchor = dialogAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_number_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberVerificationBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.countrySelector;
      LinearLayout countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      AppCompatImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permissionText;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dialogAnchor;
      View dialogAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnchor == null) {
        break missingId;
      }

      return new FragmentPhoneNumberVerificationBinding((ConstraintLayout) rootView, backButton, helpButton, countrySelector, countryFlag, countryName, countryCode, phoneInput, continueButton, permissionLayout, permissionText, progressBar, dialogAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
