package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout fragment_chat_back_up_settings: the root and the views the code uses. */
public final class FragmentChatBackUpSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  @NonNull
  public final AppCompatButton backupButton;

  @NonNull
  public final AppCompatButton cancelBackupButton;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView backupStatusText;

  @NonNull
  public final ProgressBar backupProgressBar;

  private FragmentChatBackUpSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView settingsRecyclerView, @NonNull AppCompatButton backupButton, @NonNull AppCompatButton cancelBackupButton, @NonNull AppCompatTextView progressText, @NonNull AppCompatTextView backupStatusText, @NonNull ProgressBar backupProgressBar) {
    this.rootView = rootView;
    this.settingsRecyclerView = settingsRecyclerView;
    this.backupButton = backupButton;
    this.cancelBackupButton = cancelBackupButton;
    this.progressText = progressText;
    this.backupStatusText = backupStatusText;
    this.backupProgressBar = backupProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBackUpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBackUpSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_back_up_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBackUpSettingsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.settingsRecyclerView;
    RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (settingsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.backupButton;
    AppCompatButton backupButton = ViewBindings.findChildViewById(rootView, id);
    if (backupButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.cancelBackupButton;
    AppCompatButton cancelBackupButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelBackupButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.progressText;
    AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
    if (progressText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.backupStatusText;
    AppCompatTextView backupStatusText = ViewBindings.findChildViewById(rootView, id);
    if (backupStatusText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.backupProgressBar;
    ProgressBar backupProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (backupProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentChatBackUpSettingsBinding((ConstraintLayout) rootView, settingsRecyclerView, backupButton, cancelBackupButton, progressText, backupStatusText, backupProgressBar);
  }
}
