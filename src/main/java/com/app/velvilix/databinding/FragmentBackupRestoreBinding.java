package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import app.ui.binding.ThreeImageBinding;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.fragment_backup_restore: a ConstraintLayout root and its views threeImages, restoreButton, backupButton, pathButton, statusImage, statusText, headerView, textViewTitle, buttonAction, progressView, footerView, textViewDescription, textViewLastBackup, TextViewBackupTitle, textViewAccountName, textViewAccountTitle.
 */
public final class FragmentBackupRestoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeImageBinding threeImages;

  @NonNull
  public final AppCompatButton restoreButton;

  @NonNull
  public final AppCompatButton backupButton;

  @NonNull
  public final AppCompatButton pathButton;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final View progressView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastBackup;

  @NonNull
  public final TextView TextViewBackupTitle;

  @NonNull
  public final TextView textViewAccountName;

  @NonNull
  public final TextView textViewAccountTitle;

  private FragmentBackupRestoreBinding(@NonNull ConstraintLayout rootView, @NonNull ThreeImageBinding threeImages, @NonNull AppCompatButton restoreButton, @NonNull AppCompatButton backupButton, @NonNull AppCompatButton pathButton, @NonNull AppCompatImageView statusImage, @NonNull TextView statusText, @NonNull View headerView, @NonNull TextView textViewTitle, @NonNull AppCompatButton buttonAction, @NonNull View progressView, @NonNull View footerView, @NonNull TextView textViewDescription, @NonNull TextView textViewLastBackup, @NonNull TextView TextViewBackupTitle, @NonNull TextView textViewAccountName, @NonNull TextView textViewAccountTitle) {
    this.rootView = rootView;
    this.threeImages = threeImages;
    this.restoreButton = restoreButton;
    this.backupButton = backupButton;
    this.pathButton = pathButton;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.headerView = headerView;
    this.textViewTitle = textViewTitle;
    this.buttonAction = buttonAction;
    this.progressView = progressView;
    this.footerView = footerView;
    this.textViewDescription = textViewDescription;
    this.textViewLastBackup = textViewLastBackup;
    this.TextViewBackupTitle = TextViewBackupTitle;
    this.textViewAccountName = textViewAccountName;
    this.textViewAccountTitle = textViewAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_backup_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupRestoreBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.threeImages;
      View threeImagesView = ViewBindings.findChildViewById(rootView, id);
      if (threeImagesView == null) {
        break missingId;
      }
      ThreeImageBinding threeImages = ThreeImageBinding.bind(threeImagesView);

      id = R.id.restoreButton;
      AppCompatButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.backupButton;
      AppCompatButton backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.pathButton;
      AppCompatButton pathButton = ViewBindings.findChildViewById(rootView, id);
      if (pathButton == null) {
        break missingId;
      }

      id = R.id.statusImage;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewLastBackup;
      TextView textViewLastBackup = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastBackup == null) {
        break missingId;
      }

      id = R.id.TextViewBackupTitle;
      TextView TextViewBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewBackupTitle == null) {
        break missingId;
      }

      id = R.id.textViewAccountName;
      TextView textViewAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountName == null) {
        break missingId;
      }

      id = R.id.textViewAccountTitle;
      TextView textViewAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountTitle == null) {
        break missingId;
      }

      return new FragmentBackupRestoreBinding((ConstraintLayout) rootView, threeImages, restoreButton, backupButton, pathButton, statusImage, statusText, headerView, textViewTitle, buttonAction, progressView, footerView, textViewDescription, textViewLastBackup, TextViewBackupTitle, textViewAccountName, textViewAccountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
