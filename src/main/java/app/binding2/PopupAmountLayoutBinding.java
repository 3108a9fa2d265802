package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the popup_amount_layout layout.
 */
public final class PopupAmountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView billName;

  @NonNull
  public final AppCompatTextView currencyBillInfo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView lastRechargeForBillInfo;

  @NonNull
  public final AppCompatTextView lastRechargeLabelBillInfo;

  @NonNull
  public final ButtonFilled primaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView subtitleText;

  private PopupAmountLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView billName, @NonNull AppCompatTextView currencyBillInfo, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView lastRechargeForBillInfo, @NonNull AppCompatTextView lastRechargeLabelBillInfo, @NonNull ButtonFilled primaryButton, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.billName = billName;
    this.currencyBillInfo = currencyBillInfo;
    this.icon = icon;
    this.lastRechargeForBillInfo = lastRechargeForBillInfo;
    this.lastRechargeLabelBillInfo = lastRechargeLabelBillInfo;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAmountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_amount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAmountLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billName;
      AppCompatTextView billName = ViewBindings.findChildViewById(rootView, id);
      if (billName == null) {
        break missingId;
      }

      id = R.id.currencyBillInfo;
      AppCompatTextView currencyBillInfo = ViewBindings.findChildViewById(rootView, id);
      if (currencyBillInfo == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lastRechargeForBillInfo;
      AppCompatTextView lastRechargeForBillInfo = ViewBindings.findChildViewById(rootView, id);
      if (lastRechargeForBillInfo == null) {
        break missingId;
      }

      id = R.id.lastRechargeLabelBillInfo;
      AppCompatTextView lastRechargeLabelBillInfo = ViewBindings.findChildViewById(rootView, id);
      if (lastRechargeLabelBillInfo == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonFilled primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new PopupAmountLayoutBinding((ConstraintLayout) rootView, billName, currencyBillInfo, icon, lastRechargeForBillInfo, lastRechargeLabelBillInfo, primaryButton, recyclerView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
