/*
 * Binds the shadow_card layout, keeping the ConstraintLayout root, the FlexTextBinding of its
 * included text and its ShadowLayout. inflate creates the tree detached from its parent and checks
 * block, included_title, included_text, layout_shadow, linear_divider, nick_name and nick_title in
 * that order. Along the way it binds the included title, text and divider through their own bind
 * methods. The first missing ID, or any exception from a nested bind, ends inflate. The root is
 * cast to ConstraintLayout only at the final constructor call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class ShadowCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FlexTextBinding flexText;

  public final ShadowLayout shadowLayout;

  public ShadowCardBinding(ConstraintLayout rootView,
      FlexTextBinding flexText, ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.flexText = flexText;
    this.shadowLayout = shadowLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ShadowCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.shadow_card, parent, false);
    int id;
    missingId: {
      id = R.id.block;
      ConstraintLayout block = ViewBindings.findChildViewById(root, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(root, id);
      if (includedTitle == null) {
        break missingId;
      }
      // This call runs before included_text is located, so a failure in the title include is
      // reported ahead of any problem in the text include.
      TitleBinding.bind(includedTitle);

      id = R.id.included_text;
      View includedText = ViewBindings.findChildViewById(root, id);
      if (includedText == null) {
        break missingId;
      }
      // The nested FlexTextBinding.bind needs a FlexBoxLayout root in the include and throws a
      // NullPointerException of its own if its children are missing.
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
      AppCompatTextView nickTitle = ViewBindings.findChildViewById(root, id);
      if (nickTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have passed.
      return new ShadowCardBinding((ConstraintLayout) root, bindingIncludedText, layoutShadow);
    }
    // Reached only by a break. id names the check that failed, for example layout_shadow.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
