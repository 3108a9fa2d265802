package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one place row (layout item_place): its icon, the address under the name, and the name.
 */
public final class PlaceItemBinding implements ViewBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView title;

  public final ConstraintLayout root;

  public PlaceItemBinding(AppCompatImageView icon, AppCompatTextView subtitle, AppCompatTextView title,
      ConstraintLayout root) {
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
