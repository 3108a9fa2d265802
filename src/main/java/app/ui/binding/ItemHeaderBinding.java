/*
 * Inflates the item header layout with no parent and binds its three text views and a nested
 * two-button include. Lookups run in a fixed order, and the first absent id ends the method with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class ItemHeaderBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView countText;

  /**
   * Binding for the view under the id two_button_layout, built by TwoButtonLayoutBinding.bind.
   */
  public final TwoButtonLayoutBinding footer;

  public ItemHeaderBinding(ConstraintLayout rootView,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView countText, TwoButtonLayoutBinding footer) {
    this.root = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.footer = footer;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Fields are filled only if all four lookups succeed. titleText holds the view with id
   * mediaDuration, subtitleText holds textView7 and countText holds txtSeeLien, so go by these ids
   * rather than by the field names.
   */
  public static ItemHeaderBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.item_header, null, false);
    int id;
    missingId: {
      id = R.id.mediaDuration;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.mediaDuration);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textView7;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.textView7);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txtSeeLien;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txtSeeLien);
      if (countText == null) {
        break missingId;
      }

      id = R.id.two_button_layout;
      View footer = ViewBindings.findChildViewById(root, R.id.two_button_layout);
      if (footer == null) {
        break missingId;
      }
      // The footer view is handed to TwoButtonLayoutBinding.bind, and the result is kept as
      // footer.
      TwoButtonLayoutBinding binding_footer = TwoButtonLayoutBinding.bind(footer);

      return new ItemHeaderBinding((ConstraintLayout) root, titleText, subtitleText, countText,
          binding_footer);
    }
    // id names the first lookup that returned null, for example <package>:id/textView7 if the
    // subtitle is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
