package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ImageCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView promptLabel;

  @NonNull
  public final AppCompatEditText etPromt;

  @NonNull
  public final AppCompatImageView ivSendPromt;

  @NonNull
  public final AppCompatImageView ivAttach;

  @NonNull
  public final AppCompatImageView ivShareImage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final Group actionGroup;

  private ImageCreatorBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView promptLabel, @NonNull AppCompatEditText etPromt, @NonNull AppCompatImageView ivSendPromt, @NonNull AppCompatImageView ivAttach, @NonNull AppCompatImageView ivShareImage, @NonNull ProgressBar loader, @NonNull Group resultGroup, @NonNull Group actionGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.ivImage = ivImage;
    this.promptLabel = promptLabel;
    this.etPromt = etPromt;
    this.ivSendPromt = ivSendPromt;
    this.ivAttach = ivAttach;
    this.ivShareImage = ivShareImage;
    this.loader = loader;
    this.resultGroup = resultGroup;
    this.actionGroup = actionGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_creator_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCreatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.prompt_label;
      AppCompatTextView promptLabel = ViewBindings.findChildViewById(rootView, id);
      if (promptLabel == null) {
        break missingId;
      }

      id = R.id.et_promt;
      AppCompatEditText etPromt = ViewBindings.findChildViewById(rootView, id);
      if (etPromt == null) {
        break missingId;
      }

      id = R.id.iv_send_promt;
      AppCompatImageView ivSendPromt = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPromt == null) {
        break missingId;
      }

      id = R.id.iv_attach;
      AppCompatImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      AppCompatImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.action_group;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      return new ImageCreatorBinding((ConstraintLayout) rootView, toolbar, tvTitle, ivImage, promptLabel, etPromt, ivSendPromt, ivAttach, ivShareImage, loader, resultGroup, actionGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
