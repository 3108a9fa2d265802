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
 * Views of the fragment_deliver_options layout.
 */
public final class FragmentDeliverOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled btnDeliverNow;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final RecyclerView rvDeliveryOptions;

  @NonNull
  public final AppCompatTextView tvCounty;

  @NonNull
  public final AppCompatTextView tvValue;

  private FragmentDeliverOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled btnDeliverNow, @NonNull AppCompatImageView ivFlag, @NonNull RecyclerView rvDeliveryOptions, @NonNull AppCompatTextView tvCounty, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.btnDeliverNow = btnDeliverNow;
    this.ivFlag = ivFlag;
    this.rvDeliveryOptions = rvDeliveryOptions;
    this.tvCounty = tvCounty;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliverOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliverOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deliver_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliverOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDeliverNow;
      ButtonFilled btnDeliverNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverNow == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.rvDeliveryOptions;
      RecyclerView rvDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.tvCounty;
      AppCompatTextView tvCounty = ViewBindings.findChildViewById(rootView, id);
      if (tvCounty == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new FragmentDeliverOptionsBinding((ConstraintLayout) rootView, btnDeliverNow, ivFlag, rvDeliveryOptions, tvCounty, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
