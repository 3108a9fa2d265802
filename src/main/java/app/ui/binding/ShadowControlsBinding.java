/*
 * Inflates the shadow controls layout under a parent without attaching it, checks seven required
 * views, and keeps the root, the controls pair and the shadow layout. The slider include is passed
 * to ProfileBinding.bind, which passes its own player info include to AvatarInfoBinding.bind. A
 * gap three layouts deep therefore stops this method with the inner id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class ShadowControlsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageButtonPairBinding controls;

  public final ShadowLayout shadow;

  public ShadowControlsBinding(ConstraintLayout rootView,
      ImageButtonPairBinding controls, ShadowLayout shadow) {
    this.root = rootView;
    this.controls = controls;
    this.shadow = shadow;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ShadowControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.shadow_controls, parent, false);
    int id;
    missingId: {
      id = R.id.container;
      if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.container) == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(root, R.id.controls);
      if (controls == null) {
        break missingId;
      }
      // The controls view must be an ImageButton, and the same view fills both slots of
      // ImageButtonPairBinding.
      ImageButton controlsButton = (ImageButton) controls;
      ImageButtonPairBinding binding_controls =
          new ImageButtonPairBinding(controlsButton, controlsButton);

      id = R.id.sliderLayoutLinked;
      View sliderLayoutLinked = ViewBindings.findChildViewById(root, R.id.sliderLayoutLinked);
      if (sliderLayoutLinked == null) {
        break missingId;
      }
      // The result is dropped, and the call exists for the checks ProfileBinding.bind makes. It
      // runs before the shadow and time lookups, so when both the include and the shadow are
      // broken, the include's error is the one seen.
      ProfileBinding.bind(sliderLayoutLinked);

      id = R.id.shadow;
      ShadowLayout shadow = (ShadowLayout) ViewBindings.findChildViewById(root, R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.time;
      View time = ViewBindings.findChildViewById(root, R.id.time);
      if (time == null) {
        break missingId;
      }
      // The result is dropped, so only the checks ItemCardBinding.bind makes on the time include
      // matter.
      ItemCardBinding.bind(time);

      id = R.id.textView17;
      if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.textView17) == null) {
        break missingId;
      }

      id = R.id.textView8;
      if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.textView8) == null) {
        break missingId;
      }

      return new ShadowControlsBinding((ConstraintLayout) root, binding_controls, shadow);
    }
    // id names the first lookup that came back null, for example <package>:id/textView8 when only
    // that text is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
