package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.item_explore_country: a ConstraintLayout root and its views flag, phoneCode,
 * name (looked up by the adapter that builds it).
 */
public final class CountryItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatTextView phoneCode;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  private final ConstraintLayout rootView;

  public CountryItemBinding(@NonNull AppCompatImageView flag, @NonNull AppCompatTextView phoneCode,
      @NonNull AppCompatTextView name, @NonNull ConstraintLayout rootView) {
    this.flag = flag;
    this.phoneCode = phoneCode;
    this.name = name;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
