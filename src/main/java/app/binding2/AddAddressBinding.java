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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the add_address layout.
 */
public final class AddAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText addressLine1Input;

  @NonNull
  public final AppCompatEditText addressLine2Input;

  @NonNull
  public final AppCompatEditText addressLine3Input;

  @NonNull
  public final AppCompatEditText cityInput;

  @NonNull
  public final AppCompatImageView countryFlag;

  @NonNull
  public final AppCompatTextView countryName;

  @NonNull
  public final ButtonFilled submitButton;

  @NonNull
  public final AppCompatTextView tvHintAddress1;

  @NonNull
  public final AppCompatTextView tvHintAddress2;

  @NonNull
  public final AppCompatTextView tvHintAddress3;

  @NonNull
  public final AppCompatTextView tvHintCity;

  private AddAddressBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText addressLine1Input, @NonNull AppCompatEditText addressLine2Input, @NonNull AppCompatEditText addressLine3Input, @NonNull AppCompatEditText cityInput, @NonNull AppCompatImageView countryFlag, @NonNull AppCompatTextView countryName, @NonNull ButtonFilled submitButton, @NonNull AppCompatTextView tvHintAddress1, @NonNull AppCompatTextView tvHintAddress2, @NonNull AppCompatTextView tvHintAddress3, @NonNull AppCompatTextView tvHintCity) {
    this.rootView = rootView;
    this.addressLine1Input = addressLine1Input;
    this.addressLine2Input = addressLine2Input;
    this.addressLine3Input = addressLine3Input;
    this.cityInput = cityInput;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.submitButton = submitButton;
    this.tvHintAddress1 = tvHintAddress1;
    this.tvHintAddress2 = tvHintAddress2;
    this.tvHintAddress3 = tvHintAddress3;
    this.tvHintCity = tvHintCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressLine1Input;
      AppCompatEditText addressLine1Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Input == null) {
        break missingId;
      }

      id = R.id.addressLine2Input;
      AppCompatEditText addressLine2Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Input == null) {
        break missingId;
      }

      id = R.id.addressLine3Input;
      AppCompatEditText addressLine3Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine3Input == null) {
        break missingId;
      }

      id = R.id.cityInput;
      AppCompatEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      AppCompatImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.countryName;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonFilled submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvHintAddress1;
      AppCompatTextView tvHintAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintAddress1 == null) {
        break missingId;
      }

      id = R.id.tvHintAddress2;
      AppCompatTextView tvHintAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintAddress2 == null) {
        break missingId;
      }

      id = R.id.tvHintAddress3;
      AppCompatTextView tvHintAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintAddress3 == null) {
        break missingId;
      }

      id = R.id.tvHintCity;
      AppCompatTextView tvHintCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCity == null) {
        break missingId;
      }

      return new AddAddressBinding((ConstraintLayout) rootView, addressLine1Input, addressLine2Input, addressLine3Input, cityInput, countryFlag, countryName, submitButton, tvHintAddress1, tvHintAddress2, tvHintAddress3, tvHintCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
