package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class FragmentChatMigrateHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView scanQrCodeText;

  @NonNull
  public final View tooltipAnchor;

  @NonNull
  public final AppCompatButton transferButton;

  private FragmentChatMigrateHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView scanQrCodeText,
      @NonNull View tooltipAnchor, @NonNull AppCompatButton transferButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scanQrCodeText = scanQrCodeText;
    this.tooltipAnchor = tooltipAnchor;
    this.transferButton = transferButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMigrateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMigrateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_migrate_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMigrateHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scanQrCodeText;
      AppCompatTextView scanQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeText == null) {
        break missingId;
      }

      id = R.id.tooltipAnchor;
      View tooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnchor == null) {
        break missingId;
      }

      id = R.id.transferButton;
      AppCompatButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      return new FragmentChatMigrateHistoryBinding((ConstraintLayout) rootView, progressBar,
          scanQrCodeText, tooltipAnchor, transferButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
