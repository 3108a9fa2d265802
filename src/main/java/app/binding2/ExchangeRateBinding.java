package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the exchange_rate layout.
 */
public final class ExchangeRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cardCountryCc;

  @NonNull
  public final AppCompatTextView currencyName;

  @NonNull
  public final AppCompatImageView flagImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View rateInfo;

  @NonNull
  public final AppCompatEditText receiveAmountInput;

  @NonNull
  public final RecyclerView recycleRecentRemittance;

  @NonNull
  public final AppCompatEditText sendAmountInput;

  @NonNull
  public final AppCompatEditText sourceRateEt;

  @NonNull
  public final ButtonFilled submitBtn;

  @NonNull
  public final AppCompatEditText targetRateEt;

  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final AppCompatTextView tvEmptyTransactions;

  @NonNull
  public final AppCompatTextView tvViewAll;

  private ExchangeRateBinding(@NonNull ConstraintLayout rootView, @NonNull View cardCountryCc, @NonNull AppCompatTextView currencyName, @NonNull AppCompatImageView flagImage, @NonNull RecyclerView list, @NonNull View rateInfo, @NonNull AppCompatEditText receiveAmountInput, @NonNull RecyclerView recycleRecentRemittance, @NonNull AppCompatEditText sendAmountInput, @NonNull AppCompatEditText sourceRateEt, @NonNull ButtonFilled submitBtn, @NonNull AppCompatEditText targetRateEt, @NonNull ToolbarBackBinding toolbar, @NonNull AppCompatTextView tvEmptyTransactions, @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.cardCountryCc = cardCountryCc;
    this.currencyName = currencyName;
    this.flagImage = flagImage;
    this.list = list;
    this.rateInfo = rateInfo;
    this.receiveAmountInput = receiveAmountInput;
    this.recycleRecentRemittance = recycleRecentRemittance;
    this.sendAmountInput = sendAmountInput;
    this.sourceRateEt = sourceRateEt;
    this.submitBtn = submitBtn;
    this.targetRateEt = targetRateEt;
    this.toolbar = toolbar;
    this.tvEmptyTransactions = tvEmptyTransactions;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardCountryCc;
      View cardCountryCc = ViewBindings.findChildViewById(rootView, id);
      if (cardCountryCc == null) {
        break missingId;
      }

      id = R.id.currencyName;
      AppCompatTextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.flagImage;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rateInfo;
      View rateInfo = ViewBindings.findChildViewById(rootView, id);
      if (rateInfo == null) {
        break missingId;
      }

      id = R.id.receiveAmountInput;
      AppCompatEditText receiveAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmountInput == null) {
        break missingId;
      }

      id = R.id.recycleRecentRemittance;
      RecyclerView recycleRecentRemittance = ViewBindings.findChildViewById(rootView, id);
      if (recycleRecentRemittance == null) {
        break missingId;
      }

      id = R.id.sendAmountInput;
      AppCompatEditText sendAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (sendAmountInput == null) {
        break missingId;
      }

      id = R.id.sourceRateEt;
      AppCompatEditText sourceRateEt = ViewBindings.findChildViewById(rootView, id);
      if (sourceRateEt == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ButtonFilled submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.targetRateEt;
      AppCompatEditText targetRateEt = ViewBindings.findChildViewById(rootView, id);
      if (targetRateEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.tvEmptyTransactions;
      AppCompatTextView tvEmptyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTransactions == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new ExchangeRateBinding((ConstraintLayout) rootView, cardCountryCc, currencyName, flagImage, list, rateInfo, receiveAmountInput, recycleRecentRemittance, sendAmountInput, sourceRateEt, submitBtn, targetRateEt, binding_toolbar, tvEmptyTransactions, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
