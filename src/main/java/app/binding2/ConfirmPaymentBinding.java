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
 * Views of the confirm_payment layout.
 */
public final class ConfirmPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled cancelButton;

  @NonNull
  public final ButtonFilled confirmButton;

  @NonNull
  public final AppCompatTextView totalText;

  @NonNull
  public final AppCompatTextView sendAmountText;

  @NonNull
  public final AppCompatTextView receiveAmountText;

  @NonNull
  public final AppCompatTextView refundPolicyText;

  @NonNull
  public final RecyclerView beneficiaryList;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatImageView flagImage;

  @NonNull
  public final AppCompatTextView sendAmountLabel;

  @NonNull
  public final AppCompatTextView vatText;

  @NonNull
  public final AppCompatTextView feesText;

  @NonNull
  public final ImageTextsBinding imageTexts;

  private ConfirmPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled cancelButton, @NonNull ButtonFilled confirmButton, @NonNull AppCompatTextView totalText, @NonNull AppCompatTextView sendAmountText, @NonNull AppCompatTextView receiveAmountText, @NonNull AppCompatTextView refundPolicyText, @NonNull RecyclerView beneficiaryList, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView messageText, @NonNull AppCompatImageView typeIcon, @NonNull AppCompatTextView linkText, @NonNull AppCompatTextView countryText, @NonNull AppCompatImageView flagImage, @NonNull AppCompatTextView sendAmountLabel, @NonNull AppCompatTextView vatText, @NonNull AppCompatTextView feesText, @NonNull ImageTextsBinding imageTexts) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.totalText = totalText;
    this.sendAmountText = sendAmountText;
    this.receiveAmountText = receiveAmountText;
    this.refundPolicyText = refundPolicyText;
    this.beneficiaryList = beneficiaryList;
    this.nameText = nameText;
    this.messageText = messageText;
    this.typeIcon = typeIcon;
    this.linkText = linkText;
    this.countryText = countryText;
    this.flagImage = flagImage;
    this.sendAmountLabel = sendAmountLabel;
    this.vatText = vatText;
    this.feesText = feesText;
    this.imageTexts = imageTexts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      ButtonFilled cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ButtonFilled confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.totalText;
      AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.sendAmountText;
      AppCompatTextView sendAmountText = ViewBindings.findChildViewById(rootView, id);
      if (sendAmountText == null) {
        break missingId;
      }

      id = R.id.receiveAmountText;
      AppCompatTextView receiveAmountText = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmountText == null) {
        break missingId;
      }

      id = R.id.refundPolicyText;
      AppCompatTextView refundPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (refundPolicyText == null) {
        break missingId;
      }

      id = R.id.beneficiaryList;
      RecyclerView beneficiaryList = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryList == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.linkText;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.countryText;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.flagImage;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.sendAmountLabel;
      AppCompatTextView sendAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendAmountLabel == null) {
        break missingId;
      }

      id = R.id.vatText;
      AppCompatTextView vatText = ViewBindings.findChildViewById(rootView, id);
      if (vatText == null) {
        break missingId;
      }

      id = R.id.feesText;
      AppCompatTextView feesText = ViewBindings.findChildViewById(rootView, id);
      if (feesText == null) {
        break missingId;
      }

      id = R.id.imageTexts;
      View imageTextsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextsView == null) {
        break missingId;
      }
      ImageTextsBinding imageTexts = ImageTextsBinding.bind(imageTextsView);

      return new ConfirmPaymentBinding((ConstraintLayout) rootView, cancelButton, confirmButton, totalText, sendAmountText, receiveAmountText, refundPolicyText, beneficiaryList, nameText, messageText, typeIcon, linkText, countryText, flagImage, sendAmountLabel, vatText, feesText, imageTexts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
