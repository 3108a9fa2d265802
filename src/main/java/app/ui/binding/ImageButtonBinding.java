package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included forward button: the button is the layout's root and is also the view
 * with the id, so both fields hold it.
 */
public final class ImageButtonBinding implements ViewBinding {
  @NonNull
  public final ImageButton rootView;

  @NonNull
  public final ImageButton icForward;

  public ImageButtonBinding(@NonNull ImageButton rootView, @NonNull ImageButton icForward) {
    this.rootView = rootView;
    this.icForward = icForward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
