package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ContactDetailsDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fileIconImage;

  @NonNull
  public final AppCompatTextView fileExtensionText;

  @NonNull
  public final AppCompatTextView fileNameText;

  @NonNull
  public final AppCompatTextView fileSizeText;

  @NonNull
  public final AppCompatTextView formattedTimeText;

  private ContactDetailsDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView fileIconImage, @NonNull AppCompatTextView fileExtensionText, @NonNull AppCompatTextView fileNameText, @NonNull AppCompatTextView fileSizeText, @NonNull AppCompatTextView formattedTimeText) {
    this.rootView = rootView;
    this.fileIconImage = fileIconImage;
    this.fileExtensionText = fileExtensionText;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.formattedTimeText = formattedTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailsDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_details_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fileIconImage;
      AppCompatImageView fileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImage == null) {
        break missingId;
      }

      id = R.id.fileExtensionText;
      AppCompatTextView fileExtensionText = ViewBindings.findChildViewById(rootView, id);
      if (fileExtensionText == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      AppCompatTextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileSizeText;
      AppCompatTextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.formattedTimeText;
      AppCompatTextView formattedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (formattedTimeText == null) {
        break missingId;
      }

      return new ContactDetailsDocumentBinding((ConstraintLayout) rootView, fileIconImage, fileExtensionText, fileNameText, fileSizeText, formattedTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
