package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

/**
 * Views of fragment_finder, as FinderBindingInflater looks them up.
 */
public final class FragmentFinderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilled btnFind;

  @NonNull
  public final LinearLayout layoutFinder;

  @NonNull
  public final LinearLayout layoutSelectors;

  @NonNull
  public final AppCompatTextView tvBankLabel;

  @NonNull
  public final AppCompatTextView tvBank;

  @NonNull
  public final AppCompatTextView tvBranch;

  @NonNull
  public final AppCompatTextView tvDistrictLabel;

  @NonNull
  public final AppCompatTextView tvDistrict;

  @NonNull
  public final AppCompatTextView tvStateLabel;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvBranchLabel;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvCityLabel;

  @NonNull
  public final AppCompatTextView tvCity;

  public FragmentFinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonFilled btnFind,
      @NonNull LinearLayout layoutFinder,
      @NonNull LinearLayout layoutSelectors,
      @NonNull AppCompatTextView tvBankLabel,
      @NonNull AppCompatTextView tvBank,
      @NonNull AppCompatTextView tvBranch,
      @NonNull AppCompatTextView tvDistrictLabel,
      @NonNull AppCompatTextView tvDistrict,
      @NonNull AppCompatTextView tvStateLabel,
      @NonNull AppCompatTextView tvState,
      @NonNull AppCompatTextView tvBranchLabel,
      @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvCityLabel,
      @NonNull AppCompatTextView tvCity) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.layoutFinder = layoutFinder;
    this.layoutSelectors = layoutSelectors;
    this.tvBankLabel = tvBankLabel;
    this.tvBank = tvBank;
    this.tvBranch = tvBranch;
    this.tvDistrictLabel = tvDistrictLabel;
    this.tvDistrict = tvDistrict;
    this.tvStateLabel = tvStateLabel;
    this.tvState = tvState;
    this.tvBranchLabel = tvBranchLabel;
    this.tvNote = tvNote;
    this.tvCityLabel = tvCityLabel;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
