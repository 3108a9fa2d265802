package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.call_log_message_item: a ConstraintLayout root and its views callLogItemIcon,
 * callLogItemName, callLogItemTime, callLogItemStatus (looked up by the adapter that builds it).
 */
public final class CallLogMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView callLogItemIcon;

  @NonNull
  public final AppCompatTextView callLogItemName;

  @NonNull
  public final AppCompatTextView callLogItemTime;

  @NonNull
  public final AppCompatTextView callLogItemStatus;

  public CallLogMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView callLogItemIcon,
      @NonNull AppCompatTextView callLogItemName, @NonNull AppCompatTextView callLogItemTime,
      @NonNull AppCompatTextView callLogItemStatus) {
    this.rootView = rootView;
    this.callLogItemIcon = callLogItemIcon;
    this.callLogItemName = callLogItemName;
    this.callLogItemTime = callLogItemTime;
    this.callLogItemStatus = callLogItemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
