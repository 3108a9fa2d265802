/*
 * Binds the shadow_text_item layout, keeping the ConstraintLayout root, a FlexTextBinding for
 * included_text, the ShadowLayout and a plain TextView. inflate checks block, included_text,
 * layout_shadow, linear_divider, nick_name and nick_title in that order. It binds the text and
 * divider includes through their own bind methods as it reaches them. A missing ID ends inflate
 * with a NullPointerException naming that ID; otherwise the root is cast and all four references
 * go to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class ShadowTextItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FlexTextBinding includedText;

  public final ShadowLayout shadowLayout;

  /**
   * Filled from the view with ID nick_title.
   */
  public final TextView valueText;

  public ShadowTextItemBinding(ConstraintLayout rootView,
      FlexTextBinding includedText, ShadowLayout shadowLayout,
      TextView valueText) {
    this.rootView = rootView;
    this.includedText = includedText;
    this.shadowLayout = shadowLayout;
    this.valueText = valueText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ShadowTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so the caller must add the returned root to a parent.
    View root = inflater.inflate(R.layout.shadow_text_item, parent, false);
    int id;
    missingId: {
      id = R.id.block;
      ConstraintLayout block = ViewBindings.findChildViewById(root, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.included_text;
      View includedText = ViewBindings.findChildViewById(root, id);
      if (includedText == null) {
        break missingId;
      }
      // The include must have a FlexBoxLayout root, or FlexTextBinding.bind throws before
      // layout_shadow is checked.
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

      id = R.id.nick_name;
      AppCompatTextView nickName = ViewBindings.findChildViewById(root, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_title;
      // Looked up as TextView, so any TextView subclass at nick_title satisfies the check.
      TextView valueText = ViewBindings.findChildViewById(root, id);
      if (valueText == null) {
        break missingId;
      }

      return new ShadowTextItemBinding((ConstraintLayout) root, bindingIncludedText, layoutShadow,
          valueText);
    }
    // If nick_name is missing, for example, id is R.id.nick_name here and the message carries its
    // resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
