package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the sheet_contact_us layout.
 */
public final class SheetContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSupportBody;

  @NonNull
  public final AppCompatTextView tvTrackInfo;

  @NonNull
  public final AppCompatImageView ivEmailCopy;

  @NonNull
  public final AppCompatImageView ivCustomerCareCopy;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatButton btnClose;

  private SheetContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvSupportBody,
      @NonNull AppCompatTextView tvTrackInfo,
      @NonNull AppCompatImageView ivEmailCopy,
      @NonNull AppCompatImageView ivCustomerCareCopy,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatButton btnClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSupportBody = tvSupportBody;
    this.tvTrackInfo = tvTrackInfo;
    this.ivEmailCopy = ivEmailCopy;
    this.ivCustomerCareCopy = ivCustomerCareCopy;
    this.ivClose = ivClose;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSupportBody;
      AppCompatTextView tvSupportBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportBody == null) {
        break missingId;
      }

      id = R.id.tvTrackInfo;
      AppCompatTextView tvTrackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackInfo == null) {
        break missingId;
      }

      id = R.id.ivEmailCopy;
      AppCompatImageView ivEmailCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailCopy == null) {
        break missingId;
      }

      id = R.id.ivCustomerCareCopy;
      AppCompatImageView ivCustomerCareCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerCareCopy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new SheetContactUsBinding((ConstraintLayout) rootView, tvTitle, tvSupportBody, tvTrackInfo, ivEmailCopy, ivCustomerCareCopy, ivClose, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
