package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.selection_item: a ConstraintLayout root and its views imageview_solid_color, item_background.
 */
public final class SelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageviewSolidColor;

  @NonNull
  public final View itemBackground;

  private SelectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageviewSolidColor, @NonNull View itemBackground) {
    this.rootView = rootView;
    this.imageviewSolidColor = imageviewSolidColor;
    this.itemBackground = itemBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageview_solid_color;
      AppCompatImageView imageviewSolidColor = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSolidColor == null) {
        break missingId;
      }

      id = R.id.item_background;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      return new SelectionItemBinding((ConstraintLayout) rootView, imageviewSolidColor, itemBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
