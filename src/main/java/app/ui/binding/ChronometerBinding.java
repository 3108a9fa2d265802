/*
 * Binds an existing ConstraintLayout that must contain a Chronometer and a text child. The
 * chronometer is kept, and the root is stored twice, as rootView and as layout. A missing child
 * throws a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ChronometerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Chronometer keeps its own base time and running state; this field only references it, so
   * starting and stopping are left to callers.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout layout;

  public ChronometerBinding(@NonNull ConstraintLayout rootView, @NonNull Chronometer chronometer,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.layout = layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChronometerBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a missing child is reported before a wrong root
      // type would be.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new ChronometerBinding(layout, chronometer, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
