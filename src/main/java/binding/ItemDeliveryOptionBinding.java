package binding;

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
 * Views of the item_delivery_option layout: one delivery option row.
 */
public final class ItemDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deliveryTypeDetail;

  @NonNull
  public final AppCompatImageView deliveryTypeImg;

  @NonNull
  public final AppCompatTextView deliveryTypeName;

  private ItemDeliveryOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deliveryTypeDetail, @NonNull AppCompatImageView deliveryTypeImg,
      @NonNull AppCompatTextView deliveryTypeName) {
    this.rootView = rootView;
    this.deliveryTypeDetail = deliveryTypeDetail;
    this.deliveryTypeImg = deliveryTypeImg;
    this.deliveryTypeName = deliveryTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deliveryTypeDetail;
      AppCompatTextView deliveryTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeDetail == null) {
        break missingId;
      }

      id = R.id.deliveryTypeImg;
      AppCompatImageView deliveryTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeImg == null) {
        break missingId;
      }

      id = R.id.deliveryTypeName;
      AppCompatTextView deliveryTypeName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeName == null) {
        break missingId;
      }

      return new ItemDeliveryOptionBinding((ConstraintLayout) rootView, deliveryTypeDetail, deliveryTypeImg, deliveryTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
