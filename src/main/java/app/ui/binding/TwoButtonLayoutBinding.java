package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds a layout whose root is a LinearLayoutCompat holding two required AppCompatButtons.
 */
public final class TwoButtonLayoutBinding implements ViewBinding {

  public final LinearLayoutCompat rootView;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public TwoButtonLayoutBinding(LinearLayoutCompat rootView,
      AppCompatButton firstButton, AppCompatButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayoutCompat, or the cast at the end throws ClassCastException.
   */
  public static TwoButtonLayoutBinding bind(View rootView) {
    // Holds the ID of the view being looked up, so the error message can name the one that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block to the shared error path below.
    missingId: {
      id = R.id.first_button;
      AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new TwoButtonLayoutBinding((LinearLayoutCompat) rootView, firstButton, secondButton);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
