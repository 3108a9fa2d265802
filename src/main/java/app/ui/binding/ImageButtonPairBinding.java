/*
 * Holds two ImageButtons supplied by the caller. There is no factory, so the views come from
 * whatever code calls the constructor, and the first button doubles as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageButtonPairBinding implements ViewBinding {
  @NonNull
  public final ImageButton icForward;

  @NonNull
  public final ImageButton secondButton;

  public ImageButtonPairBinding(@NonNull ImageButton icForward,
      @NonNull ImageButton secondButton) {
    this.icForward = icForward;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return icForward;
  }
}
