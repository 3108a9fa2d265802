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

public final class PaymentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatImageView paymentOptionIcon;

  @NonNull
  public final AppCompatTextView paymentOptionName;

  @NonNull
  public final AppCompatTextView paymentOptionBalance;

  @NonNull
  public final AppCompatImageView paymentOptionSelectedIcon;

  @NonNull
  public final AppCompatTextView insufficient;

  private PaymentOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout, @NonNull AppCompatImageView paymentOptionIcon, @NonNull AppCompatTextView paymentOptionName, @NonNull AppCompatTextView paymentOptionBalance, @NonNull AppCompatImageView paymentOptionSelectedIcon, @NonNull AppCompatTextView insufficient) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.paymentOptionIcon = paymentOptionIcon;
    this.paymentOptionName = paymentOptionName;
    this.paymentOptionBalance = paymentOptionBalance;
    this.paymentOptionSelectedIcon = paymentOptionSelectedIcon;
    this.insufficient = insufficient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.paymentOptionIcon;
      AppCompatImageView paymentOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionIcon == null) {
        break missingId;
      }

      id = R.id.paymentOptionName;
      AppCompatTextView paymentOptionName = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionName == null) {
        break missingId;
      }

      id = R.id.paymentOptionBalance;
      AppCompatTextView paymentOptionBalance = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionBalance == null) {
        break missingId;
      }

      id = R.id.paymentOptionSelectedIcon;
      AppCompatImageView paymentOptionSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionSelectedIcon == null) {
        break missingId;
      }

      id = R.id.insufficient;
      AppCompatTextView insufficient = ViewBindings.findChildViewById(rootView, id);
      if (insufficient == null) {
        break missingId;
      }

      return new PaymentOptionBinding((ConstraintLayout) rootView, mainLayout, paymentOptionIcon, paymentOptionName, paymentOptionBalance, paymentOptionSelectedIcon, insufficient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
