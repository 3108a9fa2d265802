/*
 * Binds the shadow_item layout to a ConstraintLayout root, a FlexTextBinding built from the
 * include at included_content, and a ShadowLayout. inflate checks block, included_content,
 * layout_shadow and linear_divider in that order, binding the included content and the divider as
 * it reaches them. The first missing ID is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class ShadowItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view with ID included_content, even though the field is named
   * includedText.
   */
  public final FlexTextBinding includedText;

  public final ShadowLayout shadowLayout;

  public ShadowItemBinding2(ConstraintLayout rootView,
      FlexTextBinding includedText, ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.includedText = includedText;
    this.shadowLayout = shadowLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ShadowItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.shadow_item, parent, false);
    int id;
    missingId: {
      id = R.id.block;
      ConstraintLayout block = ViewBindings.findChildViewById(root, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.included_content;
      View includedText = ViewBindings.findChildViewById(root, id);
      if (includedText == null) {
        break missingId;
      }
      // Requires the include's root to be a FlexBoxLayout. Exceptions from the nested bind leave
      // inflate unchanged.
      FlexTextBinding bindingIncludedText = FlexTextBinding.bind(includedText);

      id = R.id.layout_shadow;
      ShadowLayout layoutShadow = ViewBindings.findChildViewById(root, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = R.id.linear_divider;
      View linearDivider = ViewBindings.findChildViewById(root, id);
      if (linearDivider == null) {
        break missingId;
      }
      DividerBinder.bind(linearDivider);

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all lookups have passed.
      return new ShadowItemBinding2((ConstraintLayout) root, bindingIncludedText, layoutShadow);
    }
    // id holds the ID of whichever of the four checks broke out, for example linear_divider.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
