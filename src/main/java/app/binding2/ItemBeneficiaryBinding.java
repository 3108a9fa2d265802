package app.binding2;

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

/**
 * Views of the item_beneficiary layout: one beneficiary row.
 */
public final class ItemBeneficiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBeneficiaryContainer;

  @NonNull
  public final AppCompatImageView imageViewDelete;

  @NonNull
  public final AppCompatImageView imageViewDeliveryOption;

  @NonNull
  public final AppCompatTextView textViewAdditionalDetails;

  @NonNull
  public final AppCompatTextView textViewDeliveryOption;

  @NonNull
  public final AppCompatTextView textViewMessage;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewTransferredIn;

  @NonNull
  public final AppCompatTextView textViewUnderReview;

  private ItemBeneficiaryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayoutBeneficiaryContainer, @NonNull AppCompatImageView imageViewDelete, @NonNull AppCompatImageView imageViewDeliveryOption, @NonNull AppCompatTextView textViewAdditionalDetails, @NonNull AppCompatTextView textViewDeliveryOption, @NonNull AppCompatTextView textViewMessage, @NonNull AppCompatTextView textViewName, @NonNull AppCompatTextView textViewTransferredIn, @NonNull AppCompatTextView textViewUnderReview) {
    this.rootView = rootView;
    this.constraintLayoutBeneficiaryContainer = constraintLayoutBeneficiaryContainer;
    this.imageViewDelete = imageViewDelete;
    this.imageViewDeliveryOption = imageViewDeliveryOption;
    this.textViewAdditionalDetails = textViewAdditionalDetails;
    this.textViewDeliveryOption = textViewDeliveryOption;
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
    this.textViewTransferredIn = textViewTransferredIn;
    this.textViewUnderReview = textViewUnderReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeneficiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_beneficiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeneficiaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_layout_beneficiary_container;
      ConstraintLayout constraintLayoutBeneficiaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBeneficiaryContainer == null) {
        break missingId;
      }

      id = R.id.image_view_delete;
      AppCompatImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.image_view_delivery_option;
      AppCompatImageView imageViewDeliveryOption = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeliveryOption == null) {
        break missingId;
      }

      id = R.id.text_view_additional_details;
      AppCompatTextView textViewAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalDetails == null) {
        break missingId;
      }

      id = R.id.text_view_delivery_option;
      AppCompatTextView textViewDeliveryOption = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryOption == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      AppCompatTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_transferred_in;
      AppCompatTextView textViewTransferredIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransferredIn == null) {
        break missingId;
      }

      id = R.id.text_view_under_review;
      AppCompatTextView textViewUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnderReview == null) {
        break missingId;
      }

      return new ItemBeneficiaryBinding((ConstraintLayout) rootView, constraintLayoutBeneficiaryContainer, imageViewDelete, imageViewDeliveryOption, textViewAdditionalDetails, textViewDeliveryOption, textViewMessage, textViewName, textViewTransferredIn, textViewUnderReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
