package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the transfer_history_item layout.
 */
public final class TransferHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billNameText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView fxAmountText;

  @NonNull
  public final TextView statusText;

  private TransferHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billNameText, @NonNull ImageView logoImage, @NonNull TextView typeText, @NonNull TextView amountText, @NonNull TextView fxAmountText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.billNameText = billNameText;
    this.logoImage = logoImage;
    this.typeText = typeText;
    this.amountText = amountText;
    this.fxAmountText = fxAmountText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billNameText;
      TextView billNameText = ViewBindings.findChildViewById(rootView, id);
      if (billNameText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.fxAmountText;
      TextView fxAmountText = ViewBindings.findChildViewById(rootView, id);
      if (fxAmountText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new TransferHistoryItemBinding((ConstraintLayout) rootView, billNameText, logoImage, typeText, amountText, fxAmountText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
