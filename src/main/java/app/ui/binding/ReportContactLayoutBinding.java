package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ReportContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxDelete;

  @NonNull
  public final AppCompatImageView ivAttachmentCancel;

  @NonNull
  public final LinearLayout llAttachScreenshot;

  @NonNull
  public final AppCompatSpinner spinnerReport;

  @NonNull
  public final AppCompatEditText textInputOthers;

  @NonNull
  public final AppCompatTextView tvCancelReport;

  @NonNull
  public final AppCompatTextView tvRemainingChars;

  @NonNull
  public final AppCompatTextView tvReportDescription;

  @NonNull
  public final AppCompatTextView tvReportHeading;

  @NonNull
  public final AppCompatTextView tvSelectedAttachmentName;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private ReportContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxDelete, @NonNull AppCompatImageView ivAttachmentCancel,
      @NonNull LinearLayout llAttachScreenshot, @NonNull AppCompatSpinner spinnerReport,
      @NonNull AppCompatEditText textInputOthers, @NonNull AppCompatTextView tvCancelReport,
      @NonNull AppCompatTextView tvRemainingChars, @NonNull AppCompatTextView tvReportDescription,
      @NonNull AppCompatTextView tvReportHeading,
      @NonNull AppCompatTextView tvSelectedAttachmentName, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.checkboxDelete = checkboxDelete;
    this.ivAttachmentCancel = ivAttachmentCancel;
    this.llAttachScreenshot = llAttachScreenshot;
    this.spinnerReport = spinnerReport;
    this.textInputOthers = textInputOthers;
    this.tvCancelReport = tvCancelReport;
    this.tvRemainingChars = tvRemainingChars;
    this.tvReportDescription = tvReportDescription;
    this.tvReportHeading = tvReportHeading;
    this.tvSelectedAttachmentName = tvSelectedAttachmentName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContactLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxDelete;
      AppCompatCheckBox checkboxDelete = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDelete == null) {
        break missingId;
      }

      id = R.id.ivAttachmentCancel;
      AppCompatImageView ivAttachmentCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentCancel == null) {
        break missingId;
      }

      id = R.id.llAttachScreenshot;
      LinearLayout llAttachScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llAttachScreenshot == null) {
        break missingId;
      }

      id = R.id.spinnerReport;
      AppCompatSpinner spinnerReport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReport == null) {
        break missingId;
      }

      id = R.id.textInputOthers;
      AppCompatEditText textInputOthers = ViewBindings.findChildViewById(rootView, id);
      if (textInputOthers == null) {
        break missingId;
      }

      id = R.id.tvCancelReport;
      AppCompatTextView tvCancelReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReport == null) {
        break missingId;
      }

      id = R.id.tvRemainingChars;
      AppCompatTextView tvRemainingChars = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingChars == null) {
        break missingId;
      }

      id = R.id.tvReportDescription;
      AppCompatTextView tvReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescription == null) {
        break missingId;
      }

      id = R.id.tvReportHeading;
      AppCompatTextView tvReportHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvReportHeading == null) {
        break missingId;
      }

      id = R.id.tvSelectedAttachmentName;
      AppCompatTextView tvSelectedAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAttachmentName == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ReportContactLayoutBinding((LinearLayout) rootView, checkboxDelete,
          ivAttachmentCancel, llAttachScreenshot, spinnerReport, textInputOthers, tvCancelReport,
          tvRemainingChars, tvReportDescription, tvReportHeading, tvSelectedAttachmentName,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
