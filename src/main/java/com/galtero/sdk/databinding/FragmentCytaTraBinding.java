package com.galtero.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the fragment_cyta_tra layout.
 */
public final class FragmentCytaTraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bankStatementList;

  @NonNull
  public final ButtonFilled bankStatementUploadButton;

  @NonNull
  public final ButtonFilled continueButton;

  @NonNull
  public final AppCompatEditText firstRequiredField;

  @NonNull
  public final RecyclerView salaryCertificateList;

  @NonNull
  public final ButtonFilled salaryCertificateUploadButton;

  @NonNull
  public final AppCompatEditText secondRequiredField;

  @NonNull
  public final AppCompatTextView userNameText;

  private FragmentCytaTraBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bankStatementList, @NonNull ButtonFilled bankStatementUploadButton, @NonNull ButtonFilled continueButton, @NonNull AppCompatEditText firstRequiredField, @NonNull RecyclerView salaryCertificateList, @NonNull ButtonFilled salaryCertificateUploadButton, @NonNull AppCompatEditText secondRequiredField, @NonNull AppCompatTextView userNameText) {
    this.rootView = rootView;
    this.bankStatementList = bankStatementList;
    this.bankStatementUploadButton = bankStatementUploadButton;
    this.continueButton = continueButton;
    this.firstRequiredField = firstRequiredField;
    this.salaryCertificateList = salaryCertificateList;
    this.salaryCertificateUploadButton = salaryCertificateUploadButton;
    this.secondRequiredField = secondRequiredField;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCytaTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCytaTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cyta_tra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCytaTraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bankStatementList;
      RecyclerView bankStatementList = ViewBindings.findChildViewById(rootView, id);
      if (bankStatementList == null) {
        break missingId;
      }

      id = R.id.bankStatementUploadButton;
      ButtonFilled bankStatementUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (bankStatementUploadButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ButtonFilled continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.firstRequiredField;
      AppCompatEditText firstRequiredField = ViewBindings.findChildViewById(rootView, id);
      if (firstRequiredField == null) {
        break missingId;
      }

      id = R.id.salaryCertificateList;
      RecyclerView salaryCertificateList = ViewBindings.findChildViewById(rootView, id);
      if (salaryCertificateList == null) {
        break missingId;
      }

      id = R.id.salaryCertificateUploadButton;
      ButtonFilled salaryCertificateUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (salaryCertificateUploadButton == null) {
        break missingId;
      }

      id = R.id.secondRequiredField;
      AppCompatEditText secondRequiredField = ViewBindings.findChildViewById(rootView, id);
      if (secondRequiredField == null) {
        break missingId;
      }

      id = R.id.userNameText;
      AppCompatTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new FragmentCytaTraBinding((ConstraintLayout) rootView, bankStatementList, bankStatementUploadButton, continueButton, firstRequiredField, salaryCertificateList, salaryCertificateUploadButton, secondRequiredField, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
