package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the bottomsheet_enter_report_an_issue layout.
 */
public final class BottomsheetEnterReportAnIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final AppCompatAutoCompleteTextView actvIssueType;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatImageView ivImageUpload;

  private BottomsheetEnterReportAnIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatEditText etDescription,
      @NonNull RecyclerView rvImages,
      @NonNull AppCompatAutoCompleteTextView actvIssueType,
      @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatImageView ivImageUpload) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.etDescription = etDescription;
    this.rvImages = rvImages;
    this.actvIssueType = actvIssueType;
    this.btnSubmit = btnSubmit;
    this.ivImageUpload = ivImageUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEnterReportAnIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEnterReportAnIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_enter_report_an_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEnterReportAnIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.etDescription;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.actvIssueType;
      AppCompatAutoCompleteTextView actvIssueType = ViewBindings.findChildViewById(rootView, id);
      if (actvIssueType == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivImageUpload;
      AppCompatImageView ivImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUpload == null) {
        break missingId;
      }

      return new BottomsheetEnterReportAnIssueBinding((ConstraintLayout) rootView, ivClose, tvTitle, etDescription, rvImages, actvIssueType, btnSubmit, ivImageUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
