package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.create_item: a LinearLayout root and its views image_view_create_item, title.
 */
public final class CreateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewCreateItem;

  @NonNull
  public final AppCompatTextView title;

  private CreateItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageViewCreateItem, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageViewCreateItem = imageViewCreateItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_view_create_item;
      AppCompatImageView imageViewCreateItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreateItem == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CreateItemBinding((LinearLayout) rootView, imageViewCreateItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
