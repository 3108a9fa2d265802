package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of services_bottom_sheet, as ServicesBottomSheetInflater looks them up.
 */
public final class ServicesBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final AppCompatTextView txtBillerName;

  public ServicesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgClose,
      @NonNull RecyclerView rvServices,
      @NonNull AppCompatTextView txtBillerName) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvServices = rvServices;
    this.txtBillerName = txtBillerName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
