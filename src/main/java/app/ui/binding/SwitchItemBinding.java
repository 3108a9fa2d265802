/*
 * Binds an existing view with a ConstraintLayout root to a content layout, a SwitchCompat and a
 * title text. bind requires img_content, switch_on, text_name and text_switch below the root, in
 * that order, and throws NullPointerException naming the first one missing. Once all four are
 * found, it builds the binding from the root, the switch and the name text.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class SwitchItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final SwitchCompat toggleSwitch;

  public final AppCompatTextView titleText;

  public SwitchItemBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, SwitchCompat toggleSwitch,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Works on an already inflated view. Precondition: the root must be a ConstraintLayout, or the
   * cast throws ClassCastException after img_content is found.
   */
  public static SwitchItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_content;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // The root itself is used as contentLayout, so contentLayout and rootView are the same view
      // when the binding is built by bind.
      ConstraintLayout layContent = (ConstraintLayout) rootView;

      id = R.id.switch_on;
      SwitchCompat switchOn = ViewBindings.findChildViewById(rootView, id);
      if (switchOn == null) {
        break missingId;
      }

      // The view with ID text_name becomes titleText.
      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_switch;
      AppCompatTextView textSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textSwitch == null) {
        break missingId;
      }

      return new SwitchItemBinding((ConstraintLayout) rootView, layContent, switchOn, textName);
    }
    // id still holds the ID of the lookup that failed, for example switch_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
