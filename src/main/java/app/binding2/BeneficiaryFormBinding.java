package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of the beneficiary_form layout.
 */
public final class BeneficiaryFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView bankInput;

  @NonNull
  public final AutoCompleteTextView countryDropdown;

  @NonNull
  public final View depositNote;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final RecyclerView fieldsList;

  @NonNull
  public final ButtonFilled submitButton;

  @NonNull
  public final AppCompatTextView titleLabel;

  private BeneficiaryFormBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView bankInput, @NonNull AutoCompleteTextView countryDropdown, @NonNull View depositNote, @NonNull LinearLayout fieldsContainer, @NonNull RecyclerView fieldsList, @NonNull ButtonFilled submitButton, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.bankInput = bankInput;
    this.countryDropdown = countryDropdown;
    this.depositNote = depositNote;
    this.fieldsContainer = fieldsContainer;
    this.fieldsList = fieldsList;
    this.submitButton = submitButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiaryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiaryFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beneficiary_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiaryFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bankInput;
      AutoCompleteTextView bankInput = ViewBindings.findChildViewById(rootView, id);
      if (bankInput == null) {
        break missingId;
      }

      id = R.id.countryDropdown;
      AutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.depositNote;
      View depositNote = ViewBindings.findChildViewById(rootView, id);
      if (depositNote == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.fieldsList;
      RecyclerView fieldsList = ViewBindings.findChildViewById(rootView, id);
      if (fieldsList == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonFilled submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new BeneficiaryFormBinding((ConstraintLayout) rootView, bankInput, countryDropdown, depositNote, fieldsContainer, fieldsList, submitButton, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
