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

public final class FileMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickArea;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView extensionText;

  @NonNull
  public final AppCompatTextView conversationName;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView senderLabel;

  @NonNull
  public final AppCompatTextView separator;

  @NonNull
  public final AppCompatTextView fileNameText;

  @NonNull
  public final AppCompatTextView fileInfoText;

  private FileMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clickArea, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView extensionText, @NonNull AppCompatTextView conversationName, @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView senderLabel, @NonNull AppCompatTextView separator, @NonNull AppCompatTextView fileNameText, @NonNull AppCompatTextView fileInfoText) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.iconView = iconView;
    this.extensionText = extensionText;
    this.conversationName = conversationName;
    this.timeText = timeText;
    this.senderLabel = senderLabel;
    this.separator = separator;
    this.fileNameText = fileNameText;
    this.fileInfoText = fileInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_file_content_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clickArea;
      ConstraintLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.extensionText;
      AppCompatTextView extensionText = ViewBindings.findChildViewById(rootView, id);
      if (extensionText == null) {
        break missingId;
      }

      id = R.id.conversationName;
      AppCompatTextView conversationName = ViewBindings.findChildViewById(rootView, id);
      if (conversationName == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.senderLabel;
      AppCompatTextView senderLabel = ViewBindings.findChildViewById(rootView, id);
      if (senderLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      AppCompatTextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      AppCompatTextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileInfoText;
      AppCompatTextView fileInfoText = ViewBindings.findChildViewById(rootView, id);
      if (fileInfoText == null) {
        break missingId;
      }

      return new FileMessageBinding((ConstraintLayout) rootView, clickArea, iconView, extensionText, conversationName, timeText, senderLabel, separator, fileNameText, fileInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
