package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of R.layout.item_info_binding (a linked device's row: browser icon, name and the time it
 * was added); the adapter looks them up itself and hands them to this constructor.
 */
public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView addedAtText;

  public ItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView iconImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView addedAtText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.addedAtText = addedAtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
