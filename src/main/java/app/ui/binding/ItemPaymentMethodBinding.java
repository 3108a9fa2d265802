package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_payment_method, the saved-card row of the payment methods list; the adapter
 * looks the views up itself and hands them to the constructor.
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView cardTypeIcon;

  @NonNull
  public final AppCompatImageView selectionView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView primaryText;

  public ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView cardTypeIcon, @NonNull AppCompatImageView selectionView,
      @NonNull AppCompatImageView actionIcon, @NonNull AppCompatTextView noticeText,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatTextView primaryText) {
    this.rootView = rootView;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.contentLayout = contentLayout;
    this.cardTypeIcon = cardTypeIcon;
    this.selectionView = selectionView;
    this.actionIcon = actionIcon;
    this.noticeText = noticeText;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
