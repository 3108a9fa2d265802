package app.binding2;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galtero.sdk.utils.customUtil.ButtonBordered;

/**
 * Views of delete_beneficiary_bottom_sheet, as DeleteBeneficiaryBottomSheetInflater looks them up.
 */
public final class DeleteBeneficiaryBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonBordered closeBottomDialog;

  @NonNull
  public final View crossBottomDialog;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgDelBottomSheet;

  @NonNull
  public final ImageView imgDelIconBottomSheet;

  @NonNull
  public final AppCompatTextView txtBenName;

  @NonNull
  public final AppCompatTextView txtBenTransferIn;

  public DeleteBeneficiaryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBordered closeBottomDialog,
      @NonNull View crossBottomDialog,
      @NonNull View divider,
      @NonNull AppCompatImageView imgDelBottomSheet,
      @NonNull ImageView imgDelIconBottomSheet,
      @NonNull AppCompatTextView txtBenName,
      @NonNull AppCompatTextView txtBenTransferIn) {
    this.rootView = rootView;
    this.closeBottomDialog = closeBottomDialog;
    this.crossBottomDialog = crossBottomDialog;
    this.divider = divider;
    this.imgDelBottomSheet = imgDelBottomSheet;
    this.imgDelIconBottomSheet = imgDelIconBottomSheet;
    this.txtBenName = txtBenName;
    this.txtBenTransferIn = txtBenTransferIn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
